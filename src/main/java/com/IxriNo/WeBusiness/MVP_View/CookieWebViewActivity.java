/*
 * startAction packs the url, cookie and title into extras, and initView reads them back. The
 * cookie is written to the app-wide CookieManager before loadUrl, so the first request already
 * carries it.
 */
package com.IxriNo.WeBusiness.MVP_View;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;

/**
 * A web page under the title bar, opened with its cookie when one is given.
 */
public class CookieWebViewActivity extends BaseActivity {
    public static void startAction(BaseActivity host, String url, String cookie, String title) {
        // A null cookie is stored as a null extra and read back as null.
        host.startActivity(CookieWebViewActivity.class, BundleBuilder.create("url", url).put("cookie", cookie).put("title", title).build());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_cookie_web_view;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        String cookie = getIntent().getStringExtra("cookie");
        // A null cookie skips setCookie, so cookies stored earlier for this url stay as they were.
        if (cookie != null) {
            CookieManager.getInstance().setCookie(url, cookie);
        }
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
