// Stand-in for ImmersionBar (com.gyf.barlibrary): transparent status bar with the content laid out
// under it, and a placeholder view sized to the status bar's height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarViewId;
    private boolean fitsSystemWindows;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    // The content always goes under the status bar here; the navigation bar is left alone.
    public ImmersionBar fullScreen(boolean fullScreen) {
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status-bar text is set only through the API 23 light-status-bar flag; ImmersionBar
        // also uses the MIUI and Flyme calls for dark text.
        if (Build.VERSION.SDK_INT >= 23) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        // Nothing here makes the status bar see-through below API 21, while ImmersionBar gives a
        // translucent status bar from API 19.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (fitsSystemWindows) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        View bar = statusBarViewId != 0 ? activity.findViewById(statusBarViewId) : null;
        if (bar != null) {
            int height = 0;
            int res = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (res > 0) {
                height = activity.getResources().getDimensionPixelSize(res);
            }
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            lp.height = height;
            bar.setLayoutParams(lp);
        }
    }
}
