/*
 * Shows two tabs of question-and-answer items, each with its own AskRecyclerViewAdapter and page
 * counter; the subclass's getType picks whether the tabs list answers (1) or questions (any other
 * value). initData builds both adapters in switchUI, wires pull-refresh and load-more to whichever
 * tab is checked, and loads page 1 of both lists. Each HttpUtils callback parses the reply and
 * hands it to refreshList, which clears on page 1, appends, and updates the empty-state view for
 * the adapter on screen. In question mode, answering an item in the first tab posts the choice and
 * drops that row when the server returns code 0.
 */
package com.lorrator.dating.sugar.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.adapter.AskRecyclerViewAdapter;
import com.lorrator.dating.sugar.base.BaseFragment;
import com.lorrator.dating.sugar.bean.AskBean;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseQAFragment extends BaseFragment {

    /**
     * Empty-state texts indexed directly by the adapter's type in notifyRecyclerView, so every
     * adapter type must lie within these five entries.
     */
    public static String[] contents = new String[]{"Looks like no one has asked for you yet.",
            "Looks like you have not ask anyone.",
            "Looks like no one has answer for you yet.",
            "Looks like you didn't answer any questions.",
            ""
    };

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_button1)
    RadioButton mRadioButton1;
    @BindView(R.id.radio_button2)
    RadioButton mRadioButton2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.no_content)
    LinearLayout mNoContent;
    @BindView(R.id.des_text)
    TextView mDesText;
    @BindView(R.id.search_button)
    Button mSearchButton;

    private AskRecyclerViewAdapter mAdapter;//adapter of the first tab
    private AskRecyclerViewAdapter mAdapter2;//adapter of the second tab

    /**
     * Returns 1 for the answer lists; switchUI, fetchList1 and fetchList2 treat every other value
     * as the question lists.
     */
    protected abstract int getType();

    /**
     * Next page for the first tab, starting at 1: pull-refresh resets it to 1, load-more adds one,
     * and a failed request above page 1 takes the one back.
     */
    private int pageNum = 1;
    /**
     * Same paging rule as pageNum, applied to the second tab.
     */
    private int pageNum2 = 1;

    @Override
    public View initView() {
        return inflater.inflate(R.layout.fragment_ask, null);
    }

    @Override
    public void initData() {
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MainActivity.class);
                // With CLEAR_TOP, the activities above an existing MainActivity in the task are
                // closed, so the search button leads back there.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                v.getContext().startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // switchUI creates mAdapter and mAdapter2, so it must run before an adapter is attached
        // here and before any fetch result reaches refreshList.
        switchUI();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh and load-more act only on the checked tab; the hidden tab keeps its page
                // counter and its rows.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
                    pageNum = 1;
                    fetchList1();
                } else {
                    pageNum2 = 1;
                    fetchList2();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
                    pageNum++;
                    fetchList1();
                } else {
                    pageNum2++;
                    fetchList2();
                }
            }
        });
        // The first tab is checked before the change listener is installed, so this call does not
        // swap adapters or touch the empty view; mAdapter was already attached above.
        mRadioGroup.check(R.id.radio_button1);
        initRadioGroup();
        // Both tabs load page 1 at once, so switching tabs later shows data without a new request.
        fetchData();
    }

    /**
     * Switching tabs only swaps the attached adapter; each adapter keeps its own rows, so nothing
     * is refetched.
     */
    private void initRadioGroup() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.radio_button1) {
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mRecyclerView.setAdapter(mAdapter2);
                }
                notifyRecyclerView();
            }
        });
    }

    /**
     * Reads the adapter currently attached, not the one just filled, so a reply for the hidden tab
     * re-checks the visible tab's empty state. Example: first tab showing 0 rows while the second
     * tab receives 3 rows leaves the no-content panel visible.
     */
    private void notifyRecyclerView() {
        AskRecyclerViewAdapter adapter = (AskRecyclerViewAdapter) mRecyclerView.getAdapter();
        mDesText.setText(contents[adapter.type]);
        if (adapter.data.size() == 0) {
            mNoContent.setVisibility(View.VISIBLE);
        } else {
            mNoContent.setVisibility(View.GONE);
        }
    }

    /**
     * Tab labels and adapter types follow getType: 1 gives the answer pair, any other value gives
     * the question pair, and only the question mode's first-tab adapter gets an answer listener.
     */
    private void switchUI() {
        if (getType() == 1) {
            mRadioButton1.setText("Answer for me");
            mRadioButton2.setText("My answer");
            mAdapter = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_ANSWER_FOR_ME, mActivity);
            mAdapter2 = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_MY_ANSWER, mActivity);
        } else {
            mRadioButton1.setText("Ask for me");
            mRadioButton2.setText("My ask");
            mAdapter = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_ASK_FOR_ME, mActivity);
            mAdapter2 = new AskRecyclerViewAdapter(AskRecyclerViewAdapter.TYPE_MY_ASK, mActivity);
            //questions asked to me can be answered
            if (mAdapter.type == AskRecyclerViewAdapter.TYPE_ASK_FOR_ME) {
                mAdapter.setListener(new AskRecyclerViewAdapter.AnswerListener() {
                    @Override
                    public void onChooseAnswer(final int position, String option) {
                        // The row is taken by the position passed in when the answer is chosen.
                        // That question's row, wherever it is then, is removed once the server
                        // reports code 0.
                        final AskBean askBean = mAdapter.data.get(position);
                        // Sends the chosen option together with the question id and the asker's
                        // user id.
                        HttpUtils.answer(option, askBean.getId(), askBean.getUserInfo().getUserId(), new RequestBack() {
                            @Override
                            public void success(BaseJson baseJson) {
                                // A reply with a non-zero code is dropped without a message; error
                                // covers only failed requests.
                                if (baseJson.getCode() == 0) {
                                    toast("success");
                                    int position = mAdapter.data.indexOf(askBean);
                                    // A refresh that ran in the meantime may have replaced the row
                                    // objects; indexOf then finds nothing and no row is removed.
                                    if (position < 0) {
                                        return;
                                    }
                                    mAdapter.data.remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                    // Rows after the removed one are rebound so that their
                                    // positions match again. Example: with 5 rows, removing index
                                    // 1 leaves 4 and rebinds indices 1 to 3.
                                    mAdapter.notifyItemRangeChanged(position, mAdapter.data.size() - position);
                                }
                            }

                            @Override
                            public void error(String msg) {
                                toast(msg);
                            }
                        });
                    }
                });
            }
        }
    }

    private void fetchData() {
        fetchList1();
        fetchList2();
    }

    /**
     * Loads page pageNum of the first tab: answers given to me in answer mode, questions asked to
     * me otherwise. Results go to refreshList as tab 0.
     */
    private void fetchList1() {
        RequestBack requestBack = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                List<AskBean> list = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                refreshList(list, 0);
            }

            @Override
            public void error(String msg) {
                // A failed load-more asks for the same page next time.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Stops both indicators, whichever of the two was running.
                finishRefresh();
                toast(msg);
            }
        };
        if (getType() == 1) {
            HttpUtils.getAnswerToMe(pageNum, requestBack);
        } else {
            HttpUtils.getQuestionsToMe(pageNum, requestBack);
        }
    }

    /**
     * Loads page pageNum2 of the second tab: my answers in answer mode, my questions otherwise.
     * Results go to refreshList as tab 1.
     */
    private void fetchList2() {
        RequestBack requestBack = new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                List<AskBean> list = GsonUtil.parseList(baseJson.getData(), AskBean.class);
                refreshList(list, 1);
            }

            @Override
            public void error(String msg) {
                if (pageNum2 > 1) {
                    pageNum2--;
                }
                finishRefresh();
                toast(msg);
            }
        };
        if (getType() == 1) {
            HttpUtils.getAnswerToOther(pageNum2, requestBack);
        } else {
            HttpUtils.getMyQuestion(pageNum2, requestBack);
        }
    }

    private void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A type of 0 means the first tab and anything else means the second. The page counter is read
     * when the reply arrives: page 1 clears the old rows and later pages append. A null or empty
     * list adds nothing. Example: pageNum 3 with 10 new items grows a 20-row list to 30.
     */
    private void refreshList(List<AskBean> list, int type) {
        AskRecyclerViewAdapter adapter;
        int num;
        if (type == 0) {
            adapter = mAdapter;
            num = pageNum;
        } else {
            adapter = mAdapter2;
            num = pageNum2;
        }
        if (num == 1) {
            adapter.data.clear();
        }
        if (list != null && list.size() > 0) {
            adapter.data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        notifyRecyclerView();
        finishRefresh();
    }

    /**
     * The null check covers calls that arrive after unbind has cleared the bound views, such as a
     * late network reply.
     */
    protected void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Answer variant: both tabs list answers.
     */
    public static class AnswerFragment extends BaseQAFragment {
        @Override
        protected int getType() {
            return 1;
        }
    }

    /**
     * Question variant: both tabs list questions, and the first tab's items can be answered.
     */
    public static class AskFragment extends BaseQAFragment {
        @Override
        protected int getType() {
            return 0;
        }
    }
}
