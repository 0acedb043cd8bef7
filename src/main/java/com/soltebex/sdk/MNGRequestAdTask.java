/*
 * Runs an ad request on its own thread and completes the response before handing it to the
 * listener. After the base request, it downloads the OM script into the tracking pixel and
 * downloads HTML content into the ad tag for HTML ads that have a content URL. It then parses raw
 * VAST content and resolves the first VAST URL, each only when the response calls for it. An
 * AdRequestException, such as a null VAST result, stops the work and goes to onTaskFailed. cancel
 * clears the listener under the same lock, so no callback begins after cancel returns.
 */
package com.soltebex.sdk;

import android.text.TextUtils;

import com.soltebex.sdk.util.AdFormat;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.sdk.vast.VastParser;
import com.soltebex.sdk.vast.util.MNGVastConfiguration;
import com.soltebex.util.HttpUtils;
import com.soltebex.util.ResponseObject;

import java.util.HashMap;

public class MNGRequestAdTask extends Thread {

    private final String tag = MNGRequestAdTask.class.getSimpleName();
    private MNGRequestBuilder requestBuilder;
    private TaskListener listener;
    private VastParser vastParser;

    public MNGRequestAdTask(MNGRequestBuilder requestBuilder, TaskListener listener) {
        this.requestBuilder = requestBuilder;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();

        try {
            MNGAdResponse adResponse = (MNGAdResponse) new AdRequestHandler().requestAd(requestBuilder);

            Logger2.debug(tag, "adResponse.getOmScriptUrl() : " + adResponse.getOmScriptUrl());
            Logger2.debug(tag, "adResponse.getOmVerificationScript() : " + adResponse.getOmVerificationScript());
            // A failed script download stores null as the tracking pixel rather than failing the
            // request.
            if (adResponse.getOmScriptUrl() != null && !TextUtils.isEmpty(adResponse.getOmScriptUrl())) {
                adResponse.setTrackingPixel(fetchOmScript(adResponse.getOmScriptUrl()));
            }

            if (adResponse.getFormat() == AdFormat.HTML && !TextUtils.isEmpty(adResponse.getContentUrl())) {
                adResponse.setAdTag(fetchResponseHtml(adResponse.getContentUrl()));
            }

            // Both VAST steps can run for one response; the native step runs second, so its
            // configuration replaces the one set here.
            if (adResponse.isRawContent()) {
                fetchVastAd(adResponse);
            }

            if (adResponse.hasVastUrls()) {
                fetchNativeVast(adResponse);
            }

            // The fetches above still run after cancel; only delivery of the result is dropped.
            synchronized (this) {
                if (listener != null)
                    listener.onTaskSucceed(adResponse);
            }
        } catch (AdRequestException e) {
            synchronized (this) {
                if (listener != null)
                    listener.onTaskFailed(e);
            }
        }
    }

    /**
     * A callback already inside its synchronized block finishes before this can take the lock; the
     * thread itself is not interrupted.
     */
    public void cancel() {
        synchronized (this) {
            listener = null;
        }
    }

    private void fetchNativeVast(MNGAdResponse adResponse) throws AdRequestException {
        vastParser = new VastParser();
        // Only the first VAST URL is used.
        MNGVastConfiguration vastConfiguration = (MNGVastConfiguration) vastParser.parseFromUrl(adResponse.getVastUrls()[0], requestBuilder);
        if (vastConfiguration == null) {
            Logger2.error(tag, "fetch native vast failed..");
            throw new AdRequestException("Server error");
        }
        adResponse.setVastConfiguration(vastConfiguration);
        Logger2.debug(tag, "fetch native vast succeeded.");
    }

    private MNGVastConfiguration fetchVastAd(MNGAdResponse adResponse) throws AdRequestException {
        MNGVastConfiguration mngVastConfig = null;

        vastParser = new VastParser();

        // A non-empty content URL is fetched and parsed; otherwise the inline content is parsed.
        if (adResponse.getContentUrl() != null && !adResponse.getContentUrl().isEmpty()) {
            mngVastConfig = (MNGVastConfiguration) vastParser.parseFromUrl(adResponse.getContentUrl(), requestBuilder);
        } else {
            mngVastConfig = vastParser.parseFromContent(adResponse.getContent(), requestBuilder);
        }
        if (mngVastConfig == null) {
            Logger2.error(tag, "Fetch Vast Ad failed response null");
            throw new AdRequestException("Server error");
        } else {
            int adResponseCloseDelay = adResponse.getCloseAppearanceDelay();

            // The close delay is replaced by the skip offset divided by 1000 when a skip offset
            // exists and either the response delay is 0 or the offset is smaller than it. With a
            // delay of 0 and an offset of 5000, the delay becomes 5; with no offset, the delay is
            // left alone.
            if ((adResponseCloseDelay == 0
                    || (mngVastConfig.getSkipOffset() != null && mngVastConfig.getSkipOffset() < adResponseCloseDelay))
                    && mngVastConfig.getSkipOffset() != null) {

                adResponse.setCloseAppearanceDelay(mngVastConfig.getSkipOffset() / 1000);
            }
            adResponse.setVastConfiguration(mngVastConfig);
        }

        return mngVastConfig;
    }

    private String fetchOmScript(String omScriptUrl) {
        try {
            Logger2.debug("AdSdkOMTAG", "Fetching OM Script from url.");
            // Any exception, including a network failure, is logged and turned into a null body.
            ResponseObject responseObject = HttpUtils.executeRequest(omScriptUrl, new HashMap<String, String>());
            Logger2.debug(tag, "Fetching OM Script completed.responseObject : " + responseObject.getBody());
            return responseObject.getBody();
        } catch (Exception e) {
            Logger2.debug("AdSdkOMTAG", "Fetching OM Script failed, " + e);
        }
        return null;
    }

    private String fetchResponseHtml(String url) {
        try {
            Logger2.debug("AdSdkTAG", "Fetching response html from url: " + url);
            ResponseObject responseObject = HttpUtils.executeRequest(url, new HashMap<String, String>());
            Logger2.debug("AdSdkTAG", "Fetching response html completed.");
            return responseObject.getBody();
        } catch (Exception e) {
            Logger2.debug("AdSdkTAG", "Fetching response html failed, " + e);
        }
        return null;
    }

    public interface TaskListener {
        void onTaskSucceed(MNGAdResponse adResponse);

        void onTaskFailed(Exception exception);
    }
}
