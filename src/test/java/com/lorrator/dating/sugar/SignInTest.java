/*
 * Exercises sign-in against the test server that AppTest exposes as server, seeding server.store()
 * before driving the screens. Sign-in by email or by nickname must hand the nickname and picture
 * path to MainActivity as intent extras. Refusals, whether from the client or from the server,
 * keep the login screen open. A saved session makes StartActivity skip straight to MainActivity,
 * and a hidden account must be activated from a dialog before it reaches the main screen.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrator.dating.sugar.activity.login.LoginActivity;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.activity.start.StartActivity;
import com.lorrator.dating.sugar.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

public class SignInTest extends AppTest {
    @Test
    public void signInWithEmailOpensTheMainScreenWithNameAndPicture() throws Exception {
        Store.User user = newUser(2, 1, 33);
        // imgUrl is written straight into the store so the test can check that the same value
        // comes back unchanged as the "imgpath" extra.
        server.store().setField(user.userId, "imgUrl", "face.png");
        // Accounts made by newUser are signed in with "secret1" throughout these tests, so that is
        // the password they are expected to accept.
        Intent main = signIn(user.email, "secret1");
        assertEquals(user.nickName, main.getStringExtra("nickName"));
        assertEquals("face.png", main.getStringExtra("imgpath"));
        // MainActivity is started from the very intent that sign-in produced, which checks that
        // those extras are enough for it to show the nickname.
        MainActivity screen = start(main, MainActivity.class);
        assertEquals(user.nickName, ((TextView) screen.findViewById(R.id.nickNameTv)).getText().toString());
    }

    @Test
    public void signInWithTheUserNameWorksToo() throws Exception {
        Store.User user = newUser(1, 2, 40);
        // The nickname goes into the account field instead of the email, and the same nickname
        // extra must come back.
        assertEquals(user.nickName, signIn(user.nickName, "secret1").getStringExtra("nickName"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldIsRefused() throws Exception {
        Store.User user = newUser(1, 2, 40);
        final LoginActivity login = start(LoginActivity.class);
        final TextView message = login.findViewById(R.id.login_message);
        // Both fields are empty on this click, so the refusal is read right after it, with no
        // waitFor.
        click(login, R.id.login_signin);
        assertEquals("Email or user name is required.", message.getText().toString());

        ((EditText) login.findViewById(R.id.login_account)).setText(user.email);
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong1");
        click(login, R.id.login_signin);
        // The wrong password is checked by the server, so its message arrives later and waitFor
        // polls until "Incorrect password" is shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.getText().toString().equals("Incorrect password");
            }
        });
        // Together these two checks show that a failed sign-in neither closes the login screen nor
        // starts another activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSavedSessionSignsInAgainAtTheNextLaunch() throws Exception {
        Store.User user = newUser(2, 2, 28);
        // The returned intent is ignored; this sign-in only leaves a saved session behind for the
        // next launch.
        signIn(user.email, "secret1");
        start(StartActivity.class);
        // At launch StartActivity must go straight to MainActivity and carry the saved nickname.
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.nickName, next.getStringExtra("nickName"));
    }

    @Test
    public void aHiddenAccountIsActivatedFromTheDialogThenSignedIn() throws Exception {
        final Store.User user = newUser(2, 2, 28);
        // With isHidden set to 1, sign-in must stop at an activation dialog instead of opening
        // MainActivity.
        server.store().setField(user.userId, "isHidden", 1);
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText(user.email);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        // The same check serves both clicks: the latest dialog must be showing and hold the
        // tv_btn_upgrade button, which is what marks it as the activation dialog.
        Callable<Boolean> asked = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_btn_upgrade) != null;
            }
        };
        click(login, R.id.login_signin);
        waitFor(asked);
        // The first dialog is cancelled and the main looper idled so the dismissal runs; the
        // second click must then raise a fresh dialog.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(login, R.id.login_signin);
        waitFor(asked);
        TextView activate = ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_upgrade);
        assertEquals("Activate Account", activate.getText().toString());
        // Activating must both start MainActivity and set isHidden back to 0 in the store.
        activate.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, server.store().user(user.userId).isHidden);
    }
}
