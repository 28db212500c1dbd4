/*
 * Walks the app's chain of screens for manual inspection against the shared stub server from
 * AppTest. It builds the launcher activity and saves it as a numbered PNG. It then runs the main
 * looper for up to 5 seconds until the app asks for another activity, and builds that activity
 * from the recorded intent. The loop ends at the first screen that starts nothing within that
 * time, for example one waiting for input.
 */
package com.lorrator.dating.sugar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorrator.dating.sugar.activity.start.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app from its launcher activity under Robolectric against
 * stubs/server, following the screens it opens and saving each to target/screens. Not a test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch extends AppTest {
    @Test
    public void launch() throws Exception {
        System.out.println("Server: " + server.baseUrl());
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        // The counter prefixes each file name, so files sort in visiting order, as in
        // 1-StartActivity.png.
        for (int screen = 1; activity != null; screen++) {
            System.out.println("Showing: " + activity.getClass().getSimpleName());
            save(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            Intent next = null;
            // The deadline is measured in real wall time, and a fresh one is set for each screen.
            long end = System.currentTimeMillis() + 5000;
            while (next == null && System.currentTimeMillis() < end) {
                // Runs what the main looper has queued, so callbacks posted to it can start the
                // next activity.
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(50);
            }
            // Loads the requested class by its name and builds it with the recorded intent, so its
            // extras reach the new screen. asSubclass throws if the name is not an Activity.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("Screens saved in " + dir.getAbsolutePath());
    }

    private static void save(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The size comes from the layout that setup() ran. createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
