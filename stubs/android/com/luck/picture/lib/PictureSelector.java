// Stand-in for PictureSelector 2.x (com.luck.picture.lib): opens the system image picker and turns
// its answer into a LocalMedia (content: Uris are copied into the app's cache dir).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context sContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        Context app = activity.getApplicationContext();
        sContext = app != null ? app : activity;
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored here, while PictureSelector filters its own gallery screen
     * by it.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * Reads the single Uri that the system picker puts in getData(), unlike PictureSelector, which
     * reads the selected list from the result Intent's extras; a null Intent or Uri gives an empty
     * list.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return result;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            result.add(new LocalMedia(uri.getPath()));
        } else if ("content".equals(uri.getScheme()) && sContext != null) {
            String path = copyToCache(uri);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    private static String copyToCache(Uri uri) {
        String ext = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(sContext.getContentResolver().getType(uri));
        File file = new File(sContext.getCacheDir(),
                "picked_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.w("PictureSelector", "cannot copy " + uri, e);
            return null;
        }
    }
}
