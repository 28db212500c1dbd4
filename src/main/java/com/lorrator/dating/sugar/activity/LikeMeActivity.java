/*
 * Lists users who liked the signed-in user, and the view depends on the stored member level. At
 * level 0 it asks only for a count and shows either that count or an empty state. At any other
 * level it loads VisitorBean pages of 10 into a VisitorAdapter, replacing the list on page 1 and
 * appending on later pages. Tapping a row opens PersonalDataActivity for that user, and the search
 * button returns to MainActivity. pageNum, getRequestCallBack and mTitleText come from
 * BaseListActivity.
 */
package com.lorrator.dating.sugar.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.adapter.VisitorAdapter;
import com.lorrator.dating.sugar.base.BaseListActivity;
import com.lorrator.dating.sugar.bean.VisitorBean;
import com.lorrator.dating.sugar.bean.login.LoginBean;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.utils.GsonUtil;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LikeMeActivity extends BaseListActivity {

    @BindView(R.id.has_data_content)
    LinearLayout mDataContent;
    @BindView(R.id.count_text)
    TextView mCountText;
    @BindView(R.id.no_content)
    LinearLayout mNoContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.like_me_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_button)
    Button mSearchButton;

    private VisitorAdapter mAdapter;

    @Override
    protected void fetchData() {
        LoginBean loginBean = (LoginBean) SharedPreferencesUtil.getData(
                "key_login_user_info_login", new LoginBean());
        // Any member level other than 0 counts as a member.
        boolean vip = loginBean.getData().getUserInfo().getMemberLevel() != 0;
        if (!vip) {
            HttpUtils.getLikeMeCount(getRequestCallBack(new RequestCallBack() {
                @Override
                public void onSuccess(BaseJson result) {
                    // The data may come back as a decimal such as 3.0.
                    // Float.valueOf("3.0").intValue() yields 3.
                    int count = Float.valueOf(result.getData().toString()).intValue();
                    // A count of 0 shows the no_content layout. Otherwise the count text and the
                    // data layout are shown.
                    if (count == 0) {
                        mNoContent.setVisibility(View.VISIBLE);
                    } else {
                        mCountText.setText(count + " people used to like you");
                        mDataContent.setVisibility(View.VISIBLE);
                    }
                }
            }));
        } else {
            // Asks for page pageNum with 10 items per page.
            HttpUtils.getLikeMeList(pageNum, 10, getRequestCallBack(new RequestCallBack() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(BaseJson result) {
                    List<VisitorBean> likeMeBeans = GsonUtil.parseList(result.getData(),
                            VisitorBean.class);
                    if (likeMeBeans != null && likeMeBeans.size() > 0) {
                        // Page 1 replaces earlier rows, and later pages append to them.
                        if (pageNum == 1) mAdapter.visitors.clear();
                        mAdapter.visitors.addAll(likeMeBeans);
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    } else if (pageNum == 1) {
                        mNoContent.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Like me");
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LikeMeActivity.this, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task,
                // including this one, and brings it to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LikeMeActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new VisitorAdapter(this, new ArrayList<VisitorBean>(), true);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean visitorBean) {
                Intent intent = new Intent(LikeMeActivity.this, PersonalDataActivity.class);
                // The tapped row's user id is passed under the VISITOR_ID extra.
                intent.putExtra("VISITOR_ID", visitorBean.getUserId());
                LikeMeActivity.this.startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Called after the adapter is set, because the success handler writes into
        // mAdapter.visitors.
        fetchData();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_like_me;
    }
}
