/*
 * WebViewClient for the VPAID player that reports every in-page navigation as an ad click instead
 * of loading it, and starts playback once the bundled player page has loaded.
 */
package com.soltebex.sdk.perf.vpaid;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Custom web view client
 *
 */
public class VpaidWebViewClient extends WebViewClient {

    private VpaidEventListener listener;

    public VpaidWebViewClient(VpaidEventListener eventListener){
        this.listener = eventListener;
    }

    @Override
    public void onPageCommitVisible(WebView webView, String s) {
    }

    /**
     * Returning true keeps the WebView on the player page and leaves the URL to the listener; this
     * overload serves older platform versions.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        listener.onUrlClicked(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        listener.onUrlClicked(request.getUrl().toString());
        return true;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if(s.endsWith("www/vpaid_player.html")){
            webView.loadUrl("javascript:play()");
        }
    }
}
