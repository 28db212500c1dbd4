/*
 * Shows the cities of one state as a list grouped by first letter, with an A–Z letter index beside
 * it, and hands the chosen city back through the "city" LiveDataBus channel. initView reads the
 * country and state extras, then initmap copies the state's cities out of MyApplication.citymap
 * and buckets them by first character into citymap. It turns each bucket into a CityBean1.Classify
 * for CityAdapter and links the list and the index in both directions. On a city tap, the incoming
 * extras plus the city name and code are posted as one Intent, and the country and state screens
 * still open are finished along with this one.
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
import com.lorrator.dating.sugar.adapter.Login.CityAdapter;
import com.lorrator.dating.sugar.adapter.Login.CountryrightAdapter;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.base.CommonAction;
import com.lorrator.dating.sugar.bean.login.location.CityBean;
import com.lorrator.dating.sugar.bean.login.location.CityBean1;
import com.lorrator.dating.sugar.utils.LiveDataBus;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CityActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = CityActivity.class.getSimpleName();
    @BindView(R.id.leftrecycler)//城市列表
            RecyclerView productView;
    @BindView(R.id.rightrecycler)
    RecyclerView rightrecycler;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Every city of the state, in the order stored in MyApplication.citymap; initmap fills it once
     * and afterwards it is only read.
     */
    protected List<CityBean.LocationEntity> cities = new ArrayList<>();
    /**
     * One entry per first letter that has at least one city, in citymap key order. The scroll
     * listener and ClickPo both use left-list adapter positions directly as indexes into this
     * list.
     */
    protected List<CityBean1.Classify> classifies = new ArrayList<>();
    /**
     * A TreeMap, so keys iterate in sorted String order. Keys are first characters of city names
     * compared case-sensitively, so "a" and "A" would form two separate groups.
     */
    Map<String, List<CityBean.LocationEntity>> citymap;
    CityAdapter productAdapter;
    CountryrightAdapter countryrightAdapter;
    /**
     * The 26 uppercase index letters; position i in the index adapter is the letter
     * rightlist.get(i).
     */
    List<String> rightlist;
    LinearLayoutManager linearLayoutManager;
    /**
     * Extras received from the previous screen; here they are only copied unchanged into the
     * result Intent.
     */
    String Country, Countryid, tempStr6th, State, Stateid, tempStr5th;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true)
                .statusBarDarkFont(true).init();
        titleTv.setText("City");
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        // The extras are read before initmap runs, because initmap needs Stateid to look up the
        // cities.
        Country = getIntent().getStringExtra("Country");
        Countryid = getIntent().getStringExtra("Countryid");
        tempStr6th = getIntent().getStringExtra("tempStr6th");
        State = getIntent().getStringExtra("State");
        Stateid = getIntent().getStringExtra("Stateid");
        tempStr5th = getIntent().getStringExtra("tempStr5th");
        initmap();
    }

    @Override
    public void initData() {

    }

    private void initmap() {
        citymap = new TreeMap<>();
        String[] strings = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};
        rightlist = new ArrayList<>();
        // The cities for the state are read from the application-wide map. This must happen before
        // the grouping loop below, which only reads cities.
        cities.addAll(MyApplication.citymap.get(Stateid));
        for (String msg : strings) {
            rightlist.add(msg);
        }
        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                // The first visible position is used as a group index. With groups A, C and M and
                // position 1 on top, the title is "C" and index letter 2 is checked. A group whose
                // title is not A–Z matches no letter and leaves the check unchanged.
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
            public void click(int i) {
                String key = rightlist.get(i);
                // Letters with no cities have no group, so tapping "Q" in a state without Q cities
                // does nothing. Otherwise the list jumps to the group with that title.
                if (citymap.get(key) != null) {
                    for (int m = 0; m < classifies.size(); m++) {
                        if (classifies.get(m).title.equals(key)) {
                            productView.scrollToPosition(m);
                        }
                    }
                }
            }
        });
        for (int i = 0; i < cities.size(); i++) {
            // The bucket key is the first character of the city name, e.g. "Boston" gives "B". A
            // bucket is created on first use, so only letters that occur get a list.
            String key = (String) cities.get(i).getCity().subSequence(0, 1);
            if (citymap.get(key) == null) {
                List<CityBean.LocationEntity> data = new ArrayList<>();
                citymap.put(key, data);
            }
            citymap.get(key).add(cities.get(i));
        }
        // Groups are added in key order, A–Z like the index beside them.
        for (String key : citymap.keySet()) {
            List<CityBean.LocationEntity> data = citymap.get(key);
            List<CityBean1.Classify.Des> des = new ArrayList<>();
            for (CityBean.LocationEntity locationEntity : data) {
                des.add(new CityBean1.Classify.Des(locationEntity.getCityCode(), locationEntity.getCityParent(), locationEntity.getCity(), locationEntity.getCityAbbreviation()));
            }
            CityBean1.Classify classify = new CityBean1.Classify(key, des);
            classifies.add(classify);
        }
        productAdapter = new CityAdapter(this, classifies);
        productView.setAdapter(productAdapter);
        productAdapter.setProductionInter(new CityAdapter.ProductionInter() {
            @Override
            public void ClickPo(int ClassifyPosition, int DesPosition) {
                // ClassifyPosition picks the letter group and DesPosition the city inside that
                // group.
                CityBean1.Classify.Des city = classifies.get(ClassifyPosition).des.get(DesPosition);
                // The Intent only carries the extras: it is posted to the "city" channel and never
                // started.
                Intent intent = new Intent(CityActivity.this, LocationActivity.class);
                intent.putExtra("Country", Country);
                intent.putExtra("Countryid", Countryid);
                intent.putExtra("tempStr6th", tempStr6th);
                intent.putExtra("State", State);
                intent.putExtra("Stateid", Stateid);
                intent.putExtra("tempStr5th", tempStr5th);
                intent.putExtra("City", city.getCity());
                intent.putExtra("Cityid", city.getCityCode());
                LiveDataBus.get().with("city").postValue(intent);
                // Closes the earlier country and state screens held in CommonAction's list, so
                // finishing this activity does not return to them.
                for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                    if ((CommonAction.getInstance().getlist().get(i).getClass() == CountryActivity.class) || (CommonAction.getInstance().getlist().get(i).getClass() == StateActivity.class)) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                }
                finish();
            }
        });
    }

    @OnClick(R.id.backBtn)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-right animation replaces the default close transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
