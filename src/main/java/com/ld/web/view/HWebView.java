/*
 * Provides a WebView that is fully configured when it is built and that tears itself down when a
 * lifecycle owner it observes is destroyed. The constructor stores the cache flag before applying
 * settings, because the cache mode depends on it. Settings enable JavaScript, DOM storage and a
 * wide viewport, and append a suffix to the user agent. The back key either steps back through
 * page history or is swallowed, depending on blockBack.
 */
package com.ld.web.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;

public class HWebView extends WebView implements DefaultLifecycleObserver {
    /**
     * When true and history exists, Back is consumed without navigating.
     */
    public boolean blockBack;
    public Listener listener;
    public boolean useCache;

    public interface Listener {
        void onResult(int value);
    }

    public HWebView(Context context, boolean useCache) {
        super(context);
        this.useCache = useCache;
        this.initSettings(context);
    }

    private void initSettings(Context context) {
        WebSettings settings = this.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // Online: always fetch fresh; offline: fall back to the cache only when enabled.
        try {
            if (NetworkUtils.isConnected()) {
                // Mode 2 is LOAD_NO_CACHE and mode 1 is LOAD_CACHE_ELSE_NETWORK.
                settings.setCacheMode(2);
            } else if (this.useCache) {
                settings.setCacheMode(1);
            } else {
                settings.setCacheMode(2);
            }
        } catch (SecurityException e) {
            settings.setCacheMode(2);
        }

        settings.setUseWideViewPort(true);
        // The default agent is kept and the suffix is appended to it.
        settings.setUserAgentString(settings.getUserAgentString() + "/ExampleApp");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clearWebData() {
        this.clearCache(true);
        this.clearHistory();
        this.clearFormData();
    }

    @Override
    public void loadUrl(String url) {
        // A null or empty URL is ignored silently.
        if (!TextUtils.isEmpty(url)) {
            super.loadUrl(url);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);

        // Any exception is printed and swallowed, so teardown stops at the first failing step.
        // destroy() comes last because the view cannot be used after it.
        try {
            ViewGroup parent = (ViewGroup) this.getParent();
            if (parent != null) {
                parent.removeView(this);
            }

            this.removeAllViews();
            this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            this.setListener(null);
            this.stopLoading();
            this.setWebViewClient(null);
            this.setWebChromeClient(null);
            this.clearWebData();
            this.removeAllViewsInLayout();
            // This passes the empty-URL guard in loadUrl, so the blank page loads.
            this.loadUrl("about:blank");
            this.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.blockBack && keyCode == KeyEvent.KEYCODE_BACK) {
            // If there is no history, the key goes to the default handling, which lets the host
            // react to Back.
            return this.canGoBack() ? true : super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here. Even with no history it returns true, so the host
            // never sees the key.
            if (this.canGoBack()) {
                this.goBack();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
