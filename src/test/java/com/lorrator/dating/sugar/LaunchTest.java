/*
 * Checks a first launch without a saved login. The app points at the stub server, the launcher
 * screen opens the welcome screen, and the welcome screen's buttons open sign-up and sign-in.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorrator.dating.sugar.activity.login.LoginActivity;
import com.lorrator.dating.sugar.activity.login.SignUp1Activity;
import com.lorrator.dating.sugar.activity.start.SplashActivity1;
import com.lorrator.dating.sugar.activity.start.StartActivity;
import com.lorrator.dating.sugar.retrifit.HttpUtils;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void withoutSavedLoginStartLeadsToWelcomeWhoseButtonsOpenSignUpAndSignIn() throws Exception {
        // Shows that the sugar.server property set in AppTest reached the app's base URL.
        assertEquals(server.baseUrl(), HttpUtils.BaseUrl);
        start(StartActivity.class);
        Intent welcome = nextStarted();
        assertEquals(SplashActivity1.class.getName(), welcome.getComponent().getClassName());

        SplashActivity1 splash = start(welcome, SplashActivity1.class);
        click(splash, R.id.signupBtn);
        assertEquals(SignUp1Activity.class.getName(), nextStarted().getComponent().getClassName());
        // Reuses the same welcome screen. nextStarted already took the sign-up intent, so the next
        // one recorded is the sign-in.
        click(splash, R.id.signinBtn);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
