/*
 * Turns a crash trace into an uploaded report. onCreate fixes a timestamped file name and
 * registers a CrashBaoxun callback. onStartCommand hands each trace and that name to CrashBaoxun,
 * and its onSaved callback starts upcrash, which fetches an upload token and then uploads the file
 * at logFilePath/filename. Every token or upload outcome ends with stopSelf, and when
 * MyApplication.isshowCrash is set, the crash screen opens on the same file.
 */
package com.lorrator.dating.sugar.crash;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lorrator.dating.sugar.MyApplication;
import com.lorrator.dating.sugar.activity.start.CrashBaoxun;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.QnUploadHelper;
import com.lorrator.dating.sugar.utils.TimeUtil;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

/**
 * 类描述：crash上报服务
 */

public class MyCrashService extends Service {
    String Tag = "MyCrashService";
    /**
     * Set once in onCreate and reused by every later step, so all traces delivered to one service
     * instance share this name and the same file path.
     */
    String filename;

    /**
     * Same folder as MyCrashActivity.logFilePath; upload joins it with filename to find the
     * upload.
     */
    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + MyApplication.getmInstance().getPackageName() + File.separator + "crashLog";
    CrashBaoxun crashBaoxun;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fixed prefix plus TimeUtil.NowString() plus .txt; the txt ending matters because
        // MyCrashActivity only reads names ending in txt.
        filename = "bug_CougarMeetup_com.lorrator.meetup.hookup_" + TimeUtil.NowString() + ".txt";
        Log.e(Tag, "stackTraceInfo--onCreate");

        // Created before any onStartCommand, which relies on it being non-null.
        crashBaoxun = new CrashBaoxun();
        // onSaved starts the upload and, only when isshowCrash is set, opens the crash screen.
        crashBaoxun.setCrashInter(new CrashBaoxun.CrashInter() {
            @Override
            public void onSaved() {
                Log.e(Tag, "stackTraceInfo--onCreate");
                upcrash();
                if (MyApplication.isshowCrash) {
                    Intent intent = new Intent(getBaseContext(), MyCrashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passes the same name, so MyCrashActivity reads the file that is being
                    // uploaded.
                    intent.putExtra("filename", filename);
                    startActivity(intent);
                }
            }
        });

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String stackTraceInfo = intent.getStringExtra("stackTraceInfo");
        Log.e(Tag, "stackTraceInfo--" + "flags" + filename);
        // Nothing after this call uploads directly; the service keeps running until one of the
        // stopSelf calls in the token or upload callbacks.
        crashBaoxun.saveThrowableMessage(stackTraceInfo, filename);

        // A restart after the process was killed hands the crash intent in again, never null.
        return START_REDELIVER_INTENT;
    }


    public void upcrash() {
        //  1.获取七牛文件上传凭证
        Log.e(Tag, "getToken--------");

        // Asks for the upload token first; upload is only reached with a token, and both the error
        // path and a non-zero code stop the service without uploading.
        HttpUtils.getupTokenData(new RequestBack<String>() {
            @Override
            public void success(BaseJson<String> baseJson) {
                if (baseJson.getCode() == 0) {
                    // Code 0 is the only success; the data is then the upload token.
                    String token = baseJson.getData();
                    Log.e(Tag, "token--------" + token);
                    upload(token);

                } else {
                    stopSelf();
                }
            }

            @Override
            public void error(String errorMsg) {

                stopSelf();
            }
        });
    }

    private void upload(String token) {
        // Joins the same folder and name that MyCrashActivity uses, so the file shown and the file
        // uploaded are the same.
        String filePath = logFilePath + File.separator + filename;
        Log.e(Tag, "path--------" + filePath);
        // filename is passed along with the path and token; success logs the returned URL, and
        // both outcomes stop the service.
        QnUploadHelper.uploadPic(filePath, filename, token, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                Log.e(Tag, url);
                stopSelf();
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(Tag, "onDestroy");
    }
}
