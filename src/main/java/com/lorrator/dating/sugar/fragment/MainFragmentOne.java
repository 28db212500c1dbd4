/*
 * Shows users from the server in a two-column grid, one page of 20 at a time, with pull-to-refresh
 * and pull-up load-more. preInitData builds the adapter and refresh listeners. Each listener sets
 * pageNum and then calls initData, which builds the request from the filters held in Constant. The
 * response callback replaces or extends dataList, rolls pageNum back on failure, and toggles the
 * empty-state view. The callback uses the adapter created in preInitData, so preInitData must have
 * run before any response arrives.
 */
package com.lorrator.dating.sugar.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.start.MainActivity;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainFragmentOne extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.constraint_empty)
    ConstraintLayout constraint_empty;

    private FmOneRecyclerViewAdapter fmOneRecyclerViewAdapter;
    /**
     * One-based page index sent with each request. Refresh sets it to 1, load-more raises it
     * before requesting, and a failed later page lowers it again.
     */
    private int pageNum = 1;

    /**
     * Item clicks index into this list by adapter position, so it must match what the adapter
     * shows.
     */
    private ArrayList<MainUserListBean.DataBean> dataList = new ArrayList<>();

    @Override
    public void preInitData() {
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, 25, true));
        fmOneRecyclerViewAdapter = new FmOneRecyclerViewAdapter(dataList);
        fmOneRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, PersonalDataActivity.class);
                // position is the adapter position, used directly as an index into dataList.
                intent.putExtra("VISITOR_ID", dataList.get(position).getUserId());
                startActivity(intent);
            }
        });
        recyclerview.setAdapter(fmOneRecyclerViewAdapter);

        // These fields are static, so the new footer texts apply to every ClassicsFooter that
        // reads them afterwards, not just this screen's.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "loading...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "load end";

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With pageNum at 1, the success callback clears dataList before adding, so
                // refresh replaces the list instead of appending.
                pageNum = 1;
                refreshlayout.setEnableLoadMore(true);
                initData();
            }
        });
        // 上拉加载
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: while page 2 is shown, this asks for page 3. If that fails, pageNum
                // returns to 2, so the next pull asks for page 3 again.
                pageNum++;
                initData();
            }
        });
    }

    @Override
    public View initView() {
        // The inflated view is kept in mView and returned again on later calls instead of
        // inflating a new one.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_main_one, null);
        }
        return mView;
    }

    @Override
    public void initData() {
        // The empty-state view is hidden while a request runs. Only the success callback decides
        // whether to show it again.
        constraint_empty.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("appType", "102");
        String cityID = "";
        // The most specific non-empty choice wins: city, then state, then country. For example,
        // with no city but a state selected, the state id is sent as cityId.
        if (Constant.CITY_ID_SEL != null && !"".equals(Constant.CITY_ID_SEL)) {
            cityID = Constant.CITY_ID_SEL;
        } else if (Constant.STATES_ID_SEL != null && !"".equals(Constant.STATES_ID_SEL)) {
            cityID = Constant.STATES_ID_SEL;
        } else {
            cityID = Constant.COUNTRY_ID_SEL;
        }
        // With SHOW_LOCATION off, "0" is sent whatever location was selected.
        params.put("cityId", Constant.SHOW_LOCATION ? cityID : "0");
        params.put("gender", Constant.SEARCH_GENDER);
        params.put("isSugar", "2");
        params.put("maxAge", Constant.BIG_AGE);
        params.put("minAge", Constant.LOW_AGE);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        JSONObject json = new JSONObject(params);
        Log.e("AAAA", json.toString());
        HttpUtils.getMainFmTwoData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), new RequestBack() {
            @Override
            public void success(BaseJson json) {
                finishRefresh();
                Log.e("AAA", json.getMsg());
                if (json.getCode() == 0) {
                    Gson gson = new Gson();
                    // The BaseJson is serialized back to JSON and parsed as MainUserListBean to
                    // get the typed user list out of the same response.
                    MainUserListBean userListBean = gson.fromJson(gson.toJson(json), MainUserListBean.class);
                    // Page 1 replaces the list and later pages append to it.
                    if (pageNum == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(userListBean.getData());
                    fmOneRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // An error code on page 1 leaves pageNum at 1, and the list keeps its previous
                    // contents.
                    if (pageNum>1){
                        pageNum--;
                    }
                    UiUtils.showToast(mActivity, json.getMsg());
                }
                // The empty view shows only when the list holds no entries after this response.
                // For example, a failed first load with no earlier data shows it.
                constraint_empty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(String error) {
                finishRefresh();
                // As for a non-zero code, the next attempt asks for the same page.
                if (pageNum > 1) {
                    pageNum--;
                }
                Log.e("AAA", error);
                UiUtils.showToast(mActivity, "请求失败，请重试");
            }
        });
    }

    //关闭上拉下拉
    protected void finishRefresh() {
        // unbind() sets refreshlayout to null, so a response arriving after unbinding skips the
        // indicator calls here.
        if (refreshlayout != null) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
        }
    }


    @OnClick({R.id.tv_text2, R.id.tv_btn_go_filters})
    public void onViewClicked(View view) {
        // Clicks on tv_text2 also reach this method but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.tv_btn_go_filters:
                // The cast requires the host activity to be MainActivity. Any other host throws
                // ClassCastException here.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.drawer_layout.openDrawer(Gravity.RIGHT);
                break;
        }
    }
}
