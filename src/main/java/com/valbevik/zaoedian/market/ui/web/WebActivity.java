/*
 * Shows a web page in a WebView with a progress bar and exposes a small JavaScript bridge to the
 * page. onCreate reads the address and title from the intent, falls back to a fixed address, and
 * loads the page. The WebViewClient keeps same-host links inside the view and sends other links to
 * an ACTION_VIEW intent. The WebChromeClient drives the progress bar and, when no title was
 * passed, sets the page's own title once.
 */
package com.valbevik.zaoedian.market.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.valbevik.zaoedian.market.R;
import com.valbevik.zaoedian.market.base.FxActivity;
import com.valbevik.zaoedian.market.util.BaseUtil;
import com.valbevik.zaoedian.market.util.StringUtil;

public class WebActivity extends FxActivity {
    @BindView(R.id.wb)
    WebView webView;
    @BindView(R.id.web_progress)
    ProgressBar pb;

    private String url;
    private String title;
    private boolean isTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBack();
        // JavaScript must be on for the page to reach the "app" bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the site this screen was opened on stays here, beside the "app" bridge;
                // links to other sites open in the browser.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebActivity.this.url).getHost())) {
                    // Loading here and returning true keeps same-host navigation inside this
                    // WebView.
                    view.loadUrl(url);
                } else {
                    // Hosts that differ are handed to whichever app handles ACTION_VIEW for that
                    // link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

        });
        // The field must be set before loadUrl, because the client above compares each
        // navigation's host against it.
        url = getIntent().getStringExtra("_url");
        title = getIntent().getStringExtra("_title");
        if (StringUtil.isEmpty(url)) {
            url = "https://api.example/";
        }
        url= StringUtil.checkUrl(url);
        webView.loadUrl(url);
        // An empty intent title is replaced by the page title later, in onProgressChanged.
        setTitle(title);
        // Makes each @JavascriptInterface method of this activity, here callPhone, callable from
        // page scripts as app.
        webView.addJavascriptInterface(this, "app");//前端设置的H5的名称
        //获取网页标题
        isTitle = true;
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar hides at 100 and shows again whenever a later load reports less.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                }
                if (isTitle) {
                    // With no intent title, the first non-empty page title seen during loading
                    // wins; with one, the check stops at once.
                    if (StringUtil.isEmpty(title)) {
                        if (webView.getTitle() != null && !"".equals(webView.getTitle())) {
                            setTitle(webView.getTitle());
                            isTitle = false;
                        }
                    } else {
                        isTitle = false;
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

        });
    }

    @Override
    protected void initView() {
        // Sets the layout that holds the R.id.wb WebView and the progress bar.
        setContentView(R.layout.activity_web);
        isShake = false;
    }

    /**
     * Page JavaScript calls this on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    public void callPhone(String phoneNum) {
        BaseUtil.callPhone(context,phoneNum);
    }

}
