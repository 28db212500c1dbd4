// Stand-in for the IM (chat) SDK wrapper com.lgh.jiguang: no chat service or UI. It keeps the
// logged-in user and that user's blacklist in memory and answers listeners at once, on the caller's thread.
package com.lgh.jiguang;

import android.content.Context;
import android.widget.ImageView;

import com.lgh.jiguang.info.IMUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMHelper {
    private static IMLoader sLoader;
    private static String sUserName;
    private static final Map<String, List<String>> sBlacklists = new HashMap<>();

    public interface IMLoader {
        void loadImage(ImageView imageView, Object resource, boolean portrail);

        void loadVideo(ImageView imageView, String localPath);

        boolean isPro(Context context);
    }

    public interface IMlistListener {
        void result(boolean success, String msg);
    }

    public interface BlackListListener {
        void result(boolean success, String error, List<IMUserInfo> list);
    }

    public static void init(Context context, boolean debug, IMLoader loader,
                            Class... activities) {
        sLoader = loader;
    }

    public static void login(String userName, String password, IMlistListener listener) {
        sUserName = userName;
        listener.result(true, "");
    }

    private static List<String> blacklist() {
        List<String> list = sBlacklists.get(sUserName);
        if (list == null) {
            list = new ArrayList<>();
            sBlacklists.put(sUserName, list);
        }
        return list;
    }

    public static void addUsersToBlacklist(List<String> userNames, IMlistListener listener) {
        boolean added = false;
        for (String name : userNames) {
            if (!blacklist().contains(name)) {
                blacklist().add(name);
                added = true;
            }
        }
        listener.result(added, added ? "" : "already on the blacklist");
    }

    public static void delUsersFromBlacklist(List<String> userNames, IMlistListener listener) {
        boolean removed = blacklist().removeAll(userNames);
        listener.result(removed, removed ? "" : "not on the blacklist");
    }

    public static void getBlacklist(BlackListListener listener) {
        List<IMUserInfo> list = new ArrayList<>();
        for (String name : blacklist()) {
            list.add(new IMUserInfo(name));
        }
        listener.result(true, "", list);
    }

    // The chat gate: the loader's isPro decides; past it, this stand-in has no chat screen to open.
    public static void enterSingleConversation(Context context, String userName, String appKey,
                                               String title) {
        sLoader.isPro(context);
    }
}
