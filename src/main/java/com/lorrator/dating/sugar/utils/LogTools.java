/*
 * Appends a timestamped tag and message to a per-day text file, mylog/debuglog[yyyyMMdd].txt,
 * under external storage. Each call starts its own background thread, so the caller never waits on
 * disk I/O. Calls made close together run on separate threads and may write their entries out of
 * call order.
 */
package com.lorrator.dating.sugar.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogTools {
    public static void dailyLog(final String tag, final String message){
        new Thread(){
            @Override
            public void run() {
                FileWriter fw = null;
                try {
                    Date date = new Date();
                    // The formatters are created inside the thread because SimpleDateFormat
                    // instances must not be shared between threads.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss:SSS");
                    // Because the file name carries the date, each day's entries go to a separate
                    // file, and the first entry of a day creates it.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "mylog" + File.separator + "debuglog[" +sdf1.format(date)+ "].txt";
                    File file = new File(path);
                    if(!file.exists()){
                        if(!file.getParentFile().exists()){
                            file.getParentFile().mkdirs();
                        }
                        file.createNewFile();
                    }
                    // true opens the file in append mode, so earlier entries from the same day are
                    // kept.
                    fw = new FileWriter(file, true);
                    fw.flush();
                    fw.write("\n[" +sdf1.format(date)+ "--" + sdf2.format(date) + "]\n");
                    fw.write(tag + ": " + message);
                    fw.write("\n\n");
                } catch (IOException e) {
                    // Any I/O failure is only printed; the entry is lost and the caller is not
                    // told.
                    e.printStackTrace();
                } finally {
                    if (fw != null) try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }
}
