/*
 * Writes a crash trace as UTF-8 text to a named file in the app's crashLog folder on external
 * storage, then calls the registered CrashInter.
 */
package com.lorrator.dating.sugar.activity.start;

import android.os.Environment;
import android.util.Log;

import com.lorrator.dating.sugar.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a crash trace in the crashLog folder that MyCrashService uploads from and MyCrashActivity
 * shows, then tells the listener.
 */
public class CrashBaoxun {
    private CrashInter crashInter;

    public void setCrashInter(CrashInter crashInter) {
        this.crashInter = crashInter;
    }

    public void saveThrowableMessage(String trace, String filename) {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + MyApplication.getmInstance().getPackageName() + File.separator + "crashLog");
        // mkdirs does nothing when the folder already exists, and its result is not checked; a
        // write that then fails is only logged.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, filename))) {
            out.write(trace.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e("CrashBaoxun", "saveThrowableMessage", e);
        }
        // Called after a failed write as well, so the listener runs once per attempt.
        crashInter.onSaved();
    }

    public interface CrashInter {
        void onSaved();
    }
}
