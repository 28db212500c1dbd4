/*
 * A smoke test that opens every activity listed in the manifest for a signed-in user and checks
 * that each one puts a layout into its content view. It waits for city data to load first, then
 * starts each activity with one shared set of extras, so screens that read those keys find values.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.lorrator.dating.sugar.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

public class ScreensTest extends AppTest {
    /** Every activity of the manifest opens on its layout, for a signed-in user. */
    @Test
    public void everyActivityInTheManifestOpensWithItsLayout() throws Exception {
        Store.User user = newUser(1, 2, 30);
        signIn(user.email, "secret1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // "101" is also the Stateid extra passed below, so the city map must contain it
                // before any screen reads it.
                return MyApplication.citymap.containsKey("101");
            }
        });
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The lower bound keeps an empty or truncated activity list from making the loop pass
        // trivially.
        assertTrue(activities.length >= 26);
        for (ActivityInfo info : activities) {
            // asSubclass throws if a manifest entry is not an Activity, which fails the test.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("Countryid", "1").putExtra("Stateid", "101").putExtra("filename", "none.txt")
                    .putExtra("VISITOR_ID", 1).putExtra("USERID", "1").putExtra("url", "").putExtra("title", "t");
            // setup drives the activity through create, start and resume, so the layout is
            // inflated before the check; the assertion message names the failing activity.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(info.name, content.getChildCount() > 0);
        }
    }
}
