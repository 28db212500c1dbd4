/*
 * Shows a list of luxury posts fetched with direct OkHttp POSTs and parsed with Gson, with
 * pull-to-refresh and, for pro users only, paging by load-more. initData builds the adapter over
 * mList in show, creates the HTTP client and starts loading. getData's callbacks return to the
 * main thread to clear mList on page 1, append rows and stop the indicators. Non-pro users get an
 * upgrade header that opens payment and is removed when that screen returns 51. An item's more
 * button opens a 1 to 300 selector whose choice updateRank posts for that post. mPageNo is shared
 * by the listeners and the callbacks.
 */
package com.lorrator.dating.sugar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.PaymentActivity;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.PictureActivity;
import com.lorrator.dating.sugar.adapter.LuxuryAdapter;
import com.lorrator.dating.sugar.base.BaseFragment;
import com.lorrator.dating.sugar.base.BaseObserver;
import com.lorrator.dating.sugar.base.Constant;
import com.lorrator.dating.sugar.bean.user.SelectorDataBean;
import com.lorrator.dating.sugar.bean.user.UserDataBean;
import com.lorrator.dating.sugar.dialog.DialogSelector;
import com.lorrator.dating.sugar.model.LuxuryEntity;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RetrofitFactory;
import com.lorrator.dating.sugar.utils.SPUtils;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.lorrator.dating.sugar.utils.UiUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Luxury fragment
 */
public class LuxuryFragment extends BaseFragment implements DialogSelector.OnSelectorListener{

    @BindView(R.id.rv_luxury)
    RecyclerView mRvLuxury;//list
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData; getData and updateRank both use it, so neither may run before initData.
     */
    private OkHttpClient client;
    /**
     * The 1-based page of the pro list. It is sent only when isPro is true, and it goes back by
     * one after a failed load-more.
     */
    private int mPageNo = 1;
    /**
     * The list handed to LuxuryAdapter. getData changes it and only notifies the adapter, so the
     * adapter must keep showing this same list.
     */
    private List<LuxuryEntity.DataBean> mList = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private DialogSelector mDialog;
    /**
     * Holds "1" to "300" and is rebuilt on each tap of a more button; the selector's position
     * indexes into it.
     */
    private List<String> mRankList;
    /**
     * Id of the post whose more button was tapped last, kept for getSelectorData.
     */
    private String mCurrentDynamicId;

