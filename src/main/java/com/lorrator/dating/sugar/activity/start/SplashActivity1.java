/*
 * Runs a start screen offering sign-up or sign-in. initView sets a full-screen status bar and
 * sizes a bottom spacer to the height from getBottomKeyboardHeight(). onClick opens the chosen
 * screen with a left-push transition.
 */
package com.lorrator.dating.sugar.activity.start;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.login.LoginActivity;
import com.lorrator.dating.sugar.activity.login.SignUp1Activity;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

public class SplashActivity1 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bottom_view)
    View bottom_view;

    @Override
    public void initView() {
        ImmersionBar
                .with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .fitsSystemWindows(true)
                .init();

        // The spacer is as wide as its parent and as tall as getBottomKeyboardHeight() returns.
        // LinearLayout.LayoutParams suits a LinearLayout parent.
        bottom_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getBottomKeyboardHeight()));

        Log.e("aaaaaaaaa","---------"+getBottomKeyboardHeight());
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }




    /**
     * The annotation routes only these two buttons here. Any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.signupBtn, R.id.signinBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signupBtn:
                startActivity(new Intent(SplashActivity1.this,SignUp1Activity.class));
                // overridePendingTransition must follow startActivity to replace the default
                // animation for that transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.signinBtn:
                startActivity(new Intent(SplashActivity1.this,LoginActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }


}
