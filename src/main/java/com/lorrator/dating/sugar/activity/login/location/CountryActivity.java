/*
 * Shows every country from the LocationCountry.json asset as a grouped list: a "Hot country" group
 * first, then one group per letter, with an A–Z index that tracks and drives the list. initView
 * calls initmap, which creates an empty bucket for "hot" and for each letter, wires the index and
 * starts initJsonData. That method parses the asset on an io thread, fills the buckets, and on the
 * main thread turns them into Product.Classify groups for ProductAdapter. Tapping a country either
 * returns result 1000, posts the choice on the "city" LiveDataBus channel, or opens StateActivity
 * when MyApplication.statemap lists states for that country.
 */
package com.lorrator.dating.sugar.activity.login.location;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.MyApplication;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.adapter.Login.CountryrightAdapter;
import com.lorrator.dating.sugar.adapter.Login.ProductAdapter;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.bean.login.location.CountryBean;
import com.lorrator.dating.sugar.bean.login.location.Product;
import com.lorrator.dating.sugar.bean.login.location.StateBean1;
import com.lorrator.dating.sugar.utils.LiveDataBus;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = CountryActivity.class.getSimpleName();
    @BindView(R.id.leftrecycler)//国家列表
            RecyclerView productView;
    @BindView(R.id.rightrecycler)//字母索引
            RecyclerView rightrecycler;
    @BindView(R.id.top_view)
    View top_view;
    /**
     * Filled once on the main thread after parsing. Position 0 holds the hot group and the letter
     * groups follow it.
     */
    protected List<Product.Classify> classifies = new ArrayList<>();

    /**
     * Keys are "hot" plus "A"–"Z", all present even when empty, so every letter yields a group.
     */
    Map<String, List<CountryBean.LocationEntity>> countrymap;
    ProductAdapter productAdapter;
    CountryrightAdapter countryrightAdapter;
    List<String> leftlist;
    LinearLayoutManager linearLayoutManager;

    @Override
    public int intiLayout() {
        return R.layout.activity_country;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true)
                .statusBarDarkFont(true).init();
        linearLayoutManager = new LinearLayoutManager(this);
        productView.setLayoutManager(linearLayoutManager);
        initmap();
    }

    @Override
    public void initData() {

    }

    private void initmap() {
        countrymap = new HashMap<>();
        String[] strings = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<String> rightlist = new ArrayList<>();
        leftlist = new ArrayList<>();
        List<CountryBean.LocationEntity> data = new ArrayList<>();
        // Buckets are created before parsing, so initJsonData can add to any letter without
        // checking for a missing list.
        countrymap.put("hot", data);
        leftlist.add("hot");
        for (String str : strings) {
            leftlist.add(str);
            rightlist.add(str);
            List<CountryBean.LocationEntity> data1 = new ArrayList<>();
            countrymap.put(str, data1);
        }
        countryrightAdapter = new CountryrightAdapter(this, rightlist);
        rightrecycler.setLayoutManager(new GridLayoutManager(this, 1));
        rightrecycler.setAdapter(countryrightAdapter);
        productView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                // Row 0 is the hot group, which has no index letter. Row k checks letter k-1, e.g.
                // row 3 checks "C".
                int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisible != 0) {
                    countryrightAdapter.setCheckposition(firstVisible - 1);
                }
            }
        });
        countryrightAdapter.setCountryInter(new CountryrightAdapter.CountryInter() {
            @Override
            public void click(int i) {
                // countrymap holds 27 keys ("hot" plus A–Z), so this bound is 26. Index i scrolls
                // to row i+1, past the hot group.
                if (i < countrymap.size() - 1) {
                    productView.scrollToPosition(i + 1);
                }
            }
        });
        // Parsing starts only after the index and scroll links exist; the left list gets its
        // adapter later, when the data arrives.
        initJsonData();
    }

    private void initJsonData() {
        Observable observable = Observable.create(new ObservableOnSubscribe<List<CountryBean.LocationEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CountryBean.LocationEntity>> observableEmitter) throws Exception {
                List<CountryBean.LocationEntity> countries = new ArrayList<>();
                try {
                    StringBuffer sb = new StringBuffer();
                    InputStream is = CountryActivity.this.getAssets().open("LocationCountry.json");
                    // The buffer is sized from available(), and the loop keeps reading until end
                    // of stream, decoding each chunk as UTF-8.
                    byte[] buffer = new byte[is.available()];
                    int len = -1;
                    while ((len = is.read(buffer)) != -1) {
                        sb.append(new String(buffer, 0, len, "utf8"));
                    }
                    is.close();
                    //创建Gson对象
                    Gson gson = new Gson();
                    CountryBean countryBean = gson.fromJson(sb.toString(), CountryBean.class);
                    countries.addAll(countryBean.getLocation());
                    if (countries.size() > 0) {
                        for (int i = 0; i < countries.size(); i++) {
                            // The first character of the country name is the bucket key, e.g.
                            // "Brazil" gives "B".
                            String key = (String) countries.get(i).getCountry().subSequence(0, 1);
                            // The first two entries of the file go to the hot group whatever their
                            // first letter, and they are not also placed in their letter group.
                            if ((i == 0) || (i == 1)) {
                                countrymap.get("hot").add(countries.get(i));
                            } else {
                                countrymap.get(key).add(countries.get(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading or parsing is only printed; the buckets keep
                    // whatever was added before it.
                    e.printStackTrace();
                } finally {
                    // Emitted in finally so the main-thread subscriber always builds the list,
                    // even from empty buckets after a failure.
                    observableEmitter.onNext(countries);
                }
            }
        });
        // The work runs on an io thread and the result is delivered on the main thread, where
        // views may be changed.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CountryBean.LocationEntity>>() {//切换回主线程更改UI
            @Override
            public void accept(List<CountryBean.LocationEntity> locationEntities) throws Exception {
                // The emitted list is not read; the groups are built from countrymap, which the io
                // thread filled.
                for (String key : countrymap.keySet()) {
                    List<CountryBean.LocationEntity> data = countrymap.get(key);
                    List<Product.Classify.Des> des = new ArrayList<>();
                    for (CountryBean.LocationEntity locationEntity : data) {
                        des.add(new Product.Classify.Des(locationEntity.getCountryAbbreviation(), locationEntity.getCountry(), locationEntity.getCountryCode()));
                    }
                    if (key.equals("hot")) {
                        Product.Classify classify = new Product.Classify("Hot country", des);
                        // The hot group is inserted at the front, whatever position its key has in
                        // the map's iteration.
                        classifies.add(0, classify);
                    } else {
                        Product.Classify classify = new Product.Classify(key, des);
                        classifies.add(classify);
                    }
                }
                productAdapter = new ProductAdapter(CountryActivity.this, classifies);
                productView.setAdapter(productAdapter);
                productAdapter.setProductionInter(new ProductAdapter.ProductionInter() {
                    @Override
                    public void ClickPo(int ClassifyPosition, int DesPosition) {
                        Product.Classify.Des country = classifies.get(ClassifyPosition).des.get(DesPosition);
                        // Codes "0" and "31" skip the state step: the name and code go back to the
                        // caller as result 1000 under "str" and "strid".
                        if ((country.getCountryCode().equals("0")) || (country.getCountryCode().equals("31"))) {
                            Intent intent = new Intent();
                            intent.putExtra("str", country.getCountry());
                            intent.putExtra("strid", country.getCountryCode());
                            setResult(1000, intent);
                            finish();
                        } else {
                            List<StateBean1.LocationEntity> list = MyApplication.statemap.get(country.getCountryCode());
                            // With no states known for the country, the selection ends here: the
                            // state and city fields are posted as empty strings on the "city"
                            // channel.
                            if ((list == null) || (list.size() == 0)) {
                                Intent intent = new Intent();
                                intent.putExtra("Country", country.getCountry());
                                intent.putExtra("Countryid", country.getCountryCode());
                                intent.putExtra("tempStr6th", country.getCountryAbbreviation());
                                intent.putExtra("tempStr5th", "");
                                intent.putExtra("State", "");
                                intent.putExtra("Stateid", "");
                                intent.putExtra("City", "");
                                intent.putExtra("Cityid", "");
                                LiveDataBus.get().with("city").postValue(intent);
                                finish();
                            } else {
                                // Otherwise the country name, code and abbreviation go on to
                                // StateActivity and this screen stays open. CityActivity finishes
                                // it once a city is chosen, if CommonAction lists it.
                                Intent intent = new Intent(CountryActivity.this, StateActivity.class);
                                intent.putExtra("Country", country.getCountry());
                                intent.putExtra("Countryid", country.getCountryCode());
                                intent.putExtra("tempStr6th", country.getCountryAbbreviation());
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Restores full window opacity when the popup closes, whether by timeout or by a touch outside
     * it.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // popupWindow隐藏时恢复屏幕正常透明度
            backgroundAlpha(1.0f);
        }
    }

    /**
     * Shows msg in a centred popup over a half-dimmed window and closes it after two seconds. A
     * plain thread sleeps 2000 ms and then dismisses the popup on the UI thread, where views may
     * be changed. Dismissing fires poponDismissListener, which undoes the dimming.
     */
    private void PopWindowspop(View view, String msg) {
        View popView = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView textView = popView.findViewById(R.id.tv);
        textView.setText(msg);
        final PopupWindow pop = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable());
        //点击外部区域消失
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        //设置背景透明度
        backgroundAlpha(0.5f);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pop.dismiss();//ui线程
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Changes the alpha of this activity's window, where 1.0 is fully opaque and 0.5 is half
     * transparent. The new value takes effect through setAttributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        //设置背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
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
