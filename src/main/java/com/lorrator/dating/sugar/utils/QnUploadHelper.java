package com.lorrator.dating.sugar.utils;

import android.net.Uri;

import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * Uploads files with the Qiniu SDK to the upload host of the server setting (HttpUtils.BaseUrl).
 */
public class QnUploadHelper {
    private static UploadManager uploadManager;

    public static void init() {
        Uri server = Uri.parse(HttpUtils.BaseUrl);
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.getEncodedAuthority()}))
                .useHttps(false)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Uploads the file at path under key; success gives the key, which image fields store.
     */
    public static void uploadPic(String path, String key, String token, final UploadCallBack callBack) {
        uploadManager.put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    callBack.success(key);
                } else {
                    callBack.fail(key, info);
                }
            }
        }, null);
    }

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }
}
