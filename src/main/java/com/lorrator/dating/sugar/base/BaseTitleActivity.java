package com.lorrator.dating.sugar.base;

import android.widget.TextView;

/**
 * A screen with a title bar; the title view is bound by BaseTitleActivity_ViewBinding.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    protected TextView mTitleText;
}
