/*
 * Lists the users who visited the current user's profile, page by page, through BaseListActivity.
 * initData builds the adapter and asks for the first page. fetchData uses the inherited pageNum
 * and asks for 10 visitors per page. Page 1 replaces the list and later pages add to it, and
 * tapping a visitor opens PersonalDataActivity with that visitor's user id.
 */
package com.lorrator.dating.sugar.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.adapter.VisitorAdapter;
import com.lorrator.dating.sugar.base.BaseListActivity;
import com.lorrator.dating.sugar.bean.VisitorBean;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who visited the current user's profile, last visit first.
 */
public class VisitorActivity extends BaseListActivity {
    private View mNoContent;
    private VisitorAdapter mAdapter;

    @Override
    protected void fetchData() {
        HttpUtils.getVisitorList(pageNum, 10, getRequestCallBack(new RequestCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(BaseJson result) {
                // A null parse result counts as an empty page, so the list is left as it was apart
                // from the page-1 clear.
                List<VisitorBean> visitors = GsonUtil.parseList(result.getData(), VisitorBean.class);
                // Clearing only on page 1 makes a refresh replace the list while later pages add
                // to it.
                if (pageNum == 1) {
                    mAdapter.visitors.clear();
                }
                if (visitors != null) {
                    mAdapter.visitors.addAll(visitors);
                }
                mAdapter.notifyDataSetChanged();
                // The empty view follows the whole list, not the page, so an empty page 3 still
                // shows the visitors already loaded.
                mNoContent.setVisibility(mAdapter.visitors.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }

    @Override
    public void initView() {
        super.initView();
        mTitleText.setText("Visitors");
        mNoContent = findViewById(R.id.visitor_empty);
        findViewById(R.id.visitor_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = findViewById(R.id.visitor_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before fetchData runs, since the callback writes into
        // mAdapter.visitors.
        mAdapter = new VisitorAdapter(this, new ArrayList<VisitorBean>(), false);
        mAdapter.setClickListener(new VisitorAdapter.ClickListener() {
            @Override
            public void onClick(VisitorBean visitorBean) {
                Intent intent = new Intent(VisitorActivity.this, PersonalDataActivity.class);
                intent.putExtra("VISITOR_ID", visitorBean.getUserId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);
        fetchData();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_visitor;
    }
}
