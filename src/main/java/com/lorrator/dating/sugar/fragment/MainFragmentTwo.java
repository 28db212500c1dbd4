/*
 * Shows users from the server in a two-column grid, one page of 20 at a time. It uses
 * SwipeRefreshLayout for pull-to-refresh and loads the next page when scrolling stops near the
 * bottom. Request filters are fixed: the gender opposite to Constant.GENDER, isSugar "1", and ages
 * 0 to 100. The scroll listener, onRefresh and the response callbacks share pageNum, dataList and
 * canLoad. canLoad keeps the scroll trigger from starting another request while one is pending.
 * Adapter item clicks are routed to this class's onItemClick, which opens the chosen user's
 * profile.
 */
package com.lorrator.dating.sugar.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.adapter.FmOneRecyclerViewAdapter;
import com.lorrator.dating.sugar.base.BaseFragment;
import com.lorrator.dating.sugar.base.Constant;
import com.lorrator.dating.sugar.bean.MainUserListBean;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.GridSpacingItemDecoration;
import com.lorrator.dating.sugar.utils.UiUtils;
import com.google.gson.Gson;
import com.ryan.rv_gallery.GalleryRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainFragmentTwo extends BaseFragment implements GalleryRecyclerView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;
    private FmOneRecyclerViewAdapter fmOneRecyclerViewAdapter;
    /**
     * Cleared when initData starts and set again by either callback. Only the scroll trigger
     * checks it; onRefresh does not.
     */
    private boolean canLoad = true;
    private int pageNum = 1;
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Holds the most recent successfully parsed response.
     */
    private MainUserListBean mainUserListBean;


    @Override
    public void preInitData() {
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));
        /**
         * 刷新
         */
        refreshlayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colors.
        refreshlayout.setColorSchemeResources(
                R.color.colorPrimaryDark, R.color.colorAccent,
                R.color.colorPrimary, R.color.tvcolor2);

        fmOneRecyclerViewAdapter = new FmOneRecyclerViewAdapter(dataList);
        // The scroll listener below only acts when the layout manager is a GridLayoutManager, so
        // this setting is what enables load-more.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(fmOneRecyclerViewAdapter);
        fmOneRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Forwards adapter clicks to the interface method, so one handler opens the
                // profile for both click paths.
                MainFragmentTwo.this.onItemClick(view, position);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The load check runs only once scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int spanCount = gridLayoutManager.getSpanCount();
                        // Example: with 20 items and 2 spans, the threshold is 18, so a last fully
                        // visible position of 18 or 19 triggers the next page. With fewer than 20
                        // items loaded, no load starts.
                        int visibleItemPos = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                        Log.e("AAA", (visibleItemPos + "---" + (gridLayoutManager.getItemCount() - spanCount)));
                        // only request the next page when no request is in flight
                        if (canLoad && visibleItemPos >= gridLayoutManager.getItemCount() - spanCount && gridLayoutManager.getItemCount() >= 20) {
                            // Incremented before the request. A non-zero response code or a
                            // failed request rolls it back.
                            pageNum++;
                            initData();
                        }
                    }
                }
            }
        });
    }

    @Override
    public View initView() {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main_two, null);
        }
        return mView;
    }

    @Override
    public void initData() {
        canLoad = false;
        Map<String, String> params = new HashMap<>();
        params.put("appType", "102");
        // A GENDER of "1" requests "2". Any other value, including null, requests "1".
        params.put("gender", "1".equals(Constant.GENDER) ? "2" : "1");
        params.put("isSugar", "1");
        params.put("maxAge", "100");
        params.put("minAge", "0");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        JSONObject json = new JSONObject(params);
        HttpUtils.getMainFmTwoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                // Only a pull-to-refresh has the spinner showing, so a scroll-triggered load skips
                // this.
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                canLoad = true;
                Log.e("AAA", json.getMsg());
                if (json.getCode() == 0) {
                    Gson gson = new Gson();
                    // The BaseJson is serialized back to JSON and parsed as MainUserListBean to
                    // read the typed user list.
                    mainUserListBean = gson.fromJson(gson.toJson(json), MainUserListBean.class);
                    // Page 1 replaces the list and later pages append to it.
                    if (pageNum == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(mainUserListBean.getData());
                    fmOneRecyclerViewAdapter.notifyDataSetChanged();
                    // Unlike MainFragmentOne, the empty view is updated only after a successful
                    // response code and is never hidden when a request starts.
                    constraint_empty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Makes the next scroll trigger ask for the same page again. On page 1 it
                    // stays at 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    UiUtils.showToast(mActivity, json.getMsg());
                }
            }

            @Override
            public void error(String error) {
                if (refreshlayout.isRefreshing()) {
                    refreshlayout.setRefreshing(false);
                }
                canLoad = true;
                // As for a non-zero code, the next attempt asks for the same page.
                if (pageNum > 1) {
                    pageNum--;
                }
                Log.e("AAA", error);
                UiUtils.showToast(mActivity, "请求失败，请重试");
            }
        });
    }

    @Override
    public void onItemClick(View item, int position) {
        Intent intent = new Intent(mActivity, PersonalDataActivity.class);
        // position indexes dataList directly, so the list must match the adapter's items.
        intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // With pageNum at 1, the success callback clears dataList before adding the first page
        // again.
        pageNum = 1;
        initData();
    }
}
