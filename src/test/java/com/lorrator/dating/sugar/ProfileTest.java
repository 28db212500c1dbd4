/*
 * Robolectric tests of another user's profile screen: what it shows and records on a visit,
 * opening pictures from photos and posts, like and unlike, sending a question, blocking, and
 * reporting. Every test goes through open, which creates a fresh viewer, signs it in and waits
 * until the target's name is shown and the loading overlay is gone. Results are checked in two
 * places: the fake server's store, through liked and the visit and question lists, and the popups
 * the screen opens, through popupView. Block state is read back from the IM helper's blacklist.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lgh.jiguang.IMHelper;
import com.lgh.jiguang.info.IMUserInfo;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.PictureActivity;
import com.lorrator.dating.sugar.activity.SayHiActivity;
import com.lorrator.dating.sugar.activity.setting.FeedBackActivity;
import com.lorrator.dating.sugar.custom.CarouselView;
import com.lorrator.dating.sugar.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class ProfileTest extends AppTest {
    /**
     * Set by open on each call, so it always holds the viewer of the current test's profile.
     */
    private Store.User viewer;

    /** A profile, opened by a viewer whose account is ten days old, once it has loaded. */
    private PersonalDataActivity open(final Store.User target) throws Exception {
        viewer = newUser(1, 1, 45);
        // Ten days are 10 × 86,400,000 = 864,000,000 ms, subtracted from now and written into the
        // store.
        server.store().setField(viewer.userId, "createTime", System.currentTimeMillis() - 10 * 86400000L);
        signIn(viewer.email, "secret1");
        final PersonalDataActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class)
                .putExtra("VISITOR_ID", target.userId), PersonalDataActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = profile.findViewById(R.id.item_two_tv01);
                // The name view may not be inflated yet, hence the null check. Waiting on both the
                // name and the hidden overlay ensures the loaded data has been bound.
                return name != null && name.getText().toString().equals(target.nickName)
                        && profile.findViewById(R.id.personaldata_img_loading_RL).getVisibility() == View.GONE;
            }
        });
        return profile;
    }

    private static <T extends View> T popupView(int id) {
        // Only the most recently shown popup is searched, so this must be called after the popup
        // under test opens and before another one replaces it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private boolean liked(Store.User target) {
        // Looks for a like from the current viewer to the target among all stored likes; likes
        // between other users are ignored.
        for (Store.Relation like : server.store().likes()) {
            if (like.fromId == viewer.userId && like.toId == target.userId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aProfileShowsTheUserAndPhotosAndTheVisitIsRecorded() throws Exception {
        Store.User target = newUser(2, 1, 35);
        server.store().setField(target.userId, "imgUrl", "face.png");
        server.store().user(target.userId).photos.addAll(Arrays.asList("p1.png", "p2.png"));
        PersonalDataActivity profile = open(target);
        CarouselView carousel = profile.findViewById(R.id.carouselView);
        // Three pages: the profile image plus the two added photos.
        assertEquals(3, carousel.getAdapter().getCount());
        boolean visited = false;
        for (Store.Relation visit : server.store().visits()) {
            // Accumulates with |= so any matching visit record makes the check pass, whatever
            // other visits exist.
            visited |= visit.fromId == viewer.userId && visit.toId == target.userId;
        }
        assertTrue(visited);

        carousel.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        carousel.getChildAt(1).performClick();
        Intent picture = nextStarted();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        // The picture screen gets only the two photos, without the profile image, and position 1
        // from the carousel page that was tapped.
        assertEquals(Arrays.asList("p1.png", "p2.png"), picture.getStringArrayListExtra("pic_url"));
        assertEquals(1, picture.getIntExtra("position", -1));
    }

    @Test
    public void aDynamicOpensItsPictures() throws Exception {
        // User 2 already exists in the store and, by the assertion below, owns posts whose
        // pictures are stored under seed/.
        Store.User owner = server.store().user(2);
        PersonalDataActivity profile = open(owner);
        final ListView list = profile.findViewById(R.id.personaldata_listview);
        // Item 2 is clicked below, so the list must hold at least three entries first.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 2;
            }
        });
        list.performItemClick(null, 2, 0);
        Intent picture = nextStarted();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringArrayListExtra("pic_url").get(0).startsWith("seed/"));
    }

    @Test
    public void likeThenUnlike() throws Exception {
        final Store.User target = newUser(2, 2, 29);
        final PersonalDataActivity profile = open(target);
        final TextView state = profile.findViewById(R.id.personaldata_liked_tv);
        assertEquals("like", state.getText().toString());
        click(profile, R.id.personaldata_liked);
        // The wait is on the stored like, not on the label, so the label assertion that follows
        // checks the screen after the server has changed.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return liked(target);
            }
        });
        assertEquals("liked", state.getText().toString());
        click(profile, R.id.personaldata_liked);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !liked(target);
            }
        });
        assertEquals("like", state.getText().toString());
    }

    @Test
    public void sayHiSendsAQuestionThatTheServerStores() throws Exception {
        Store.User target = newUser(2, 2, 29);
        PersonalDataActivity profile = open(target);
        click(profile, R.id.personaldata_sayhi);
        // The say-hi popup must offer the ask option, and tapping it starts the question form.
        TextView ask = popupView(R.id.popup_last_tiem_tv03);
        assertEquals(View.VISIBLE, ask.getVisibility());
        ask.performClick();
        Intent sayHi = nextStarted();
        assertEquals(SayHiActivity.class.getName(), sayHi.getComponent().getClassName());

        SayHiActivity form = start(sayHi, SayHiActivity.class);
        ((TextView) form.findViewById(R.id.sayhi_question)).setText("Tea or coffee?");
        ((TextView) form.findViewById(R.id.sayhi_option1)).setText("Tea");
        ((TextView) form.findViewById(R.id.sayhi_option2)).setText("Coffee");
        click(form, R.id.sayhi_send);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The form finishes with result code 1 once the send succeeds, and the profile is expected
        // to react to that code.
        assertEquals(1, shadowOf(form).getResultCode());
        Store.Question question = server.store().questions().get(server.store().questions().size() - 1);
        assertEquals(viewer.userId, question.fromId);
        assertEquals(target.userId, question.toId);
        // The two options are stored joined by a semicolon, in the order they were typed.
        assertEquals("Tea;Coffee", question.answer);

        // Delivering result 1 to the profile is expected to bring up the confirmation popup.
        shadowOf(profile).receiveResult(sayHi, 1, null);
        assertEquals("Question send successfully, please wait for reply.", ((TextView) popupView(R.id.tv)).getText().toString());
    }

    private static boolean onBlacklist(final Store.User user) {
        // A one-element array lets the anonymous listener write the result. It is read as soon as
        // getBlacklist returns, so it only reflects the list if the listener has run by then.
        final boolean[] found = new boolean[1];
        IMHelper.getBlacklist(new IMHelper.BlackListListener() {
            @Override
            public void result(boolean success, String error, List<IMUserInfo> list) {
                for (IMUserInfo blocked : list) {
                    // Blacklist entries hold user ids as user names, so the id is compared as a
                    // string.
                    found[0] |= blocked.getUserName().equals(String.valueOf(user.userId));
                }
            }
        });
        return found[0];
    }

    @Test
    public void blockAndUnblockGoThroughTheBlacklistAndReportOpensFeedback() throws Exception {
        Store.User target = newUser(2, 2, 29);
        PersonalDataActivity profile = open(target);
        click(profile, R.id.personaldata_more);
        View block = popupView(R.id.popup_block);
        TextView label = popupView(R.id.popup_block_tv);
        // The same view toggles: the first click blocks and its label turns to UnBlock, the second
        // unblocks and it turns back to Block. Idling after each click runs the work posted by the
        // click.
        block.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Successful Blacklist Entry", ((TextView) popupView(R.id.tv)).getText().toString());
        assertTrue(onBlacklist(target));
        assertEquals("UnBlock", label.getText().toString());
        block.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(onBlacklist(target));
        assertEquals("Block", label.getText().toString());

        click(profile, R.id.personaldata_more);
        popupView(R.id.popup_report).performClick();
        Intent report = nextStarted();
        assertEquals(FeedBackActivity.class.getName(), report.getComponent().getClassName());
        // A report opens feedback with type "1" and the target's id as a string.
        assertEquals("1", report.getStringExtra("type"));
        assertEquals(String.valueOf(target.userId), report.getStringExtra("targetId"));
    }
}
