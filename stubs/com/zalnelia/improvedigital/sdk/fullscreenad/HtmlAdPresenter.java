// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): shows an HTML full-screen ad in
// a web view.
package com.zalnelia.improvedigital.sdk.fullscreenad;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.concurrent.Executor;

import data.AdData;
import display.HtmlWebViewClient;
import events.AdEventChannel;
import logging.Logger2;

public class HtmlAdPresenter extends FullScreenAdPresenter {

    private final HtmlWebViewClient webViewClient;

    public HtmlAdPresenter(Activity activity, AdEventChannel eventChannel, Executor taskExecutor, Logger2 logger,
            HtmlWebViewClient webViewClient, AdData adData) {
        super(activity, eventChannel, adData);
        this.webViewClient = webViewClient;
    }

    @Override
    public View createView() {
        WebView webView = new WebView(activity);
        webView.setWebViewClient(webViewClient);
        return webView;
    }
}
