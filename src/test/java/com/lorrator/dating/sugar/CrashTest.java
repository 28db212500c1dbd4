/*
 * Exercises the app's crash path from start to finish. An exception is handed to the default
 * handler, the service that handler asked for is run by hand, and then three things are checked
 * against one text: the crash screen it opens, the file uploaded to the stub server, and the popup
 * that shows and copies the report.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lorrator.dating.sugar.crash.MyCrashActivity;
import com.lorrator.dating.sugar.crash.MyCrashService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public class CrashTest extends AppTest {
    /**
     * isshowCrash is static on MyApplication, so resetting it keeps a true value from carrying
     * into the next test.
     */
    @After
    public void hideCrashScreen() {
        MyApplication.isshowCrash = false;
    }

    @Test
    public void aCrashIsSavedUploadedAndShown() throws Exception {
        MyApplication.isshowCrash = true;
        // Calls the installed handler directly instead of throwing, so the test thread itself
        // keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Robolectric only records the service intent. The next lines create the service and
        // deliver its start command with flags 0 and start id 1.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyCrashService.class.getName(), report.getComponent().getClassName());
        Robolectric.buildService(MyCrashService.class, report).create().startCommand(0, 1);

        final Intent screen = nextStarted();
        assertEquals(MyCrashActivity.class.getName(), screen.getComponent().getClassName());
        // The crash screen receives the saved file's name as "filename". That same name is the key
        // the upload is stored under on the server.
        final String file = screen.getStringExtra("filename");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store().files().containsKey(file);
            }
        });
        // Decodes the uploaded bytes as UTF-8. The report must begin with the exception's
        // toString, type then message.
        String uploaded = new String(server.store().files().get(file), StandardCharsets.UTF_8);
        assertTrue(uploaded.startsWith("java.lang.IllegalStateException: boom"));

        MyCrashActivity crash = start(screen, MyCrashActivity.class);
        click(crash, R.id.look);
        // Tapping "look" opens a popup whose tv view must show exactly the uploaded text.
        TextView shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv);
        assertEquals(uploaded, shown.getText().toString());
        ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.zhantiebanBtn)).performClick();
        // After the copy button is tapped, the clipboard's first item must hold the whole report.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uploaded, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
