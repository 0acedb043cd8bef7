/*
 * Ad web view that hands link taps to a WebViewListener and, once a page finishes loading, opens a
 * viewability session for itself through OmSessionManager. Link loads are intercepted only after
 * isFinished() reports true. Until then the WebView follows navigation itself; after that, URLs go
 * to the listener. The page-finished callback runs in a fixed order: create the session, report
 * obstructions, start the session, then signal that an impression is ready.
 */
package com.soltebex.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltebex.sdk.perf.adwidget.BaseWebView;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.viewability.MAdvertiseOMConfigurationListener;
import com.soltebex.sdk.viewability.OmSessionManager;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public class MNGWebView extends BaseWebView {

    public interface WebViewListener {
        void onClick(String url);
    }

    private WebViewListener listener;
    // Optional. When null, the obstruction and impression notifications are skipped, but the
    // session is still created and started.
    private final MAdvertiseOMConfigurationListener omConfigListener;

    @SuppressLint("SetJavaScriptEnabled")
    public MNGWebView(Context context, WebViewListener listener, MAdvertiseOMConfigurationListener omConfigListener) {
        super(context);
        this.listener = listener;
        this.omConfigListener = omConfigListener;

        setupWebViewClient();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupWebViewClient() {
        setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Before isFinished() is true this returns false and the WebView loads the URL
                // itself. Afterwards it returns true, cancelling the load, and the URL reaches the
                // listener if one is set.
                if (isFinished() && listener != null) {
                    listener.onClick(url);
                }
                return isFinished();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.log("MNGWebViewTAG", "Page Finished");

                // Obstructions are reported between creating and starting the session, and
                // impression readiness is signalled only after the start.
                OmSessionManager.getInstance().createSession(MNGWebView.this);
                if (omConfigListener != null) {
                    omConfigListener.notifyObstructionsOn(MNGWebView.this);
                }

                OmSessionManager.getInstance().startSession(MNGWebView.this);
                if (omConfigListener != null) {
                    omConfigListener.notifyImpressionReadyOn(MNGWebView.this);
                }
            }
        });
    }

    // Only draw once the view has a size
    @Override
    public void draw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            super.draw(canvas);
        }
    }
}
