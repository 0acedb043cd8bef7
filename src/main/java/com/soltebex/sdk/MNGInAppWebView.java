/*
 * Shows a URL in a WebView activity and sends links the WebView should not open itself to other
 * apps. onCreate reads the URL from the launching intent's extras and builds the WebView. Its
 * client loads ordinary http and https pages in place. Store links, .apk files and other schemes
 * go to an ACTION_VIEW intent, and the activity closes once that intent starts. When no app takes
 * the intent, a fallback URL embedded in the link is loaded if one can be parsed; otherwise the
 * activity closes itself five seconds later unless navigation has moved on.
 */
package com.soltebex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltebex.sdk.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MNGInAppWebView extends Activity {
	private final static String TAG = MNGInAppWebView.class.getSimpleName();

    public static final String URL_EXTRA = "extra_url";
    
    private final static String FALLBACK_URL_KEY = "S.browser_fallback_url";
    
    /**
     * Updated on every intercepted URL; the delayed close compares it with mExceptionUrl to tell
     * whether a later link has been followed.
     */
    private String mLastUrl;
    private String mExceptionUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView, which runs later in
		// initializeInAppWebView.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		// Get the Intent that started the MNGInAppWebView activity
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			finish();
		else {
			String mUrl = bundle.getString(URL_EXTRA);
			initializeInAppWebView(mUrl);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initializeInAppWebView(String url) {
		WebView mWebView = new WebView(this);
        setContentView(mWebView);
        // Configure the WebView
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                if (urlString == null) {
                    return false;
                }

                Uri uri = Uri.parse(urlString);
                String host = uri.getHost();
                mLastUrl = urlString;

                // Play Store hosts and .apk downloads are sent out even over http or https, so
                // they reach an app that can handle them instead of being rendered here.
                if ((urlString.startsWith("http:") || urlString.startsWith("https:")) &&
                        (!("play.google.com".equals(host) || "market.android.com".equals(host)) && !urlString.endsWith(".apk"))) {
                    view.loadUrl(urlString);
                    return true;
                }

                try {
                    Intent clickIntent = new Intent(Intent.ACTION_VIEW, uri);
                    clickIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the intent to be resolved by its
                    // data and browsable category alone.
                    clickIntent.setComponent(null);
                    clickIntent.setSelector(null);
                    startActivity(clickIntent);
                    finish();
                    return true;
                } catch (ActivityNotFoundException e) {
                    Logger2.warn(TAG, "Unable to start activity for " + urlString + ". Ensure that your phone can handle this intent");
                    if(!loadFallBackUrl(urlString, view)) {
                        Logger2.warn(TAG, "No fall back url was provided");
                        mExceptionUrl = urlString;
                    }else{
                        Logger2.debug(TAG, "Loading fallback url");
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Finishes only if, five seconds on, the URL that failed is still the
                            // last one intercepted; following any other link in the meantime keeps
                            // the activity open.
                            if(mExceptionUrl != null && mLastUrl != null && mLastUrl.equals(mExceptionUrl)) {
                                finish();
                            }
                        }
                    }, 5000);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Activities and WebViews measure progress with different scales.
                Activity activity = (Activity) view.getContext();
                activity.setTitle("Loading...");
                // The WebView reports progress from 0 to 100, while the activity progress bar
                // spans 0 to 10000, hence the factor of 100.
                activity.setProgress(progress * 100);
                if (progress == 100) {
                    activity.setTitle(view.getUrl());
                }
            }
        });
		mWebView.loadUrl(url);
	}

    private boolean loadFallBackUrl(String errorUrl, WebView view) {
        if(errorUrl.isEmpty() || !errorUrl.contains(FALLBACK_URL_KEY)) {
            return false;
        }

        // Splitting on the key must give exactly two pieces. The key appearing twice gives more,
        // and the key at the very end gives one, because split drops the trailing empty piece.
        String[] segments = errorUrl.split(FALLBACK_URL_KEY);
        if(segments == null || segments.length != 2) {
            return false;
        }

        if(segments[1] == null || segments[1].isEmpty()) {
            return false;
        }

        // substring(1, ...) skips the "=" after the key. When ";end" is missing there is no
        // fallback URL to load.
        int endIndex = segments[1].indexOf(";end");
        if(endIndex < 1) {
            return false;
        }
        // For a tail of "=abc%2Fd;end", endIndex is 8, the substring is "abc%2Fd" and decoding
        // yields "abc/d". An endIndex of 0 means ";end" directly follows the key, leaving nothing
        // to load.
        String fallBackUrl = segments[1].substring(1, endIndex);

        try {
            String decodedUrl = URLDecoder.decode(fallBackUrl, "UTF-8");

            view.loadUrl(decodedUrl);
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 decoding is unavailable, the raw, still-encoded text is loaded.
            view.loadUrl(fallBackUrl);
        }

        return true;
    }
}
