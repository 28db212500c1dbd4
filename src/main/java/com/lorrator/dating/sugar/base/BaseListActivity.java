package com.lorrator.dating.sugar.base;

import android.support.annotation.NonNull;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A titled, paged list. Pulling refresh_layout down reloads page 1 and reaching its end loads the
 * next page; fetchData asks for pageNum.
 */
public abstract class BaseListActivity extends BaseTitleActivity {
    protected int pageNum = 1;
    private SmartRefreshLayout mListRefreshLayout;

    protected abstract void fetchData();

    @Override
    public void initView() {
        mListRefreshLayout = findViewById(R.id.refresh_layout);
        mListRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                fetchData();
            }
        });
        mListRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                fetchData();
            }
        });
    }

    /**
     * Wraps a success handler: both outcomes stop the indicators; a refused answer or a failure
     * shows its message and takes back the page that was asked for.
     */
    protected RequestBack getRequestCallBack(final RequestCallBack callBack) {
        return new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                finishRefresh();
                if (baseJson.getCode() == 0) {
                    callBack.onSuccess(baseJson);
                } else {
                    error(baseJson.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                finishRefresh();
                if (pageNum > 1) {
                    pageNum--;
                }
                UiUtils.showToast(BaseListActivity.this, msg);
            }
        };
    }

    private void finishRefresh() {
        mListRefreshLayout.finishRefresh();
        mListRefreshLayout.finishLoadMore();
    }

    public interface RequestCallBack {
        void onSuccess(BaseJson result);
    }
}
