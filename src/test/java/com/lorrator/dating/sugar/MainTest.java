/*
 * Robolectric tests of the main screen: the first tab's user list and the filter drawer that
 * narrows it, paging of that list, the sugar tab and its link to a profile, and the left menu's
 * entries. Each test seeds users in the fake server's store and signs in through signedInMain. It
 * then reads results from the adapter data that shown returns, not from drawn rows. Every step
 * that changes the list is followed by a waitFor poll, because answers arrive asynchronously and
 * asserting at once would see the old data.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrator.dating.sugar.activity.AnswerAskActivity;
import com.lorrator.dating.sugar.activity.LikeMeActivity;
import com.lorrator.dating.sugar.activity.PaymentActivity;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.VisitorActivity;
import com.lorrator.dating.sugar.activity.login.location.CityActivity;
import com.lorrator.dating.sugar.activity.login.location.CountryActivity;
import com.lorrator.dating.sugar.activity.login.location.StateActivity;
import com.lorrator.dating.sugar.activity.password.ChangePasswordActivity;
import com.lorrator.dating.sugar.activity.setting.BlacklistActivity;
import com.lorrator.dating.sugar.activity.setting.FeedBackActivity;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.activity.userinfo.AboutMeActivity;
import com.lorrator.dating.sugar.activity.userinfo.PhotoActivity;
import com.lorrator.dating.sugar.bean.MainUserListBean;
import com.lorrator.dating.sugar.fragment.LuxuryFragment;
import com.lorrator.dating.sugar.fragment.MainFragmentOne;
import com.lorrator.dating.sugar.fragment.MainFragmentTwo;
import com.lorrator.dating.sugar.server.Store;
import com.lorrator.dating.sugar.view.DoubleSlideSeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class MainTest extends AppTest {
    /** The main screen of a new man, once its first list has come. */
    private MainActivity signedInMain() throws Exception {
        // The viewer is created here, after any users a test adds first, so those users already
        // exist when the first list is fetched.
        Store.User me = newUser(1, 2, 30);
        MainActivity main = start(signIn(me.email, "secret1"), MainActivity.class);
        final RecyclerView list = page(main, MainFragmentOne.class).findViewById(R.id.recyclerview);
        // Returning only after a non-empty first page keeps that page from arriving late and
        // overwriting a filtered list in the caller.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(list).size() > 0;
            }
        });
        return main;
    }

    /** Whether the drawer ends open; its slide only moves when the layout is drawn. */
    private static boolean drawerOpen(MainActivity main, int gravity) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // 50 steps of 20 ms give one second of simulated time; calling computeScroll on each step
        // advances the drawer's scroller, which a bare idle would not move.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(gravity);
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the given type, so it needs a fragment that
        // has already created its view; if none matches, the test fails with the type's name.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @SuppressWarnings("unchecked")
    private static List<MainUserListBean.DataBean> shown(RecyclerView list) {
        // Reads the adapter's backing data list, so rows count as soon as they are set on the
        // adapter, before any layout pass.
        return ((BaseQuickAdapter<MainUserListBean.DataBean, ?>) list.getAdapter()).getData();
    }

    /** The ids listed once the next answer has arrived. */
    private static Set<Integer> listed(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(list).size() == count;
            }
        });
        // Ids go into a set, so duplicate users collapse: if 21 rows held a repeated id, the size
        // would come out below 21.
        Set<Integer> ids = new HashSet<>();
        for (MainUserListBean.DataBean user : shown(list)) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    private static void filter(MainActivity main, int low, int high, int genderId) {
        ((DoubleSlideSeekBar) main.findViewById(R.id.age_rank)).setValues(low, high);
        click(main, genderId);
        click(main, R.id.tv_save);
    }

    @Test
    public void theListShowsTheAskedRoleAndGenderAndTheFiltersNarrowIt() throws Exception {
        Store.User f77 = newUser(2, 2, 77), f79 = newUser(2, 2, 79), m78 = newUser(1, 2, 78);
        // Judging by the asserts, this user matches on gender and age but has the other isSugar
        // value, so it must never appear on this tab.
        newUser(2, 1, 78);
        final MainActivity main = signedInMain();
        final RecyclerView list = page(main, MainFragmentOne.class).findViewById(R.id.recyclerview);
        for (MainUserListBean.DataBean user : shown(list)) {
            assertEquals(2, server.store().user(user.getUserId()).gender);
            assertEquals(2, user.getIsSugar());
        }

        // Ages 76 to 80 cover 77, 78 and 79, and the female option drops m78, leaving exactly the
        // two women.
        filter(main, 76, 80, R.id.tv_female);
        assertEquals(setOf(f77.userId, f79.userId), listed(list, 2));
        filter(main, 76, 80, R.id.tv_all);
        assertEquals(setOf(f77.userId, f79.userId, m78.userId), listed(list, 3));
        // The location data must be loaded before the picker chain is opened, or the country list
        // would have nothing to pick.
        waitForLocations();
        click(main, R.id.tv_other);
        click(main, R.id.tv_sel_city);
        // Each pick starts the next picker, so nextStarted returns country, then state, then city,
        // in that order.
        pick(start(nextStarted(), CountryActivity.class), "United States");
        pick(start(nextStarted(), StateActivity.class), "Texas");
        pick(start(nextStarted(), CityActivity.class), "Houston");
        filter(main, 18, 80, R.id.tv_all);
        // With ages 18 to 80, any gender, and Houston chosen, only one seeded user is expected to
        // remain.
        assertEquals(setOf(server.store().findUserByEmail("taylor@example.com").userId), listed(list, 1));
        // Only a man aged exactly 76 could match, and m78 is 78, so the list comes back empty and
        // the empty view is shown.
        filter(main, 76, 76, R.id.tv_male);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(main, MainFragmentOne.class).findViewById(R.id.constraint_empty).getVisibility() == View.VISIBLE;
            }
        });
        click(main, R.id.tv_btn_go_filters);
        assertTrue(drawerOpen(main, GravityCompat.END));
    }

    @Test
    public void reachingTheEndLoadsTheNextPage() throws Exception {
        // 21 matching users is one more than the 20 rows the first page is expected to hold, so a
        // second page is needed.
        for (int i = 0; i < 21; i++) {
            newUser(2, 2, 70);
        }
        MainActivity main = signedInMain();
        final RecyclerView list = page(main, MainFragmentOne.class).findViewById(R.id.recyclerview);
        filter(main, 70, 70, R.id.tv_female);
        // The poll waits until no row has any age but 70, meaning the unfiltered list has been
        // replaced. An empty list also passes this check, which is why the size is asserted next.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (MainUserListBean.DataBean user : shown(list)) {
                    if (!"70".equals(user.getAge())) {
                        return false;
                    }
                }
                return true;
            }
        });
        assertEquals(20, shown(list).size());
        // Scrolling to index 19 reaches the last loaded row, which should trigger loading the page
        // holding the 21st user.
        list.scrollToPosition(19);
        assertEquals(21, listed(list, 21).size());
    }

    @Test
    public void theSugarTabListsTheOppositeGendersSugarUsersAndATapOpensTheProfile() throws Exception {
        Store.User sugar = newUser(2, 1, 36);
        MainActivity main = signedInMain();
        click(main, R.id.tv_sugar);
        final RecyclerView list = page(main, MainFragmentTwo.class).findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // The loop checks every row's role and gender and also records where the seeded sugar user
        // sits, so it can be tapped below.
        int position = -1;
        for (int i = 0; i < shown(list).size(); i++) {
            MainUserListBean.DataBean user = shown(list).get(i);
            assertEquals(1, user.getIsSugar());
            assertEquals(2, server.store().user(user.getUserId()).gender);
            if (user.getUserId() == sugar.userId) {
                position = i;
            }
        }
        list.scrollToPosition(position);
        // Idling lays out the scrolled list, so a view holder exists at that position before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent profile = nextStarted();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(sugar.userId, profile.getIntExtra("VISITOR_ID", 0));
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        MainActivity main = signedInMain();
        click(main, R.id.imgsrc);
        assertTrue(drawerOpen(main, GravityCompat.START));
        // Each pair maps a menu view id to the activity its click must start. The message and wink
        // entries both lead to the questions screen.
        Object[][] entries = {
                {R.id.left_img, PhotoActivity.class}, {R.id.editprofileBtn, AboutMeActivity.class},
                {R.id.messageBtn, AnswerAskActivity.class}, {R.id.wink_rl, AnswerAskActivity.class},
                {R.id.likes_rl, LikeMeActivity.class}, {R.id.guest_rl, VisitorActivity.class},
                {R.id.upgradeBtn, PaymentActivity.class}, {R.id.countBtn, ChangePasswordActivity.class},
        };
        for (Object[] entry : entries) {
            click(main, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted().getComponent().getClassName());
        }
        Class<?>[] settings = {BlacklistActivity.class, FeedBackActivity.class};
        // The settings dialog is opened again for each item, because choosing an item closes it;
        // item i must start settings[i].
        for (int i = 0; i < settings.length; i++) {
            click(main, R.id.settingBtn);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            assertEquals(settings[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(main, R.id.luxyBtn);
        // Idling lets the fragment transaction commit, so the fragment can then be found by its
        // "luxury" tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment luxury = main.getSupportFragmentManager().findFragmentByTag("luxury");
        assertNotNull(luxury);
        assertTrue(luxury instanceof LuxuryFragment && luxury.isVisible());
        click(main, R.id.tv_nosugar);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(luxury.isVisible());
        click(main, R.id.iv_filter);
        assertTrue(drawerOpen(main, GravityCompat.END));
    }

    /**
     * Builds a HashSet so the list comparisons ignore row order.
     */
    private static Set<Integer> setOf(Integer... ids) {
        Set<Integer> set = new HashSet<>();
        for (Integer id : ids) {
            set.add(id);
        }
        return set;
    }
}
