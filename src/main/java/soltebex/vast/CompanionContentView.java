/*
 * Shows a VAST companion ad in a web view and reports taps on it to a listener. The constructor
 * installs a WebViewClient before it loads the markup, so the client is in place when the page
 * starts loading. Only a static image resource produces content. The image is wrapped in a link,
 * so a tap triggers a navigation, which the client turns into a listener call carrying the
 * configured click-through URL.
 */
package soltebex.vast;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltebex.sdk.perf.adwidget.BaseWebView;
import com.soltebex.sdk.perf.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.perf.vast.util.MNGResource;

public class CompanionContentView extends BaseWebView {
    /**
     * Set only by onPageFinished and exposed through isPageLoaded; it stays false for a view whose
     * resource produced no markup.
     */
    private boolean pageLoaded;
    private MNGResource resource;
    private CompanionListener clickListener;
    private MNGCompanionAdConfiguration companionConfig;

    public CompanionContentView(Context context, MNGCompanionAdConfiguration videoConfig, CompanionListener listener) {
        super(context);
        this.clickListener = listener;
        this.companionConfig = videoConfig;
        this.resource = companionConfig.getResource();
        setupTouchListener();
        loadCompanionHtml();
    }

    private void setupTouchListener() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While isFinished() is true, any navigation counts as a companion click: the
                // listener gets the configuration's click-through URL instead of the navigated
                // url, and returning true stops the web view from loading it. Otherwise the web
                // view loads the url normally.
                if (isFinished() && clickListener != null) {
                    clickListener.onCompanionClicked(companionConfig.getClickThroughUrl());
                }
                return isFinished();
            }
        });
    }

    private void loadCompanionHtml() {
        // Any other resource type or creative type leaves the web view blank.
        if (resource.getType() == MNGResource.ResourceType.STATIC_RESOURCE && resource.getCreativeType() == MNGResource.CreativeType.IMAGE) {
            String imageHtml = "<html><head></head>" +
                    "<body style=\"margin:0;padding:0\"> <a href=\"https://www.google.com/\">" +
                    "<img src=\"" + TextUtils.htmlEncode(String.valueOf(resource.getUrl())) + "\" width=\"100%\" style=\"max-width:100%;max-height:100%;\"" +
                    " /></a></body></html>";
            loadDataWithBaseURL(null, imageHtml, "text/html", "utf-8", null);
        }
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public interface CompanionListener {
        void onCompanionClicked(String clickUrl);
    }
}
