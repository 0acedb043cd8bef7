/*
 * Shows an ad response in a full-size MNGWebView inside a FrameLayout and forwards its events to
 * an AdListener. The constructor builds the web view and loads content at once, so listener
 * callbacks can fire before it returns. Content is either wrapped by OmSessionManager.prepareHtml
 * with the tracking pixel and verification script and loaded as inline HTML, or loaded by URL.
 * Clicks from the web view are macro-expanded and opened through DensityUtils, and destroy stops
 * the session, destroys the web view and detaches this view.
 */
package com.soltebex.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.soltebex.sdk.util.AdFormat;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.viewability.MAdvertiseOMConfigurationListener;
import com.soltebex.sdk.viewability.OmSessionManager;

@SuppressLint("SetJavaScriptEnabled")
public class MNGAdView extends FrameLayout implements MNGWebView.WebViewListener {
    private static final String TAG = MNGAdView.class.getSimpleName();
    /**
     * Handed to the web view when it is created in initWebView.
     */
    private final MAdvertiseOMConfigurationListener omListener;

    public interface AdListener {
        void onLoaded();
        void onFailedToLoad(String error);
        void onAdClicked();
    }

    private MNGWebView webView;
    private MNGAdResponse adResponse;
    private AdListener listener;

    public MNGAdView(Context context, MNGAdResponse adResponse, MAdvertiseOMConfigurationListener omConfigurationListener, AdListener listener) {
        super(context);

        // Fields are assigned before initWebView because loadContent reads adResponse and may call
        // the listener.
        this.listener = listener;
        this.omListener = omConfigurationListener;
        this.adResponse = adResponse;
        initWebView();
    }

    private void initWebView() {
        webView = new MNGWebView(getContext(), this, omListener);

        // On API 21 or later the web view uses compatibility mode for mixed content, letting some
        // insecure subresources load in secure pages.
        if(Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadContent();
    }

    /**
     * A null listener means clicked, loaded and failed events are dropped without notice.
     */
    private void notifyAdClicked() {
        if(listener != null) {
            Logger2.logDebug(TAG, "notify ad clicked");
            listener.onAdClicked();
        }
    }

    private void notifyLoaded() {
        if(listener != null) {
            Logger2.logDebug(TAG, "notify load succeeded");
            listener.onLoaded();
        }
    }

    private void notifyFailed(String error) {
        if(listener != null) {
            Logger2.logDebug(TAG, "notify ad Failed");
            listener.onFailedToLoad(error);
        }
    }

    private void loadContent() {
        try {
            // Inline HTML is used when the format is IMAGE or there is no content URL. Otherwise
            // an ad tag, if present, is also rendered inline. Only a content URL with no ad tag
            // goes through loadUrl and skips prepareHtml.
            if (adResponse.getFormat() == AdFormat.IMAGE || adResponse.getContentUrl() == null || "".equals(adResponse.getContentUrl())) {
                String htmlForOm = OmSessionManager.getInstance().prepareHtml(webView, adResponse.getContent(), adResponse.getTrackingPixel(), adResponse.getVerificationScript());
                Logger2.logDebug(TAG, "loading http web page with base url: " + adResponse.getBaseUrl());
                webView.loadDataWithBaseURL(adResponse.getBaseUrl(), htmlForOm, "text/html;charset=utf-8", "UTF-8", null);
                Logger2.logDebug(TAG, "loaded content");
            } else {
                if (adResponse.getAdTag() == null || adResponse.getAdTag().isEmpty()) {
                    webView.loadUrl(adResponse.getContentUrl());
                    Logger2.logDebug(TAG, "load url ");
                } else {
                    String htmlForOm = OmSessionManager.getInstance().prepareHtml(webView, adResponse.getAdTag(), adResponse.getTrackingPixel(), adResponse.getVerificationScript());
                    Logger2.logDebug(TAG, "loading http web page with base url: " + adResponse.getBaseUrl());
                    webView.loadDataWithBaseURL(adResponse.getBaseUrl(), htmlForOm, "text/html;charset=utf-8", "UTF-8", null);
                    Logger2.logDebug(TAG, "loaded downloaded html content");
                }
            }
            // Reported as soon as the load call returns, not when the page finishes; any Throwable
            // while preparing or loading becomes onFailedToLoad instead.
            notifyLoaded();
        }catch (Throwable e) {
            Logger2.logException(TAG, "Exception in show content", e);
            notifyFailed("Exception in show content");
        }
    }

    /**
     * Called by the web view on a click; macros in the URL are filled from this response before it
     * is opened, then the listener is told.
     */
    @Override
    public void onClick(String url) {
        String clickUrl = DensityUtils.replaceMacros(url, adResponse.getAdId(), adResponse.getUrlClick(), adResponse.getRequestBuilder(), adResponse.getAppKey());
        DensityUtils.openClickUrl(clickUrl, adResponse.getClickType(), getContext());
        notifyAdClicked();
    }

    /**
     * A second call skips web view cleanup since webView is null. An IllegalStateException from
     * stopSession is logged and ignored so the web view is still destroyed.
     */
    public void destroy() {
        if (webView != null) {
            try{
                OmSessionManager.getInstance().stopSession(webView);
            }catch(IllegalStateException ise){
                Logger2.logError(TAG, "Ignoring session stop " + ise);
            }
            webView.destroy();
            webView = null;
        }
        if(getParent() != null && getParent() instanceof ViewGroup){
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
