/*
 * Checks the who-liked-me and visitor screens against the stub server. Each test makes fresh users
 * and has other users like or visit through direct API calls. It then signs in as the target user
 * and opens the screen. Membership is set straight in the store as memberLevel 1. Because answers
 * arrive asynchronously, the helpers poll until views become visible or rows appear.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrator.dating.sugar.activity.LikeMeActivity;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.VisitorActivity;
import com.lorrator.dating.sugar.server.Store;

import org.junit.Test;

import java.util.concurrent.Callable;

public class LikesVisitorsTest extends AppTest {
    /**
     * Posts an upvote as from, naming the liked user by handleId.
     */
    private static void like(Store.User from, Store.User to) throws Exception {
        api(from, "relation/upvote", json("{\"handleId\":\"" + to.userId + "\",\"state\":\"0\"}"));
    }

    /**
     * Polls because the view only turns visible once the server's answer has been handled.
     */
    private static void waitVisible(final View view) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Waits for one row, checks its name and that a tap opens that user's profile. */
    private static void rowOpensProfile(final RecyclerView list, Store.User user) throws Exception {
        // Requires exactly one adapter item and one laid-out child, so an extra row makes this
        // wait time out.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals(user.nickName, ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        row.performClick();
        Intent profile = nextStarted();
        assertEquals(PersonalDataActivity.class.getName(), profile.getComponent().getClassName());
        // The profile must be opened with the listed user's id in VISITOR_ID. The default of 0
        // would fail the comparison.
        assertEquals(user.userId, profile.getIntExtra("VISITOR_ID", 0));
    }

    @Test
    public void aNonMemberSeesHowManyLikedThemOrTheEmptyView() throws Exception {
        // The arguments follow newUser: gender 2, isSugar 2, age 26. With two likers, a non-member
        // sees only the count, "2 people".
        Store.User me = newUser(2, 2, 26);
        like(newUser(1, 1, 40), me);
        like(newUser(1, 2, 41), me);
        signIn(me.email, "secret1");
        LikeMeActivity likes = start(LikeMeActivity.class);
        waitVisible(likes.findViewById(R.id.has_data_content));
        assertEquals("2 people used to like you", ((TextView) likes.findViewById(R.id.count_text)).getText().toString());

        // A new user with no likes gets the no_content view on the same screen.
        signIn(newUser(2, 2, 27).email, "secret1");
        waitVisible(start(LikeMeActivity.class).findViewById(R.id.no_content));
    }

    @Test
    public void aMemberGetsTheListOfWhoLikedThem() throws Exception {
        Store.User me = newUser(2, 2, 26), liker = newUser(1, 1, 40);
        // memberLevel 1 is the only difference from the previous test, and it turns the count into
        // a list of likers.
        server.store().setField(me.userId, "memberLevel", 1);
        like(liker, me);
        signIn(me.email, "secret1");
        rowOpensProfile((RecyclerView) start(LikeMeActivity.class).findViewById(R.id.like_me_recycler), liker);
    }

    @Test
    public void theVisitorsAreListedAfterAVisit() throws Exception {
        Store.User me = newUser(2, 2, 26), visitor = newUser(1, 1, 40);
        // With a null body, api sends the token in a form body. Visiting posts to
        // relation/visitor/ followed by the visited user's id.
        api(visitor, "relation/visitor/" + me.userId, null);
        signIn(me.email, "secret1");
        VisitorActivity visitors = start(VisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.visitor_recycler);
        rowOpensProfile(list, visitor);
        // One visit gives a count of 1 in the row's times text.
        assertEquals("Look at me 1 times", ((TextView) list.getChildAt(0).findViewById(R.id.times_text)).getText().toString());
    }

    @Test
    public void aRowReusedForAnOldVisitorDropsTheNewAndMemberMarks() throws Exception {
        Store.User me = newUser(2, 2, 26), old = newUser(1, 1, 40), member = newUser(1, 1, 41);
        server.store().setField(member.userId, "memberLevel", 1);
        api(old, "relation/visitor/" + me.userId, null);
        // The user reads their visitor list through the API between the two visits. The test
        // relies on this to tell the old visit apart from the member's newer one.
        api(me, "relation/visitor/list", null);
        api(member, "relation/visitor/" + me.userId, null);
        signIn(me.email, "secret1");
        final RecyclerView list = start(VisitorActivity.class).findViewById(R.id.visitor_recycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // The row order is not fixed, so the member's row is found by its name: 0 if the first
        // child matches, else 1.
        int memberRow = ((TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText().toString().equals(member.nickName) ? 0 : 1;
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(memberRow);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.red_dot).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.vip_icon).getVisibility());
        // Rebinds the member's holder with the old visitor's position, as recycling would. Both
        // marks must be set back to GONE rather than left over from the previous binding.
        list.getAdapter().bindViewHolder(row, 1 - memberRow);
        assertEquals(old.nickName, ((TextView) row.itemView.findViewById(R.id.name_text)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.red_dot).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.vip_icon).getVisibility());
    }
}
