package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrator.dating.sugar.activity.login.LoginActivity;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.base.CommonAction;
import com.lorrator.dating.sugar.server.Server;
import com.lorrator.dating.sugar.server.Store;
import com.lorrator.dating.sugar.utils.LiveDataBus;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against stubs/server, started once on a free port; the app finds
 * it through the sugar.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Server server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("sugar.server", server.baseUrl());
        }
    }

    /** The app keeps these across activities; a new test starts without them. */
    @After
    public void clearAppState() throws Exception {
        // Lets shown windows finish their layout pass, so that closing them later does not fail.
        shadowOf(Looper.getMainLooper()).idle();
        Field channels = LiveDataBus.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(LiveDataBus.get())).clear();
        MyApplication.statemap.clear();
        MyApplication.citymap.clear();
        CommonAction.getInstance().getlist().clear();
    }

    /** Runs the main looper, frames included, until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Taps a view; ButterKnife takes the next tap only after the main looper has run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the name at (section, row) of a location list, once the list is shown. */
    protected static void pick(final Activity activity, final String name) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.leftrecycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup names = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.section_names);
            for (int j = 0; j < names.getChildCount(); j++) {
                if (((TextView) names.getChildAt(j)).getText().toString().equals(name)) {
                    names.getChildAt(j).performClick();
                    return;
                }
            }
        }
        throw new AssertionError(name + " not listed");
    }

    protected static void waitForLocations() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.citymap.containsKey("101");
            }
        });
    }

    private static int users;

    /** A new user on the server, with a unique email; its password is "secret1". */
    protected static Store.User newUser(int gender, int isSugar, int age) {
        users++;
        return server.store().createUser("user" + users + "_" + System.nanoTime() + "@example.com",
                "member" + users, "secret1", gender, isSugar, age);
    }

    /**
     * Asks the server directly, as the given user (to arrange what other users did); without a
     * body, the token goes in a form body.
     */
    protected static String api(Store.User user, String path, RequestBody body) throws Exception {
        String token = server.store().issueToken(user.userId);
        Request request = new Request.Builder().url(server.baseUrl() + "fate/api/" + path).header("token", token)
                .post(body != null ? body : new FormBody.Builder().add("token", token).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    protected static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    /** Signs in through the sign-in screen; answers the intent that opens the main screen. */
    protected static Intent signIn(String account, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        click(login, R.id.login_signin);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** The next activity the app started, waiting for it to be asked for. */
    protected static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }
}
