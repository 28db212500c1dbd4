package com.lorrator.dating.sugar.activity.login.location;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.MyApplication;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.adapter.Login.CountryrightAdapter;
import com.lorrator.dating.sugar.adapter.Login.StateAdapter;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.base.CommonAction;
import com.lorrator.dating.sugar.bean.login.location.CityBean;
import com.lorrator.dating.sugar.bean.login.location.StateBean;
import com.lorrator.dating.sugar.bean.login.location.StateBean1;
import com.lorrator.dating.sugar.utils.LiveDataBus;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StateActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "StateActivity";
    @BindView(R.id.leftrecycler)
    RecyclerView productView;

    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;


    CountryrightAdapter countryrightAdapter;
    Map<String, List<StateBean1.LocationEntity>> statemap;
    List<String> rightlist;
    protected List<StateBean1.LocationEntity> statefiles = new ArrayList<StateBean1.LocationEntity>();
    StateAdapter productAdapter;

    protected List<StateBean.Classify> classifies = new ArrayList<StateBean.Classify>();

    
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.titleTv)
    TextView titleTv;

    String Country;
    String Countryid;

     String tempStr6th;
    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).statusBarDarkFont(true).init();

        titleTv.setText("State");
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        Country = getIntent().getStringExtra("Country");
        Countryid = getIntent().getStringExtra("Countryid");
        tempStr6th = getIntent().getStringExtra("tempStr6th");
        initmap();


    }

    @Override
    @OnClick({R.id.backBtn})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backBtn:
                onBackPressed();

                finish();

                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);


    }

    @Override
    public void initData() {

    }

    private void initmap() {

        statemap = new TreeMap<>();
        String[] Es = {
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"};

        rightlist = new ArrayList<>();
        statefiles.addAll(MyApplication.statemap.get(Countryid));
        for (String E : Es) {
            rightlist.add(E);
        }
        countryrightAdapter = new CountryrightAdapter(StateActivity.this, rightlist);

        rightrecycler.setLayoutManager(new GridLayoutManager(StateActivity.this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                String position = classifies.get(firstVisible).getTitle();
                for (int i = 0; i < rightlist.size(); i++) {
                    if (position.equals(rightlist.get(i))) {
                        countryrightAdapter.setCheckposition(i);
                    }
                }
            }
        });


        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int posotion) {
                String id = rightlist.get(posotion);
                if (statemap.get(id) != null) {
                    for (int i = 0; i < classifies.size(); i++) {
                        if (classifies.get(i).title.equals(id)) {
                            productView.scrollToPosition(i);
                        }
                    }
                }
            }
        });
        for (int i = 0; i < statefiles.size(); i++) {
            String id = statefiles.get(i).getState().substring(0, 1);
            if (statemap.get(id) == null) {
                List<StateBean1.LocationEntity> list = new ArrayList<StateBean1.LocationEntity>();
                statemap.put(id, list);
            }
            statemap.get(id).add(statefiles.get(i));
        }

        for (String obj : statemap.keySet()) {
            List<StateBean1.LocationEntity> cityBeans = statemap.get(obj);

            List<StateBean.Classify.Des> des = new ArrayList<>();
            for (StateBean1.LocationEntity cityBean : cityBeans) {
                des.add(new StateBean.Classify.Des(cityBean.getStateAbbreviation(), cityBean.getState(), cityBean.getStateCode(),cityBean.getStateParent()));
            }
            StateBean.Classify classify = new StateBean.Classify(obj, des);
            classifies.add(classify);

        }


        productAdapter = new StateAdapter(this, classifies);


        productView.setAdapter(productAdapter);
        productAdapter.setProductionInter(new StateAdapter.ProductionInter() {
            @Override
            public void ClickPo(int po, int des) {

                StateBean.Classify.Des b = classifies.get(po).des.get(des);
                List<CityBean.LocationEntity> list = MyApplication.citymap.get(b.getStateCode());
                if (list==null||list.size()==0) {
                    Intent intent = new Intent(StateActivity.this, LocationActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);

                    intent.putExtra("State", b.getState());
                    intent.putExtra("Stateid", b.getStateCode());

                    intent.putExtra("tempStr5th", b.getStateAbbreviation());

                    intent.putExtra("City", "");
                    intent.putExtra("Cityid", "");



                    LiveDataBus.get().with("city").postValue(intent);


                    for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {

                        if (CommonAction.getInstance().getlist().get(i).getClass() == CountryActivity.class) {

                            ((Activity) CommonAction.getInstance().getlist().get(i)).finish();
                        }
                    }
                    StateActivity.this.finish();
                } else {
                    Intent intent = new Intent(StateActivity.this, CityActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);

                    intent.putExtra("State", b.getState());
                    intent.putExtra("Stateid", b.getStateCode());
                    intent.putExtra("tempStr5th", b.getStateAbbreviation());

                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
    }

}
