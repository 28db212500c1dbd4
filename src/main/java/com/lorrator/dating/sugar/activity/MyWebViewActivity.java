/*
 * Shows a web page full-screen: initView sets up the status-bar spacing, the WebView and the back
 * button, then initData reads the "title" and "url" extras. A missing title shows as empty text,
 * and a missing or empty url loads nothing.
 */
package com.lorrator.dating.sugar.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class MyWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int intiLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        webView = findViewById(R.id.webview);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.webview_title)).setText(title == null ? "" : title);
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-right pair replaces the default closing transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
