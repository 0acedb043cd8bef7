/*
 * Shows a VAST companion ad in a web view and reports taps on it as companion clicks. The
 * constructor installs the WebViewClient before loading, so its callbacks cover the first page.
 * Only static image resources are loaded here, as inline HTML that wraps the image in a link.
 * Tapping the link triggers shouldOverrideUrlLoading, which hands the companion's click-through
 * URL, not the tapped one, to the WebViewListener.
 */
package com.soltebex.sdk.vast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltebex.sdk.perf.adwidget.BaseWebView;
import com.soltebex.sdk.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.vast.util.MNGResource;

@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
public class MNGVastWebView extends BaseWebView {
    private boolean pageFinished;
    private MNGCompanionAdConfiguration companionConfig;
    private MNGResource resource;
    private WebViewListener webViewListener;

    public interface WebViewListener {
        void onClick(String url);
    }

    public MNGVastWebView(Context context, MNGCompanionAdConfiguration companionConfig, WebViewListener webViewListener) {
        super(context);
        this.webViewListener = webViewListener;
        this.companionConfig = companionConfig;
        this.resource = companionConfig.getResource();
        setupWebViewClient();
        loadStaticImage();
    }

    private void loadStaticImage() {
        if (this.resource.getResourceType() == MNGResource.ResourceType.STATIC_RESOURCE && this.resource.getCreativeType() == MNGResource.CreativeType.IMAGE) {
            // The URL is HTML-escaped before it goes into the src attribute, and a null URL
            // becomes an empty src.
            String imageUrl = this.resource.getUrl() == null ? "" : TextUtils.htmlEncode(this.resource.getUrl());
            loadDataWithBaseURL(null, "<html><head></head><body style=\"margin:0;padding:0\"> <a href=\"https://www.google.com/\"><img src=\"" + imageUrl + "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\" /></a></body></html>", "text/html", "utf-8", null);
        }
    }

    private void setupWebViewClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The listener is told only when the inherited isFinished() is true; returning
                // that same value stops the WebView from navigating in that case and lets it load
                // the link otherwise.
                if (MNGVastWebView.this.isFinished() && MNGVastWebView.this.webViewListener != null) {
                    MNGVastWebView.this.webViewListener.onClick(MNGVastWebView.this.companionConfig.getClickThroughUrl());
                }
                return MNGVastWebView.this.isFinished();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Set on every finished load, never reset here, and exposed through
                // isPageFinished.
                MNGVastWebView.this.pageFinished = true;
            }
        });
    }

    public boolean isPageFinished() {
        return this.pageFinished;
    }
}
