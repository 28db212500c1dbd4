/*
 * Sets up process-wide state when the application starts. It stores itself in a static instance
 * and installs a crash handler. It prepares the preference and upload helpers, then configures the
 * IM helper with image loading and a premium-membership gate. It also starts two background loads
 * of bundled state and city JSON assets. Each load parses on an IO thread and groups the entries
 * on the main thread into the static statemap and citymap, keyed by parent. Because that work
 * finishes after onCreate returns, code that reads the maps early in startup can find them empty
 * or partly filled.
 */
package com.lorrator.dating.sugar;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.dating.sugar.activity.PaymentActivity;
import com.lorrator.dating.sugar.activity.PersonalDataActivity;
import com.lorrator.dating.sugar.activity.login.LoginActivity;
import com.lorrator.dating.sugar.activity.setting.FeedBackActivity;
import com.lorrator.dating.sugar.activity.start.StartActivity;
import com.lorrator.dating.sugar.base.Constant;
import com.lorrator.dating.sugar.bean.login.location.CityBean;
import com.lorrator.dating.sugar.bean.login.location.Product;
import com.lorrator.dating.sugar.bean.login.location.StateBean1;
import com.lorrator.dating.sugar.crash.MyCrashHandler;
import com.lorrator.dating.sugar.utils.DialogUtils;
import com.lorrator.dating.sugar.utils.QnUploadHelper;
import com.lorrator.dating.sugar.utils.SPUtils;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.lgh.jiguang.IMHelper;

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

public class MyApplication extends Application {

    /**
     * Assigned at the start of onCreate and null before that.
     */
    private static MyApplication mInstance;

    /**
     * Returns null if called before onCreate has run.
     */
    public static MyApplication getmInstance() {
        return mInstance;
    }

    /**
     * Maps a state's parent value to every state entry with that parent. It is written only on the
     * main thread, once the state asset has been parsed.
     */
    public static Map<String, List<StateBean1.LocationEntity>> statemap = new HashMap<>();
    /**
     * Maps a city's parent value to every city entry with that parent. It is filled the same way
     * as statemap, from the city asset.
     */
    public static Map<String, List<CityBean.LocationEntity>> citymap = new HashMap<>();

