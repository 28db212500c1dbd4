package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrator.dating.sugar.activity.AnswerAskActivity;
import com.lorrator.dating.sugar.fragment.AnswerFragment;
import com.lorrator.dating.sugar.fragment.BaseQAFragment;
import com.lorrator.dating.sugar.server.Store;

import org.junit.Test;

import java.util.concurrent.Callable;

public class QuestionsTest extends AppTest {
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
        signIn(user.email, "secret1");
        return start(AnswerAskActivity.class);
    }

    /** Waits for the list to show that many rows (a ListView's loading footer aside). */
    private static void waitForRows(final ViewGroup list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int count = list instanceof ListView ? ((ListView) list).getAdapter().getCount() - ((ListView) list).getFooterViewsCount()
                        : ((RecyclerView) list).getAdapter().getItemCount();
                return count == rows && list.getChildCount() >= Math.min(rows, 1);
            }
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
        options.getChildAt(1).performClick();
        waitForRows(toMe, 0);
        assertEquals("Coffee", server.store().questions().get(server.store().questions().size() - 1).result);

        click(screen, R.id.tv_sugar);
        View answers = page(screen, AnswerFragment.class);
        answers.findViewById(R.id.answer_fragment_radio_button2).performClick();
        ListView mine = answers.findViewById(R.id.answer_fragment_list_two);
        waitForRows(mine, 1);
        assertEquals("Tea or coffee?", text(mine.getChildAt(0), R.id.des_test));

        screen = qa(asker);
        ask = page(screen, BaseQAFragment.AskFragment.class);
        ask.findViewById(R.id.radio_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView myAsks = ask.findViewById(R.id.recyclerView);
        waitForRows(myAsks, 1);
        assertEquals("Answer: Coffee", text(myAsks.getChildAt(0), R.id.choosed_answer));
        ListView forMe = page(screen, AnswerFragment.class).findViewById(R.id.answer_fragment_list_one);
        waitForRows(forMe, 1);
        assertEquals(asked.nickName, text(forMe.getChildAt(0), R.id.name_text));
        assertEquals("Answer: Coffee", text(forMe.getChildAt(0), R.id.choosed_answer));
    }
}
