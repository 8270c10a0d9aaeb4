/*
 * Shows a web page in a WebView, with the URL and title taken from the URL and TITLE intent
 * extras. JavaScript is enabled and a loading message is shown, and showLoadingBlocking is called
 * when the page finishes loading. Leaving through the title's left button or the back key loads
 * about:blank before finishing. Each pause reloads the page.
 */
package cn.solridor.activity.mine;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.solridor.R;
import cn.solridor.base.BaseActivity;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private String title;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initLayout() {
        setContentView(R.layout.activity_webview);
        context = this;
        // getExtras() must return a bundle here; an intent started without extras makes this line
        // throw before anything is loaded.
        url = getIntent().getExtras().getString("URL");
        title = getIntent().getExtras().getString("TITLE");
        titleView = (TextView) findViewById(R.id.tv_title_text);
        titleView.setText(title);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        onMessage(context, "加载中");
        if (webView != null) {
            try {
                webView.setWebViewClient(
                        new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                showLoadingBlocking("加载完成");
                            }
                        }
                );
                webView.loadUrl(url);
                webView.reload();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_title_left: {
                // Same two steps as the back key in onKeyDown: load a blank page, then finish.
                webView.loadUrl("about:blank");
                finish();
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webView.loadUrl("about:blank");
            finish();
            // Returning true consumes the back key, so the default back handling in super does not
            // also run; every other key goes to super.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        webView.reload();
        super.onPause();
    }
}
