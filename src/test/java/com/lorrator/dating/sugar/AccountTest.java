/*
 * Robolectric tests that drive the account screens against the test server from AppTest and check
 * both what the user sees and what server.store() holds afterwards. They cover password change and
 * reset, editing the about-me text, uploading a photo, sending feedback with a picture and
 * removing a blacklisted user by swipe. Requests finish off the main thread, so each test waits on
 * a condition, through waitFor or a loop that idles the main looper, before it asserts.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lgh.jiguang.IMHelper;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.password.ChangePasswordActivity;
import com.lorrator.dating.sugar.activity.password.ForgetPasswordActivity;
import com.lorrator.dating.sugar.activity.setting.BlacklistActivity;
import com.lorrator.dating.sugar.activity.setting.FeedBackActivity;
import com.lorrator.dating.sugar.activity.userinfo.AboutMeActivity;
import com.lorrator.dating.sugar.activity.userinfo.PhotoActivity;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.server.Store;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.lorrator.dating.sugar.view.SlideRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

public class AccountTest extends AppTest {
    /**
     * Creates a user, signs in with its email and password, and returns it so tests can read its
     * id and credentials.
     */
    private static Store.User signedIn() throws Exception {
        Store.User user = newUser(2, 2, 33);
        signIn(user.email, user.password);
        return user;
    }

    /**
     * Sets the text directly on the field, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Checks only the latest toast, so a matching message left from an earlier step would end the
     * wait at once.
     */
    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * A seven-byte file in the cache directory; the upload tests assert that the server stored
     * exactly seven bytes for it.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    @Test
    public void changePasswordChecksTheOldOneOnTheServer() throws Exception {
        Store.User user = signedIn();
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        // A wrong old password must be refused by the server, leaving the stored password at
        // secret1.
        type(change, R.id.forget_oldps, "wrong1");
        type(change, R.id.forget_newps, "better7");
        type(change, R.id.forget_newps1, "better7");
        click(change, R.id.tv_right);
        waitForToast("The old password is incorrect");
        assertEquals("secret1", server.store().user(user.userId).password);

        // Only the old password is retyped; both new-password fields still hold better7.
        type(change, R.id.forget_oldps, "secret1");
        click(change, R.id.tv_right);
        waitForToast("success");
        assertTrue(change.isFinishing());
        assertEquals("better7", server.store().user(user.userId).password);
        // The new password must also replace the one kept in local preferences under pass.
        assertEquals("better7", SharedPreferencesUtil.getData("pass", ""));
    }

    @Test
    public void forgetPasswordResetsThePasswordAndMailsIt() throws Exception {
        Store.User user = newUser(2, 2, 33);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.forget_email, user.email);
        click(forget, R.id.forget_submit);
        Map<String, String> mail = null;
        // Waits up to ten seconds for the mail, idling the main looper on each pass so response
        // callbacks get to run.
        long end = System.currentTimeMillis() + 10000;
        while (mail == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Keeps the last sent mail addressed to this user.
            for (Map<String, String> sent : server.store().mails()) {
                mail = user.email.equals(sent.get("to")) ? sent : mail;
            }
        }
        assertNotNull(mail);
        // The mailed password must be the one now stored, and it must differ from the old secret1.
        assertEquals(mail.get("password"), server.store().user(user.userId).password);
        assertFalse("secret1".equals(mail.get("password")));
    }

    @Test
    public void aboutMeFromTheMenuShowsTheSavedTextAndSendsOnlyAChange() throws Exception {
        Store.User user = newUser(2, 2, 33);
        MainActivity main = start(signIn(user.email, user.password), MainActivity.class);
        click(main, R.id.editprofileBtn);
        final AboutMeActivity about = start(nextStarted(), AboutMeActivity.class);
        // A new user starts with an empty about-me text.
        assertEquals("", ((EditText) about.findViewById(R.id.about_me_text)).getText().toString());
        type(about, R.id.about_me_text, "Hi there\n5551234567");
        click(about, R.id.about_me_save);
        // Checked without waiting, so the contact-information check must happen synchronously
        // within the click.
        assertEquals("Cannot enter contact information", ShadowToast.getTextOfLatestToast());
        type(about, R.id.about_me_text, "I like long walks");
        click(about, R.id.about_me_save);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return about.isFinishing();
            }
        });
        // The editor reports RESULT_OK to the menu screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        click(main, R.id.editprofileBtn);
        AboutMeActivity again = start(nextStarted(), AboutMeActivity.class);
        assertEquals("I like long walks", ((EditText) again.findViewById(R.id.about_me_text)).getText().toString());
        // Saving unchanged text must leave the editor open; the sleep and the idle give any reply
        // time to arrive first.
        click(again, R.id.about_me_save);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        // The profile screen for this user must end up showing the saved text.
        final PersonalDataActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class)
                .putExtra("VISITOR_ID", user.userId), PersonalDataActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView text = profile.findViewById(R.id.item_two_tv06);
                return text != null && text.getText().toString().equals("I like long walks");
            }
        });
    }

    @Test
    public void aNewPhotoIsUploadedSavedAndReturned() throws Exception {
        final Store.User user = signedIn();
        final File file = picture("photo.png");
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaProvider.path = file.getAbsolutePath();
        final PhotoActivity photo = start(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("code", "0"), PhotoActivity.class);
        Thread.sleep(300);
        click(photo, R.id.upPhoto);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A URI that no registered provider answers comes first; the screen must survive it and
        // act on the second result.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photo.isFinishing();
            }
        });
        // The result carries the uploaded key under url. That key must be the user's stored image
        // and must name a seven-byte file.
        String key = shadowOf(photo).getResultIntent().getStringExtra("url");
        assertEquals(key, server.store().user(user.userId).imgUrl);
        assertEquals(7, server.store().files().get(key).length);
    }

    /** The media store a picked gallery picture is looked up in. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Set by the test before the activity queries; it is static because Robolectric creates
         * the provider instance.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its URI or projection, returns one row whose DATA column holds
            // path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not supported; they report nothing inserted, deleted or updated.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void feedbackWithAPictureIsStoredOnTheServer() throws Exception {
        final Store.User user = signedIn();
        final FeedBackActivity feedback = start(FeedBackActivity.class);
        // Sending before any text is typed must raise a popup window.
        click(feedback, R.id.sendBtn);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        type(feedback, R.id.contentTv, "The map is slow");
        android.support.v7.widget.RecyclerView pictures = feedback.findViewById(R.id.feedback_recycler);
        // The first cell of the picture grid holds the add button that starts the picker.
        pictures.getChildAt(0).findViewById(R.id.feedback_add).performClick();
        Intent pick = nextStarted();
        // The picker result is a file: URI pointing straight at the picture.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("shot.png"))));
        click(feedback, R.id.sendBtn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        // The newest feedback entry; its imgs field holds the key of the uploaded picture.
        Map<String, String> stored = server.store().feedback().get(server.store().feedback().size() - 1);
        assertEquals("The map is slow", stored.get("content"));
        assertEquals(String.valueOf(user.userId), stored.get("userId"));
        assertEquals(7, server.store().files().get(stored.get("imgs")).length);
    }

    /**
     * Presses 10 px in from the row's right edge at mid-height, moves left in ten steps of 40 px
     * with no vertical motion, and lifts after 400 px. SlideRecyclerView therefore sees a
     * horizontal drag past its touch slop.
     */
    private static void swipeLeft(View list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
    }

    @Test
    public void aBlockedUserIsRemovedFromTheBlacklistBySwipingToDelete() throws Exception {
        signedIn();
        // Blocks user 41 through the IM layer; the callback result is ignored.
        IMHelper.addUsersToBlacklist(Arrays.asList("41"), new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String msg) {
            }
        });
        final BlacklistActivity blacklist = start(BlacklistActivity.class);
        final SlideRecyclerView list = blacklist.findViewById(R.id.recyclerview_black);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One row means the blocked user has loaded.
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("41", ((TextView) row.findViewById(R.id.blacklist_name)).getText().toString());
        swipeLeft(list, row);
        // The name sits in the row's content, so a negative translation means the menu has slid
        // into view.
        assertTrue(row.findViewById(R.id.blacklist_name).getTranslationX() < 0);
        // The delete button lives in the revealed menu.
        row.findViewById(R.id.blacklist_delete).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 0;
            }
        });
        // A fresh screen must show the empty-list view, so the removal outlasted the first
        // activity.
        final View none = start(BlacklistActivity.class).findViewById(R.id.nolayout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.getVisibility() == View.VISIBLE;
            }
        });
    }
}
