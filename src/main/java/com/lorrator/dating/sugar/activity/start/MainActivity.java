/*
 * Runs the home screen: a two-page pager of MainFragmentOne and MainFragmentTwo with its own tab
 * strip, a LuxuryFragment that can take the pager's place, a left menu drawer and a right filter
 * drawer. The filter drawer edits pending fields only. saveFilter copies them into the static
 * Constant values and asks each MainFragmentOne that has a view to refresh. Places come from
 * CountryActivity either as result 1000 or through the sticky "city" LiveDataBus message, guarded
 * by waitingPlace. The back key closes the drawers and the luxury view before leaving.
 */
package com.lorrator.dating.sugar.activity.start;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.AnswerAskActivity;
import com.lorrator.dating.sugar.activity.LikeMeActivity;
import com.lorrator.dating.sugar.activity.PaymentActivity;
import com.lorrator.dating.sugar.activity.VisitorActivity;
import com.lorrator.dating.sugar.activity.login.location.CountryActivity;
import com.lorrator.dating.sugar.activity.password.ChangePasswordActivity;
import com.lorrator.dating.sugar.activity.setting.BlacklistActivity;
import com.lorrator.dating.sugar.activity.setting.FeedBackActivity;
import com.lorrator.dating.sugar.activity.userinfo.AboutMeActivity;
import com.lorrator.dating.sugar.activity.userinfo.PhotoActivity;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.base.Constant;
import com.lorrator.dating.sugar.fragment.LuxuryFragment;
import com.lorrator.dating.sugar.fragment.MainFragmentOne;
import com.lorrator.dating.sugar.fragment.MainFragmentTwo;
import com.lorrator.dating.sugar.model.UserInfo;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.LiveDataBus;
import com.lorrator.dating.sugar.utils.SPUtils;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.lorrator.dating.sugar.utils.UiUtils;
import com.lorrator.dating.sugar.view.DoubleSlideSeekBar;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Home: a pager of MainFragmentOne/Two (or Luxury Show over it), the left menu and the right
 * filter drawer, whose choice goes into base.Constant on save.
 */
public class MainActivity extends BaseActivity {
    /**
     * Separate request codes let onActivityResult tell the photo result from the place result.
     */
    private static final int REQUEST_PHOTO = 2;
    private static final int REQUEST_COUNTRY = 3;
    /**
     * The tag lets showLuxury find the single LuxuryFragment again on later calls.
     */
    private static final String TAG_LUXURY = "luxury";

    TextView tv_city;
    View view_city;
    TextView tv_states;
    View view_states;
    TextView tv_country;
    View view_country;
    public DrawerLayout drawer_layout;
    RoundedImageView imgsrc;
    RoundedImageView left_img;
    TextView nickNameTv;
    TextView editprofileTv;
    TextView messageTv;
    TextView luxyTv;
    TextView upgradeTv;
    TextView countTv;
    TextView settingTv;
    RelativeLayout mGuestRl;
    RelativeLayout mLikesRl;
    ViewPager viewpager;
    ImageView iv_filter;
    DoubleSlideSeekBar age_rank;
    LinearLayout ll_genders;
    TextView tv_female;
    TextView tv_male;
    TextView tv_all;
    TextView tv_save;
    View view_anywhere;
    View view_other;
    View view_nosugar;
    View view_sugar;
    TextView tv_nosugar;
    TextView tv_sugar;
    TextView tv_anywhere;
    TextView tv_other;
    View view_gray_bg;
    TextView tv_sel_country;
    TextView tv_sel_states;
    TextView tv_sel_city;
    View bottom_view;
    View bottom_view_left;
    ImageView gold_img;
    RelativeLayout messagelayout;
    TextView leftmessagetv;
    TextView mTvCenterTitle;
    View mLlCenterTop;
    ImageView leftfiandian;
    RelativeLayout gust_num_layout;
    TextView gust_num_tv;
    RelativeLayout likes_num_layout;
    TextView likes_num_tv;
    RelativeLayout wink_num_layout;
    TextView wink_num_tv;
    ImageView diandianimg;

