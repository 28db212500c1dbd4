/*
 * Lets the user pick a state of the country chosen on the previous screen. The left list shows the
 * states grouped by their first letter, and the right column is a fixed A to Z index. Scrolling
 * the list highlights the letter of the top group, and tapping a letter jumps to its group. When
 * the picked state has no cities, the selection is posted on the LiveDataBus "city" channel and
 * the picker screens close. Otherwise CityActivity opens with the country and state extras
 * forwarded.
 */
package com.lorrator.dating.sugar.activity.login.location;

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
    /**
     * Maps a first letter to the states whose name starts with it. It is a TreeMap, so iterating
     * it yields the groups in ascending letter order.
     */
    Map<String, List<StateBean1.LocationEntity>> statemap;
    /**
     * Always the 26 letters A to Z, whatever states exist, so some letters may have no group.
     */
    List<String> rightlist;
    /**
     * The states of the selected country, copied from MyApplication.statemap under Countryid.
     */
    protected List<StateBean1.LocationEntity> statefiles = new ArrayList<StateBean1.LocationEntity>();
    StateAdapter productAdapter;

    /**
     * One Classify per letter group, in TreeMap order. Adapter positions in productView are used
     * as indexes into this list.
     */
    protected List<StateBean.Classify> classifies = new ArrayList<StateBean.Classify>();

    
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Country, Countryid and tempStr6th arrive from the previous screen and are forwarded
     * unchanged on whichever path a state click takes.
     */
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
                // onBackPressed also plays the right-slide transition before finish is called.
                onBackPressed();

                finish();

                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition must follow the super call so it replaces the default close animation.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);


    }

    @Override
    public void initData() {

    }

    private void initmap() {

        // The map is rebuilt on every call, but statefiles and classifies are only appended to, so
        // this runs once from initView.
        statemap = new TreeMap<>();
        String[] letters = {
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"};

        rightlist = new ArrayList<>();
        statefiles.addAll(MyApplication.statemap.get(Countryid));
        for (String letter : letters) {
            rightlist.add(letter);
        }
        countryrightAdapter = new CountryrightAdapter(StateActivity.this, rightlist);

        rightrecycler.setLayoutManager(new GridLayoutManager(StateActivity.this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Finds the group at the top of the list and highlights the index letter equal to
                // its title. For example, when the "T" group reaches the top, letter index 19 is
                // checked.
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                String title = classifies.get(firstVisible).getTitle();
                for (int i = 0; i < rightlist.size(); i++) {
                    if (title.equals(rightlist.get(i))) {
                        countryrightAdapter.setCheckposition(i);
                    }
                }
            }
        });


        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int posotion) {
                String letter = rightlist.get(posotion);
                // Letters with no states have no map entry, so tapping them does nothing.
                // Otherwise the list scrolls to the position whose Classify title equals the
                // letter.
                if (statemap.get(letter) != null) {
                    for (int i = 0; i < classifies.size(); i++) {
                        if (classifies.get(i).title.equals(letter)) {
                            productView.scrollToPosition(i);
                        }
                    }
                }
            }
        });
        for (int i = 0; i < statefiles.size(); i++) {
            // The key is the first character of the state name, matched by case. "Alabama" and
            // "Alaska" both go under "A". A name starting with a lowercase letter would form a
            // group with no A to Z index entry.
            String key = statefiles.get(i).getState().substring(0, 1);
            if (statemap.get(key) == null) {
                List<StateBean1.LocationEntity> list = new ArrayList<StateBean1.LocationEntity>();
                statemap.put(key, list);
            }
            statemap.get(key).add(statefiles.get(i));
        }

        // With "Alabama", "Alaska" and "Texas", classifies becomes [A:{Alabama, Alaska},
        // T:{Texas}], so tapping "T" scrolls to position 1.
        for (String key : statemap.keySet()) {
            List<StateBean1.LocationEntity> states = statemap.get(key);

            List<StateBean.Classify.Des> des = new ArrayList<>();
            for (StateBean1.LocationEntity state : states) {
                des.add(new StateBean.Classify.Des(state.getStateAbbreviation(), state.getState(), state.getStateCode(),state.getStateParent()));
            }
            StateBean.Classify classify = new StateBean.Classify(key, des);
            classifies.add(classify);

        }


        productAdapter = new StateAdapter(this, classifies);


        productView.setAdapter(productAdapter);
        productAdapter.setProductionInter(new StateAdapter.ProductionInter() {
            @Override
            public void ClickPo(int ClassifyPosition, int DesPosition) {

                StateBean.Classify.Des state = classifies.get(ClassifyPosition).des.get(DesPosition);
                // The cities of the state are looked up by its state code. A missing entry and an
                // empty list are treated the same.
                List<CityBean.LocationEntity> cities = MyApplication.citymap.get(state.getStateCode());
                // No city level is needed, so the selection is finished here with empty City and
                // Cityid extras.
                if (cities==null||cities.size()==0) {
                    Intent intent = new Intent(StateActivity.this, LocationActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);

                    intent.putExtra("State", state.getState());
                    intent.putExtra("Stateid", state.getStateCode());

                    intent.putExtra("tempStr5th", state.getStateAbbreviation());

                    intent.putExtra("City", "");
                    intent.putExtra("Cityid", "");



                    // The Intent is delivered as data to observers of "city" rather than started
                    // as an activity.
                    LiveDataBus.get().with("city").postValue(intent);


                    // Closes every CountryActivity still tracked by CommonAction, so the whole
                    // picker stack closes together with this screen.
                    for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {

                        if (CommonAction.getInstance().getlist().get(i).getClass() == CountryActivity.class) {

                            CommonAction.getInstance().getlist().get(i).finish();
                        }
                    }
                    StateActivity.this.finish();
                } else {
                    // The state has cities, so the chain continues to CityActivity, which receives
                    // the country and state extras.
                    Intent intent = new Intent(StateActivity.this, CityActivity.class);
                    intent.putExtra("Country", Country);
                    intent.putExtra("Countryid", Countryid);
                    intent.putExtra("tempStr6th", tempStr6th);

                    intent.putExtra("State", state.getState());
                    intent.putExtra("Stateid", state.getStateCode());
                    intent.putExtra("tempStr5th", state.getStateAbbreviation());

                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
    }

}
