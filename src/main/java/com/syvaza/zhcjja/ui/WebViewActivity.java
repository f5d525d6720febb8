package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.Utils;

/**
 * Shows a web page. The "url" extra is either a server path such as "/route/toX/{uuid}", which is
 * joined to the server address, or an absolute http address, which is loaded as given.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_web_view);
        ((TextView) findViewById(R.id.screen_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.screen_back).setOnClickListener(this);

        String url = getIntent().getStringExtra("url");
        if (url.startsWith("/")) {
            url = Utils.joinUrl(this, url);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