    @Override
    public View initView() {
        // The view is kept, so later calls return the same inflated tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_luxury, null);
        }
        return mView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageNo++;
                getData();
            }
        });
        // Non-pro users get only the fixed daily list, so paging is turned off.
        if (!UiUtils.isPro()){
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Clearing the list keeps a repeated initData from showing old rows under the new adapter.
        if (mList.size()!= 0){
            mList.clear();
        }
        show();
        // init network
        client = new OkHttpClient();
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
        getData();


    }

    /**
     * Builds a new adapter over mList, adds the upgrade header for non-pro users, attaches the
     * adapter, and routes child clicks by view id.
     */
    private void show() {
        mAdapter = new LuxuryAdapter(mList);
        //header view
        if (!UiUtils.isPro()){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_header_upgrade, null);
            view.findViewById(R.id.tv_upgrade).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 51 pairs with onActivityResult, which removes this header only
                    // when the result code is also 51.
                    startActivityForResult(new Intent(getContext(), PaymentActivity.class), 51);
                }
            });
            TextView mTvTitle = view.findViewById(R.id.tv_title);
            mTvTitle.setText("Recommend "+Constant.SHOW_LUXURY_NUM+" different Luxury Show every day, Upgrade to premium member for more Luxury Show");

            mAdapter.addHeaderView(view);
        }
        mRvLuxury.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_content://picture
                        Intent intent = new Intent(getContext(), PictureActivity.class);
                        // The post's images field is passed as it is, and the viewer opens at
                        // index 0.
                        intent.putExtra("imgUrl",((LuxuryEntity.DataBean)mAdapter.getData().get(position)).images);
                        intent.putExtra("position",0);
                        startActivity(intent);
                        break;
                    case R.id.iv_user://info
                        Intent infoIntent = new Intent(mActivity,PersonalDataActivity.class);
                        infoIntent.putExtra("VISITOR_ID",((LuxuryEntity.DataBean)mAdapter.getData().get(position)).userId);
                        startActivity(infoIntent);
                        break;
                    case R.id.iv_more://sort number selector
                        mCurrentDynamicId =  (((LuxuryEntity.DataBean)mAdapter.getData().get(position)).id)+"";
                        mRankList = new ArrayList<>();
                        // The loop gives 300 entries, from "1" at index 0 up to "300" at index
                        // 299.
                        for (int i = 1; i < 301; i++) {
                            mRankList.add(i+"");
                        }
                        SelectorDataBean dataBean = new SelectorDataBean();
                        dataBean.setType(1);
                        dataBean.setOptions(mRankList);
                        dataBean.setTitle("Set sort number");
                        mDialog = new DialogSelector(getContext(), dataBean);
                        // The fragment receives the outcome through getSelectorData,
                        // getSelectorDatas or cancel.
                        mDialog.setSelectorListener(LuxuryFragment.this);
                        mDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * The request depends on the account tier. Non-pro asks listByDay for Constant.SHOW_LUXURY_NUM
     * items with no page. Pro asks list for 20 recommended items on page mPageNo. appType and
     * gender are sent with fixed values in both cases.
     */
    private void getData() {
        //pass the parameters to the backend and get the result
        Map<String, String> map = new HashMap<>();
        map.put("appType", "100");
        map.put("gender", "2");
        String url = HttpUtils.BaseUrl  +"fate/api/dynamic/new/day/listByDay";
        if (UiUtils.isPro()){
            map.put("pageSize", "20");
            url = HttpUtils.BaseUrl  +"fate/api/dynamic/new/day/list";
            map.put("orderType", "recommend");
            map.put("pageNum", "" + mPageNo);
        }else {
            map.put("pageSize", Constant.SHOW_LUXURY_NUM);
        }

        // A JSONObject built from the map yields a flat object whose values are all strings,
        // pageNum included.
        JSONObject jsonObject = new JSONObject(map);
        // The answer is applied by the page that was asked for: a refresh may still be in flight
        // when load-more has moved mPageNo on.
        final int pageNo = mPageNo;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(body)
                .build();
        // OkHttp runs these callbacks off the main thread, so each UI change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A detached fragment has no activity, so the failure is dropped and the page
                // counter is left as it is.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more asks for the same page next time.
                        if (pageNo > 1) {
                            mPageNo--;
                        }
                        finishRefresh();
                        Toast.makeText(mActivity, "Network connection is failed!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A response body can be read only once, so the string is kept for parsing; reading
                // it also closes it, whatever the status.
                final String json = response.body().string();
                if (getActivity() == null) {
                    return;
                }
                // The list changes on the main thread, and the indicators stop whatever the answer.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 2xx replies are parsed. Any other status keeps the rows and rolls
                        // back a load-more page.
                        if (response.code() >= 200 && response.code() < 300) {
                            Log.e("getDynamicList",json);
                            Gson gson = new Gson();
                            // Gson returns null for an empty body, and the entity check below
                            // treats that as no rows.
                            LuxuryEntity entity = gson.fromJson(json, LuxuryEntity.class);
                            // Page 1 replaces the rows; any later page appends to them.
                            if (pageNo == 1){
                                mList.clear();
                            }
                            if (entity != null && entity.data != null && entity.data.size()>0) {
                                mList.addAll(entity.data);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else if (pageNo > 1) {
                            mPageNo--;
                        }
                        finishRefresh();
                    }
                });
            }
        });
    }

    /**
     * Code 17 reloads user info through onHiddenChanged(false). Code 51 with result 51 removes the
     * upgrade header added in show. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 17){
            // refresh user info
            onHiddenChanged(false);
        }else if (requestCode == 51 && resultCode == 51){
            mAdapter.removeAllHeaderView();

        }
    }

    /**
     * When the fragment becomes visible, it requests user info with the stored token and user id.
     * The call runs on the IO scheduler, and the result is delivered on the main thread.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            RetrofitFactory.getInstence().API().getUserInfo(SPUtils.getString(com.lorrator.dating.sugar.bean.Constant.TOKEN), String.valueOf(SPUtils.getInt("userid")))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UserDataBean>(){
                        @Override
                        public void onNext(UserDataBean data) {
                            data.getCode();
                        }
                    });
        }
    }

    /**
     * Posts the chosen rank for one post. A 2xx reply shows "success", any other status shows
     * nothing, and a network failure shows the connection toast.
     */
    private void updateRank(String dynamicId, String rank) {
        //pass the parameters to the backend and get the result
        Map<String, String> map = new HashMap<>();
        map.put("appType", "100");
        map.put("dynamicId", dynamicId);
        map.put("rank", rank);
        String url = HttpUtils.BaseUrl  +"fate/api/dynamic/new/updateRank";

        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "Network connection is failed!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing releases the body, which is never read; the status code can still be
                // read afterwards.
                response.close();
                if (response.code() >= 200 && response.code() < 300) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "success", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * finish refreshing
     */
    protected void finishRefresh() {
        // mRefreshLayout is null once the view binding is cleared, so late replies skip the
        // indicators.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void getSelectorData(int position) {
        // The dialog closes before the rank is sent, so a failed request does not leave it open.
        if (mDialog != null){
            mDialog.dismiss();
        }
        // position is an index into mRankList, so the rank sent is index plus one as a string.
        // Example: 4 sends "5".
        updateRank(mCurrentDynamicId, mRankList.get(position));
    }


    /**
     * Multi-choice results are not used here; the dialog is only closed.
     */
    @Override
    public void getSelectorDatas(List<String> data) {
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    @Override
    public void cancel() {
        if (mDialog != null){
            mDialog.dismiss();
        }
    }
}
