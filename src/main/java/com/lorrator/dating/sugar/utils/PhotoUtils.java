/*
 * Creates a picture file and the camera intent that fills it.
 */
package com.lorrator.dating.sugar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class PhotoUtils {
    /**
     * Names the file IMG_ plus the current timestamp plus random digits from createTempFile, so
     * two calls in the same second still differ. If getExternalFilesDir returns null,
     * createTempFile falls back to the system temp directory.
     */
    public static File createOriImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("IMG_" + TimeUtil.NowString(), ".jpg", dir);
    }

    /**
     * The camera intent that writes its picture into file.
     */
    public static Intent openSysCamera(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }
}
