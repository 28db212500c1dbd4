package com.lorrator.dating.sugar.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout from intiLayout, binds the views, then runs initView and
 * initData. Every live activity is kept in CommonAction's list.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAction.getInstance().getlist().add(this);
        setContentView(intiLayout());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        CommonAction.getInstance().getlist().remove(this);
        super.onDestroy();
    }

    /**
     * Height of the navigation bar: the real screen height less the height given to the app.
     */
    public int getBottomKeyboardHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels - usableHeight;
    }
}