    public static boolean isshowCrash = false;
    private final String TAG = MyApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other initializers, so anything they run can reach the application
        // through getmInstance.
        mInstance = this;
        new MyCrashHandler().init(this);
        // Runs before the IM gate, which reads memberLevel through SharedPreferencesUtil.getData.
        // The returned instance is discarded.
        SharedPreferencesUtil.getInstance(this, "mpwhshare");
        QnUploadHelper.init();
        SPUtils.init(getApplicationContext());
        setImHelper();
        // Both loaders return at once after subscribing, and the parsing continues on IO threads.
        setStatefils();
        setCityfils();
        MultiDex.install(this);
    }

    /**
     * setStatefils and setCityfils declare local lists with these same names, so those methods do
     * not fill these fields.
     */
    protected List<Product.Classify> statefils = new ArrayList<>();
    protected List<Product.Classify> cityfils = new ArrayList<>();

    private void setImHelper() {
        // Passes a loader object plus four activity classes to IMHelper. The loader supplies image
        // loading and the isPro membership check used before messaging.
        IMHelper.init(this, true, new IMHelper.IMLoader() {
            // Non-portrait images are fitted to center, use def_img as placeholder and error
            // image, and cache every variant on disk.
            final RequestOptions defaultRequestOptions = new RequestOptions().fitCenter().error(R.mipmap.def_img).placeholder(R.mipmap.def_img).diskCacheStrategy(DiskCacheStrategy.ALL);
            // Portrait images are cropped to a circle and use the portrail drawable as placeholder
            // and error image.
            final RequestOptions portrailRequestOptions = RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.portrail).placeholder(R.mipmap.portrail).diskCacheStrategy(DiskCacheStrategy.ALL);


            @Override
            public void loadImage(ImageView imageView, Object resource, boolean portrail) {
                // A null resource falls back to the portrail drawable, and the flag picks the
                // option set. For example, loadImage(view, null, false) loads portrail with the
                // fit-center, def_img options.
                Glide.with(MyApplication.this)
                        .load(resource == null ? R.mipmap.portrail : resource)
                        .apply(portrail ? portrailRequestOptions : defaultRequestOptions).into(imageView);
            }

            @Override
            public void loadVideo(ImageView imageView, String localPath) {
            }

            @Override
            public boolean isPro(final Context context) {
                if (Constant.SHOW_UPGRADE_DIALOG &&
                        (int) SharedPreferencesUtil.getData("memberLevel", Integer.valueOf(0)) == 0) {
                    DialogUtils.showMessageDialog2(context, true, true, "Upgrade to Premium!",
                            "Subscribe to Premium Membership to", "unlimited private message to anyone!",
                            null, "Upgrade Now", new DialogUtils.OnButtonClickListener() {


                                @Override
                                public void onConfirm(View view) {
                                    Intent intent = new Intent(context, PaymentActivity.class);
                                    // NEW_TASK is required because startActivity here runs on the
                                    // Application, not on an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancle(View view) {
                                }
                            });
                    // Returns before the user answers the dialog, so the caller gets false
                    // whatever is tapped.
                    return false;
                }
                return true;
            }
        }, LoginActivity.class, PersonalDataActivity.class, FeedBackActivity.class, StartActivity.class);

    }

    String[] sss = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};

    private void setStatefils() {
        // Emits exactly one list, either the parsed states or an empty list, and never calls
        // onComplete.
        Observable.create(new ObservableOnSubscribe<List<StateBean1.LocationEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StateBean1.LocationEntity>> emitter) throws Exception {
                List<StateBean1.LocationEntity> statefils = new ArrayList<>();

                try {
                    InputStream fils = getAssets().open("LocationState.json");
                    int len;

                    // The buffer is sized from available(), and the loop keeps reading until read
                    // returns -1, so any further bytes are still appended.
                    byte[] bytes = new byte[fils.available()];
                    StringBuffer result = new StringBuffer();
                    while ((len = fils.read(bytes)) != -1) {
                        result.append(new String(bytes, 0, len, "utf8"));
                    }
                    fils.close();
                    StateBean1 stateBean = new Gson().fromJson(result.toString(), StateBean1.class);
                    statefils.addAll(stateBean.getLocation());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    emitter.onNext(statefils);
                }
            }
        }).


                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<StateBean1.LocationEntity>>() {
            @Override
            public void accept(List<StateBean1.LocationEntity> locationEntities) throws Exception {
                // Groups by parent. For example, entries A and B with parent X and C with parent Y
                // give statemap {X: [A, B], Y: [C]}. A null parent is a valid HashMap key, so such
                // entries group under null.
                for (StateBean1.LocationEntity state : locationEntities) {
                    if (statemap.get(state.getStateParent()) == null) {
                        List<StateBean1.LocationEntity> states = new ArrayList<>();
                        states.add(state);
                        statemap.put(state.getStateParent(), states);
                    } else {
                        statemap.get(state.getStateParent()).add(state);
                    }
                }

                // Logs the number of distinct parents, not the number of states.
                Log.e("aaaaaaaa", "" + MyApplication.statemap.size());
            }
        });


        SharedPreferencesUtil.getInstance(this, "mpwhshare");
    }

    private void setCityfils() {
        // Mirrors setStatefils for LocationCity.json, grouping by getCityParent into citymap.
        // Failures are also swallowed and produce an empty emission.
        Observable.create(new ObservableOnSubscribe<List<CityBean.LocationEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityBean.LocationEntity>> emitter) throws Exception {
                List<CityBean.LocationEntity> cityfils = new ArrayList<>();

                try {
                    InputStream fils = getAssets().open("LocationCity.json");
                    int len;

                    byte[] bytes = new byte[fils.available()];
                    StringBuffer result = new StringBuffer();
                    while ((len = fils.read(bytes)) != -1) {
                        result.append(new String(bytes, 0, len, "utf8"));
                    }
                    fils.close();
                    CityBean cityBean = new Gson().fromJson(result.toString(), CityBean.class);
                    cityfils.addAll(cityBean.getLocation());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    emitter.onNext(cityfils);
                }
            }
        }).


                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CityBean.LocationEntity>>() {
            @Override
            public void accept(List<CityBean.LocationEntity> locationEntities) throws Exception {
                // For example, cities P and Q with parent X give citymap {X: [P, Q]}. Adding more
                // cities with parent X appends them to that same list.
                for (CityBean.LocationEntity city : locationEntities) {
                    if (citymap.get(city.getCityParent()) == null) {
                        List<CityBean.LocationEntity> cities = new ArrayList<>();
                        cities.add(city);
                        citymap.put(city.getCityParent(), cities);
                    } else {
                        citymap.get(city.getCityParent()).add(city);
                    }
                }

                // Logs the number of distinct city parents.
                Log.e("aaaaaaaa", "" + MyApplication.citymap.size());
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
