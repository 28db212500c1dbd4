/*
 * Shows a two-page pager with AskFragment at index 0 and AnswerFragment at index 1. Two text tabs
 * sit above the pager. Tapping tv_nosugar or tv_sugar restyles both labels, shows the matching
 * indicator view with a scale-in animation, and moves the pager to that index. Tab styling changes
 * only through these taps, because no page-change listener is registered. Swiping pages therefore
 * leaves the labels as they were.
 */
package com.lorrator.dating.sugar.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.fragment.AnswerFragment;
import com.lorrator.dating.sugar.fragment.BaseQAFragment.AskFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class AnswerAskActivity extends BaseActivity {
    @Override
    public void initView() {
        // The back button only finishes this activity.
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Makes the window full screen and uses top_view to pad for the status bar.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        // The page order is fixed here: 0 is AskFragment and 1 is AnswerFragment. sugarSel and
        // onClick rely on these indices.
        mFragments = new ArrayList<>();
        mFragments.add(new AskFragment());
        mFragments.add(new AnswerFragment());
        // The adapter hands out the prebuilt fragment instances and reports a count of 2.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_answer_ask;
    }

    /**
     * For 0, it highlights tv_nosugar in color F50C95 at 18sp, dims tv_sugar to white at 16sp and
     * shows view_nosugar. For 1, it does the reverse. Other values do nothing.
     */
    private void sugarSel(int i) {
        switch (i) {
            case 0:
                switchClick(0);
                tv_nosugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_nosugar.setTextSize(18);
                tv_sugar.setTextColor(Color.WHITE);
                tv_sugar.setTextSize(16);

                view_sugar.setVisibility(View.INVISIBLE);
                view_nosugar.setVisibility(View.VISIBLE);

                // Animates only after the view is made visible, so the scale-in can be seen.
                viewAnimation(view_nosugar);
                break;
            case 1:
                switchClick(1);
                tv_nosugar.setTextColor(Color.WHITE);
                tv_nosugar.setTextSize(16);
                tv_sugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_sugar.setTextSize(18);

                view_sugar.setVisibility(View.VISIBLE);
                view_nosugar.setVisibility(View.INVISIBLE);
                viewAnimation(view_sugar);
                break;
            default:
        }
    }

    /**
     * Moves with smooth scrolling.
     */
    private void switchClick(int index) {
        mViewPager.setCurrentItem(index, true);
    }

    @BindView(R.id.view_sugar)
    View view_sugar;
    @BindView(R.id.view_nosugar)
    View view_nosugar;
    @BindView(R.id.tv_nosugar)
    TextView tv_nosugar;
    @BindView(R.id.tv_sugar)
    TextView tv_sugar;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    ArrayList<Fragment> mFragments;

    /**
     * The two indicator views are wired here but do nothing when tapped. Only the two labels
     * switch pages.
     */
    @OnClick({R.id.view_nosugar, R.id.view_sugar, R.id.tv_nosugar, R.id.tv_sugar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_nosugar:
                break;
            case R.id.view_sugar:

                break;
            case R.id.tv_nosugar:
                sugarSel(0);
                // Repeats the page change that sugarSel already made, this time without the
                // smooth-scroll flag.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_sugar:
                sugarSel(1);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Scales the view from 0 to 1 on both axes over 500 ms, with deceleration, around its center.
     * The pivot uses integer division, so a width of 61 gives pivotX 30. Before layout the width
     * is 0, so the pivot falls at the corner.
     */
    private void viewAnimation(View view) {
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        mAnimatorSet.setDuration(500);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(scaleX).with(scaleY);//两个动画同时开始
        mAnimatorSet.start();
    }
}