    private View mTabs;
    private View mLuxuryContainer;
    private String imgpath;
    /**
     * True while the luxury view covers the pager; onBackPressed checks it.
     */
    private boolean luxuryShown;
    // The filter being edited in the right drawer; tv_save applies it.
    private String pendingGender;
    /**
     * false means anywhere and true means the chosen place; saveFilter copies it to
     * Constant.SHOW_LOCATION.
     */
    private boolean pendingShowLocation;
    /**
     * Only the ids are pending; the names live in the tv_sel_* views, and saveFilter does not
     * store them.
     */
    private String pendingCountryId;
    private String pendingStatesId;
    private String pendingCityId;
    // "city" is sticky: only a pick started here counts.
    private boolean waitingPlace;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        mTabs = findViewById(R.id.ll_tabs);
        mLuxuryContainer = findViewById(R.id.fl_luxury);
        // Both bottom spacers take the same height from getBottomKeyboardHeight, so the main view
        // and the left drawer line up.
        int navHeight = getBottomKeyboardHeight();
        bottom_view.getLayoutParams().height = navHeight;
        bottom_view_left.getLayoutParams().height = navHeight;
        gold_img.setVisibility(UiUtils.isPro() ? View.VISIBLE : View.GONE);
        mLlCenterTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The centre title bar is visible only while Luxury Show is on; tapping it goes
                // back to the tabs.
                showLuxury(false);
            }
        });
        LiveDataBus.get().with("city", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                // The guard matters because the sticky value may have been posted for a pick
                // started on another screen.
                if (intent == null || !waitingPlace) {
                    return;
                }
                waitingPlace = false;
                setPendingPlace(intent.getStringExtra("Country"), intent.getStringExtra("Countryid"),
                        intent.getStringExtra("State"), intent.getStringExtra("Stateid"),
                        intent.getStringExtra("City"), intent.getStringExtra("Cityid"));
            }
        });
    }

    @Override
    public void initData() {
        imgpath = getIntent().getStringExtra("imgpath");
        nickNameTv.setText(getIntent().getStringExtra("nickName"));
        loadAvatar();

        // Each start resets the age range to 18–80 and the location mode to anywhere. The place
        // ids come back from preferences, so a saved place survives even while it is switched off.
        Constant.LOW_AGE = "18";
        Constant.BIG_AGE = "80";
        // Searches the other gender by default: GENDER "1" gives "2", "2" gives "1", and anything
        // else gives "" (all).
        Constant.SEARCH_GENDER = "1".equals(Constant.GENDER) ? "2" : "2".equals(Constant.GENDER) ? "1" : "";
        Constant.SHOW_LOCATION = false;
        Constant.COUNTRY_ID_SEL = (String) SharedPreferencesUtil.getData("COUNTRY_ID_SEL", "");
        Constant.STATES_ID_SEL = (String) SharedPreferencesUtil.getData("STATES_ID_SEL", "");
        Constant.CITY_ID_SEL = (String) SharedPreferencesUtil.getData("CITY_ID_SEL", "");
        // Set to the same 18–80 as Constant, so saving without moving the thumbs keeps those ages.
        age_rank.setRange(18, 80);
        age_rank.setValues(18, 80);
        // The pending values start equal to the live filter, so the drawer opens showing what is
        // applied.
        pendingGender = Constant.SEARCH_GENDER;
        pendingShowLocation = false;
        setPendingPlace((String) SharedPreferencesUtil.getData("COUNTRY_NAME_SEL", ""), Constant.COUNTRY_ID_SEL,
                (String) SharedPreferencesUtil.getData("STATES_NAME_SEL", ""), Constant.STATES_ID_SEL,
                (String) SharedPreferencesUtil.getData("CITY_NAME_SEL", ""), Constant.CITY_ID_SEL);
        showGender();
        showLocationMode();

        // Tab labels come from preferences and are empty if none were stored.
        tv_nosugar.setText((String) SharedPreferencesUtil.getData("TITLE_1", ""));
        tv_sugar.setText((String) SharedPreferencesUtil.getData("TITLE_2", ""));
        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragmentOne());
        fragments.add(new MainFragmentTwo());
        // FragmentPagerAdapter adds its fragments to this fragment manager, which is where
        // saveFilter looks for MainFragmentOne.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps the tab strip in step with swipes.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        viewpager.setCurrentItem(0);
        // setCurrentItem(0) on a new pager fires no page change, so the first tab is highlighted
        // directly.
        showTab(0);
    }

    private void loadAvatar() {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.portrail).error(R.mipmap.portrail);
        // With no avatar path Glide gets null and shows the portrait image instead of requesting a
        // bare base URL.
        String url = imgpath == null || imgpath.length() == 0 ? null : HttpUtils.imgbaseurl + imgpath;
        Glide.with(this).load(url).apply(options).into(left_img);
        Glide.with(this).load(url).apply(options).into(imgsrc);
    }

    private void showTab(int i) {
        int on = getResources().getColor(R.color.color_F50C95);
        tv_nosugar.setTextColor(i == 0 ? on : 0xff666666);
        // The selected tab is accent-coloured at size 18; the other is grey at 16.
        tv_nosugar.setTextSize(i == 0 ? 18 : 16);
        tv_sugar.setTextColor(i == 1 ? on : 0xff666666);
        tv_sugar.setTextSize(i == 1 ? 18 : 16);
        // INVISIBLE rather than GONE keeps the underline's space, so the tabs do not shift.
        view_nosugar.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
        view_sugar.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    // Luxury Show is added once, then shown/hidden over the pager.
    private void showLuxury(boolean show) {
        luxuryShown = show;
        mTabs.setVisibility(show ? View.GONE : View.VISIBLE);
        mLlCenterTop.setVisibility(show ? View.VISIBLE : View.GONE);
        viewpager.setVisibility(show ? View.GONE : View.VISIBLE);
        mLuxuryContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // Looked up by tag on each call, so the fragment is created only on the first show.
        Fragment luxury = getSupportFragmentManager().findFragmentByTag(TAG_LUXURY);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding before the first show finds no fragment and adds nothing.
        if (show && luxury == null) {
            ft.add(R.id.fl_luxury, new LuxuryFragment(), TAG_LUXURY);
        } else if (show) {
            ft.show(luxury);
        } else if (luxury != null) {
            ft.hide(luxury);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved; the
        // change is then lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Null parts become empty text and ids; a country-only pick passes "" for the rest, clearing
     * any earlier state and city.
     */
    private void setPendingPlace(String country, String countryId, String state, String stateId, String city, String cityId) {
        pendingCountryId = countryId == null ? "" : countryId;
        pendingStatesId = stateId == null ? "" : stateId;
        pendingCityId = cityId == null ? "" : cityId;
        tv_sel_country.setText(country == null ? "" : country);
        tv_sel_states.setText(state == null ? "" : state);
        tv_sel_city.setText(city == null ? "" : city);
    }

    private void showGender() {
        int on = getResources().getColor(R.color.color_F50C95);
        // pendingGender "2" highlights female, "1" male and "" all.
        tv_female.setTextColor("2".equals(pendingGender) ? on : 0xff666666);
        tv_male.setTextColor("1".equals(pendingGender) ? on : 0xff666666);
        tv_all.setTextColor("".equals(pendingGender) ? on : 0xff666666);
    }

    private void showLocationMode() {
        int on = getResources().getColor(R.color.color_F50C95);
        // The chosen option's bar takes the accent colour; while anywhere is chosen, the gray
        // cover is shown over the place rows.
        view_anywhere.setBackgroundColor(pendingShowLocation ? 0xffcccccc : on);
        view_other.setBackgroundColor(pendingShowLocation ? on : 0xffcccccc);
        tv_anywhere.setTextColor(pendingShowLocation ? 0xff666666 : on);
        tv_other.setTextColor(pendingShowLocation ? on : 0xff666666);
        view_gray_bg.setVisibility(pendingShowLocation ? View.GONE : View.VISIBLE);
    }

    private void pickPlace() {
        // Set before launching so the bus accepts only a pick started here.
        waitingPlace = true;
        startActivityForResult(new Intent(this, CountryActivity.class), REQUEST_COUNTRY);
    }

    private void saveFilter() {
        // Ages are read from the seek bar only here; until then the bar itself holds the pending
        // ages.
        Constant.LOW_AGE = String.valueOf(age_rank.getLowValue());
        Constant.BIG_AGE = String.valueOf(age_rank.getHighValue());
        Constant.SEARCH_GENDER = pendingGender;
        Constant.SHOW_LOCATION = pendingShowLocation;
        // Place ids are copied whatever the location mode.
        Constant.COUNTRY_ID_SEL = pendingCountryId;
        Constant.STATES_ID_SEL = pendingStatesId;
        Constant.CITY_ID_SEL = pendingCityId;
        drawer_layout.closeDrawer(Gravity.RIGHT);
        // Only MainFragmentOne instances that have a view are refreshed; MainFragmentTwo is not
        // told of the new filter here.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragmentOne && f.getView() != null) {
                SmartRefreshLayout refresh = f.getView().findViewById(R.id.refresh_layout);
                if (refresh != null) {
                    refresh.autoRefresh();
                }
            }
        }
    }

    private void showSettings() {
        // Item 0 opens the blacklist; any other item opens feedback.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"Blacklist", "Feedback"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MainActivity.this,
                                which == 0 ? BlacklistActivity.class : FeedBackActivity.class));
                    }
                }).show();
    }

    /**
     * One handler for every clickable view, chosen by id. Filter choices only change pending state
     * until tv_save is tapped.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgsrc:
                drawer_layout.openDrawer(Gravity.LEFT);
                break;
            case R.id.iv_filter:
                drawer_layout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_nosugar:
                showLuxury(false);
                viewpager.setCurrentItem(0);
                showTab(0);
                break;
            case R.id.tv_sugar:
                showLuxury(false);
                viewpager.setCurrentItem(1);
                showTab(1);
                break;
            case R.id.tv_female:
                pendingGender = "2";
                showGender();
                break;
            case R.id.tv_male:
                pendingGender = "1";
                showGender();
                break;
            case R.id.tv_all:
                pendingGender = "";
                showGender();
                break;
            case R.id.tv_anywhere:
            case R.id.view_anywhere:
                pendingShowLocation = false;
                showLocationMode();
                break;
            case R.id.tv_other:
            case R.id.view_other:
                pendingShowLocation = true;
                showLocationMode();
                break;
            case R.id.tv_country:
            case R.id.view_country:
            case R.id.tv_sel_country:
            case R.id.tv_states:
            case R.id.view_states:
            case R.id.tv_sel_states:
            case R.id.tv_city:
            case R.id.view_city:
            case R.id.tv_sel_city:
                pickPlace();
                break;
            case R.id.tv_save:
                saveFilter();
                break;
            case R.id.left_img:
                Intent photo = new Intent(this, PhotoActivity.class);
                photo.putExtra("url", imgpath);
                // PhotoActivity gets the current path and code "0"; onActivityResult reads a new
                // path from its "url" extra.
                photo.putExtra("code", "0");
                startActivityForResult(photo, REQUEST_PHOTO);
                break;
            case R.id.editprofileBtn:
                // The editor shows the saved text and sends only a changed one.
                HttpUtils.getUserInfo(SPUtils.getInt("userid"), new RequestBack() {
                    @Override
                    public void success(BaseJson json) {
                        Gson gson = new Gson();
                        // Round-trips the data through JSON to turn the untyped data field into a
                        // UserInfo.
                        UserInfo me = gson.fromJson(gson.toJson(json.getData()), UserInfo.class);
                        // A null UserInfo sends a null about_me extra.
                        startActivity(new Intent(MainActivity.this, AboutMeActivity.class)
                                .putExtra("about_me", me == null ? null : me.getTempStr1st()));
                    }

                    @Override
                    public void error(String msg) {
                        UiUtils.showToast(MainActivity.this, msg);
                    }
                });
                break;
            case R.id.messageBtn:
            // messageBtn and wink_rl open the same screen.
            case R.id.wink_rl:
                startActivity(new Intent(this, AnswerAskActivity.class));
                break;
            case R.id.likes_rl:
                startActivity(new Intent(this, LikeMeActivity.class));
                break;
            case R.id.guest_rl:
                startActivity(new Intent(this, VisitorActivity.class));
                break;
            case R.id.luxyBtn:
                // The menu closes first so the luxury view is in sight at once.
                drawer_layout.closeDrawer(Gravity.LEFT);
                showLuxury(true);
                mTvCenterTitle.setText("Luxury Show");
                break;
            case R.id.upgradeBtn:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case R.id.countBtn:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.settingBtn:
                showSettings();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            // Replaces the path and reloads both avatar views from it.
            imgpath = data.getStringExtra("url");
            loadAvatar();
        } else if (requestCode == REQUEST_COUNTRY && resultCode == 1000 && data != null) {
            // A country with no states or cities to choose.
            waitingPlace = false;
            setPendingPlace(data.getStringExtra("str"), data.getStringExtra("strid"), "", "", "", "");
        }
    }

    @Override
    public void onBackPressed() {
        // Back undoes the outermost layer first: the left drawer, then the right drawer, then the
        // luxury view, and only then leaves the screen.
        if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
            drawer_layout.closeDrawer(Gravity.RIGHT);
        } else if (luxuryShown) {
            showLuxury(false);
        } else {
            super.onBackPressed();
        }
    }
}
