/*
 * Robolectric tests of the questions screen, where a user answers questions asked of them and sees
 * questions and answers on both sides. Questions are created straight through api calls, then the
 * asked user signs in through qa. Rows are read only after waitForRows sees the expected count.
 * Option lists nested in rows are laid out by hand through options, because their items must exist
 * as child views before they can be clicked.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorrator.dating.sugar.activity.AnswerAskActivity;
import com.lorrator.dating.sugar.fragment.AnswerFragment;
import com.lorrator.dating.sugar.fragment.BaseQAFragment;
import com.lorrator.dating.sugar.server.Store;

import org.junit.Test;

import java.util.concurrent.Callable;

public class QuestionsTest extends AppTest {
    /**
     * Finds the first fragment of the given type and returns its view; if none is attached, the
     * test fails with the type's name.
     */
    private static View page(AnswerAskActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The screen of a signed-in user, on the tab given, once its list shows rows. */
    private static AnswerAskActivity qa(Store.User user) throws Exception {
        // Signing in again switches the current user, so the screen this opens belongs to whoever
        // was signed in last.
        signIn(user.email, "secret1");
        return start(AnswerAskActivity.class);
    }

    /** Waits for the list to show that many rows (a ListView's loading footer aside). */
    private static void waitForRows(final ViewGroup list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A ListView's adapter count includes footers, so these are subtracted: 2 rows
                // plus a loading footer count 3 - 1 = 2.
                int count = list instanceof ListView ? ((ListView) list).getAdapter().getCount() - ((ListView) list).getFooterViewsCount()
                        : ((RecyclerView) list).getAdapter().getItemCount();
                // For a non-zero count at least one child view must be laid out as well; for 0
                // rows, min(0, 1) = 0, so only the count matters.
                return count == rows && list.getChildCount() >= Math.min(rows, 1);
            }
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView options(RecyclerView.ViewHolder row) {
        ListView options = row.itemView.findViewById(R.id.answer_list);
        // Measuring and laying out into 400 by 400 makes the nested list create its child views,
        // which getChildAt and performClick need.
        options.measure(0, 0);
        options.layout(0, 0, 400, 400);
        return options;
    }

    @Test
    public void aReusedRowTakesItsNewQuestionAndQuickAnswersEachRemoveTheirOwnRow() throws Exception {
        Store.User asker = newUser(1, 1, 50), asked = newUser(2, 2, 30);
        api(asker, "question/ask", json("{\"targetUserId\":\"" + asked.userId + "\",\"content\":\"Tea or coffee?\",\"answer\":\"Tea;Coffee\"}"));
        // Fetching the list as the asked user between the two questions marks the first one as
        // seen, so only the second shows a red dot.
        api(asked, "question/toMe", null);
        api(asker, "question/ask", json("{\"targetUserId\":\"" + asked.userId + "\",\"content\":\"Cats or dogs?\",\"answer\":\"Cats;Dogs\"}"));
        RecyclerView toMe = page(qa(asked), BaseQAFragment.AskFragment.class).findViewById(R.id.recyclerView);
        waitForRows(toMe, 2);
        // The newest question is at position 0 and the seen "Tea or coffee?" is at position 1.
        RecyclerView.ViewHolder fresh = toMe.findViewHolderForAdapterPosition(0), seen = toMe.findViewHolderForAdapterPosition(1);
        assertEquals("Tea or coffee?", text(seen.itemView, R.id.des_test));
        assertEquals(View.GONE, seen.itemView.findViewById(R.id.red_dot).getVisibility());
        // Rebinding the seen row's holder to position 0 must show that question's red dot, proving
        // the dot is reset on every bind and not left from the earlier one.
        toMe.getAdapter().bindViewHolder(seen, 0);
        assertEquals(View.VISIBLE, seen.itemView.findViewById(R.id.red_dot).getVisibility());

        // Option 1 of the fresh row picks "Dogs" for "Cats or dogs?". The holder is then rebound
        // to the other question, whose radio button must not carry over as checked.
        options(fresh).getChildAt(1).performClick();
        toMe.getAdapter().bindViewHolder(fresh, 1);
        assertEquals("Tea or coffee?", text(fresh.itemView, R.id.des_test));
        ListView teaOrCoffee = options(fresh);
        assertFalse(((RadioButton) teaOrCoffee.getChildAt(1).findViewById(R.id.radio_button)).isChecked());
        teaOrCoffee.getChildAt(0).performClick();
        waitForRows(toMe, 0);
        // The second-to-last stored question is "Tea or coffee?", answered "Tea", and the last is
        // "Cats or dogs?", answered "Dogs", so each click reached its own question.
        assertEquals("Tea", server.store().questions().get(server.store().questions().size() - 2).result);
        assertEquals("Dogs", server.store().questions().get(server.store().questions().size() - 1).result);
    }

    @Test
    public void aQuestionIsAnsweredByTheOtherUserAndShowsOnBothSides() throws Exception {
        Store.User asker = newUser(1, 1, 50), asked = newUser(2, 2, 30);
        api(asker, "question/ask", json("{\"targetUserId\":\"" + asked.userId + "\",\"content\":\"Tea or coffee?\",\"answer\":\"Tea;Coffee\"}"));

        AnswerAskActivity screen = qa(asked);
        View ask = page(screen, BaseQAFragment.AskFragment.class);
        RecyclerView toMe = ask.findViewById(R.id.recyclerView);
        waitForRows(toMe, 1);
        View row = toMe.getChildAt(0);
        assertEquals("Tea or coffee?", text(row, R.id.des_test));
        assertEquals(asker.nickName, text(row, R.id.name_text));
        ListView options = row.findViewById(R.id.answer_list);
        options.measure(0, 0);
        options.layout(0, 0, 400, 400);
        // Option 1 is "Coffee"; answering removes the row, so the list empties.
        options.getChildAt(1).performClick();
        waitForRows(toMe, 0);
        assertEquals("Coffee", server.store().questions().get(server.store().questions().size() - 1).result);

        click(screen, R.id.tv_sugar);
        View answers = page(screen, AnswerFragment.class);
        answers.findViewById(R.id.answer_fragment_radio_button2).performClick();
        ListView mine = answers.findViewById(R.id.answer_fragment_list_two);
        waitForRows(mine, 1);
        assertEquals("Tea or coffee?", text(mine.getChildAt(0), R.id.des_test));
        final View empty = answers.findViewById(R.id.no_content);
        // The first radio tab has nothing for the asked user and shows the empty view; going back
        // to the second tab must hide it again.
        answers.findViewById(R.id.answer_fragment_radio_button1).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        answers.findViewById(R.id.answer_fragment_radio_button2).performClick();
        assertEquals(View.GONE, empty.getVisibility());

        screen = qa(asker);
        ask = page(screen, BaseQAFragment.AskFragment.class);
        ask.findViewById(R.id.radio_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView myAsks = ask.findViewById(R.id.recyclerView);
        waitForRows(myAsks, 1);
        // On the asker's side, both their asked list and the answers list show the chosen option
        // with the "Answer: " prefix.
        assertEquals("Answer: Coffee", text(myAsks.getChildAt(0), R.id.choosed_answer));
        ListView forMe = page(screen, AnswerFragment.class).findViewById(R.id.answer_fragment_list_one);
        waitForRows(forMe, 1);
        assertEquals(asked.nickName, text(forMe.getChildAt(0), R.id.name_text));
        assertEquals("Answer: Coffee", text(forMe.getChildAt(0), R.id.choosed_answer));
    }
}
