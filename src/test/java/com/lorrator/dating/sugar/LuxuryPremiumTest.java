/*
 * Covers the Luxury Show feed and the paid membership flow. luxury() signs in, opens the main
 * screen's luxury fragment and waits until its adapter holds data. shown() returns that adapter
 * data, which the tests compare with the store's dynamics, files and users. For purchases,
 * orders() counts the store's orders for one user. One purchase test calls
 * GooglePay.approveNextPurchase before tapping and expects membership; the other does not and
 * expects none.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.pay.GooglePay;
import com.lorrator.dating.sugar.activity.PaymentActivity;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.PictureActivity;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.model.LuxuryEntity;
import com.lorrator.dating.sugar.server.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class LuxuryPremiumTest extends AppTest {
    /** Luxury Show, opened from the menu of a signed-in user, once its first answer has come. */
    private static View luxury(Store.User user) throws Exception {
        // signIn returns the intent that opens the main screen, so main is started with its
        // extras.
        MainActivity main = start(signIn(user.email, user.password), MainActivity.class);
        click(main, R.id.luxyBtn);
        // The fragment is found by its tag "luxury" once the menu tap has run.
        final View page = main.getSupportFragmentManager().findFragmentByTag("luxury").getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the adapter's data list rather than its children, so layout timing does
                // not matter.
                return shown(page).size() > 0;
            }
        });
        return page;
    }

    /**
     * The adapter's declared type carries no element type, so the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static List<LuxuryEntity.DataBean> shown(View page) {
        RecyclerView list = page.findViewById(R.id.rv_luxury);
        return ((BaseQuickAdapter<LuxuryEntity.DataBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void aNonMemberGetsTheDaysBatchUnderTheUpgradeHeader() throws Exception {
        View page = luxury(newUser(1, 2, 30));
        // A non-member gets 5 entries, but the adapter counts 6. The extra item is the header that
        // holds tv_upgrade.
        assertEquals(5, shown(page).size());
        RecyclerView list = page.findViewById(R.id.rv_luxury);
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewById(R.id.tv_upgrade).performClick();
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMemberGetsTheWholeListAndAnAvatarOpensTheProfile() throws Exception {
        Store.User member = newUser(1, 2, 30);
        server.store().setField(member.userId, "memberLevel", 1);
        View page = luxury(member);
        RecyclerView list = page.findViewById(R.id.rv_luxury);
        // A member gets as many entries as the store has dynamics, and adapter count equals data
        // size, so no header is added.
        assertEquals(server.store().dynamics().size(), shown(page).size());
        assertEquals(shown(page).size(), list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.iv_user).performClick();
        Intent profile = nextStarted();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(shown(page).get(0).userId, profile.getIntExtra("VISITOR_ID", 0));
        int twoPictures = -1;
        for (int i = 0; i < shown(page).size(); i++) {
            // Every entry's images path must be a stored file. The failure message is that path.
            assertTrue(shown(page).get(i).images, server.store().files().containsKey(shown(page).get(i).images));
            // Remembers the index of the entry with this text, keeping the last match.
            twoPictures = "New city, new views.".equals(shown(page).get(i).text) ? i : twoPictures;
        }
        list.scrollToPosition(twoPictures);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping that entry's content image must open PictureActivity with imgUrl set to
        // "seed/leaf.png".
        list.findViewHolderForAdapterPosition(twoPictures).itemView.findViewById(R.id.iv_content).performClick();
        Intent picture = nextStarted();
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("seed/leaf.png", picture.getStringExtra("imgUrl"));

        // The end of the list asks for the next page, which is empty: the loading footer stops.
        final SmartRefreshLayout more = page.findViewById(R.id.refresh_layout);
        // Scrolling to the last entry starts a load of the next page. The wait ends when loading
        // stops, and the unchanged count shows the page added nothing.
        list.scrollToPosition(shown(page).size() - 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !more.isLoading();
            }
        });
        assertEquals(server.store().dynamics().size(), shown(page).size());
    }

    @Test
    public void aGmsRankChangeReordersTheList() throws Exception {
        // Uses a seeded store user, for whom the second entry's more button is expected to be
        // visible.
        final View page = luxury(server.store().findUserByEmail("jordan@example.com"));
        RecyclerView list = page.findViewById(R.id.rv_luxury);
        final int moved = shown(page).get(1).id;
        View more = list.getChildAt(1).findViewById(R.id.iv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Dialog ranks = ShadowDialog.getLatestDialog();
        RecyclerView options = ranks.findViewById(R.id.selector_list);
        // The dialog's list gets no layout pass on its own. Measuring and laying it out at 600 by
        // 600 creates its rows, so getChildAt(0) exists.
        options.measure(0, 0);
        options.layout(0, 0, 600, 600);
        // Choosing the first option must make the store record rank 1 for the moved dynamic.
        options.getChildAt(0).findViewById(R.id.rl_branch_item_root).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (com.lorrator.dating.sugar.server.Store.Dynamic dynamic : server.store().dynamics()) {
                    if (dynamic.id == moved) {
                        return dynamic.rank == 1;
                    }
                }
                return false;
            }
        });
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        // After a refresh, the moved entry must come first in the list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(page).get(0).id == moved;
            }
        });
    }

    /**
     * The store keeps userId as a string in each order, so the id is compared as text.
     */
    private static int orders(Store.User user) {
        int count = 0;
        for (Map<String, String> order : server.store().orders()) {
            count += String.valueOf(user.userId).equals(order.get("userId")) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aPurchaseAnsweredUnpaidChangesNothing() throws Exception {
        final Store.User user = newUser(1, 2, 30);
        signIn(user.email, user.password);
        final PaymentActivity payment = start(PaymentActivity.class);
        click(payment, R.id.buy_btn1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An unpaid purchase still records exactly one order. memberLevel stays 0, and
                // going back gives RESULT_CANCELED.
                return orders(user) == 1;
            }
        });
        assertEquals(0, server.store().user(user.userId).memberLevel);
        click(payment, R.id.back_btn);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
    }

    @Test
    public void aPurchaseMadeToSucceedMakesTheUserAMember() throws Exception {
        final Store.User user = newUser(1, 2, 30);
        signIn(user.email, user.password);
        PaymentActivity payment = start(PaymentActivity.class);
        GooglePay.approveNextPurchase();
        click(payment, R.id.buy_btn2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both memberLevel 1 and two recorded orders for this user.
                return server.store().user(user.userId).memberLevel == 1 && orders(user) == 2;
            }
        });
        // memberUntil must lie more than 89 × 86400000 = 7,689,600,000 ms past now.
        assertTrue(server.store().user(user.userId).memberUntil > System.currentTimeMillis() + 89 * 86400000L);
        click(payment, R.id.back_btn);
        // After a successful purchase, going back must set result code 51.
        assertEquals(51, shadowOf(payment).getResultCode());
    }

    @Test
    public void messagingANonMemberAsksToUpgrade() throws Exception {
        Store.User user = newUser(1, 2, 30), other = newUser(2, 2, 30);
        signIn(user.email, user.password);
        // Opens the other user's profile by passing their id as VISITOR_ID.
        final PersonalDataActivity profile = start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class)
                .putExtra("VISITOR_ID", other.userId), PersonalDataActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The loading overlay turning GONE marks the profile as loaded, so the message
                // button can act.
                return profile.findViewById(R.id.personaldata_img_loading_RL).getVisibility() == View.GONE;
            }
        });
        click(profile, R.id.personaldata_senMessage);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        // A non-member's message tap must show the upgrade dialog, and its button must open
        // PaymentActivity.
        assertEquals("Upgrade to Premium!", ((TextView) upgrade.findViewById(R.id.tv_text1)).getText().toString());
        upgrade.findViewById(R.id.tv_btn_upgrade).performClick();
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
