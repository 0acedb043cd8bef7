/*
 * Wraps one OMID ad session around a single ad view. It holds the context and configuration built
 * at construction, and the AdSession, AdEvents and MediaEvents objects that createAdSession builds
 * later. The three-argument constructor builds an HTML context by casting the view to WebView. The
 * other constructor first collects a verification script resource, then builds a native context
 * from it, choosing creative type and media-event ownership from its video and native flags.
 * createAdSession, startAdSession and signalImpression move sessionState to 10, 20 and 30, and
 * endSession finishes the session and sets -10; the video event methods throw
 * IllegalStateException until a video session's media events exist.
 */
package app.viewability;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.madvertise.adsession.AdEvents;
import com.iab.omid.library.madvertise.adsession.AdSession;
import com.iab.omid.library.madvertise.adsession.AdSessionConfiguration;
import com.iab.omid.library.madvertise.adsession.AdSessionContext;
import com.iab.omid.library.madvertise.adsession.CreativeType;
import com.iab.omid.library.madvertise.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.madvertise.adsession.ImpressionType;
import com.iab.omid.library.madvertise.adsession.Owner;
import com.iab.omid.library.madvertise.adsession.Partner;
import com.iab.omid.library.madvertise.adsession.VerificationScriptResource;
import com.iab.omid.library.madvertise.adsession.media.InteractionType;
import com.iab.omid.library.madvertise.adsession.media.MediaEvents;
import com.iab.omid.library.madvertise.adsession.media.PlayerState;
import com.iab.omid.library.madvertise.adsession.media.Position;
import com.iab.omid.library.madvertise.adsession.media.VastProperties;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OmidAdSession {

    /**
     * Partner identity passed into whichever session context is built; it is fixed for the
     * object's life.
     */
    private final Partner partner;

    private AdSession adSession;
    private AdEvents adEvents;
    private MediaEvents mediaEvents;
    /**
     * Stays false for the WebView constructor, so every video method on such a session throws.
     */
    private boolean isVideo;

    private AdSessionContext sessionContext;
    private AdSessionConfiguration sessionConfiguration;

    /**
     * Lifecycle marker: 0 at construction, 10 after createAdSession, 20 after startAdSession, 30
     * after a successful impression and -10 after endSession; checks against -10 match only the
     * ended state, not the initial 0.
     */
    private int sessionState;
    private View adView;
    /**
     * Receives at most one VerificationScriptResource, added by the constructor before the native
     * context is built from this list.
     */
    private List verificationResources = new ArrayList();

    /**
     * Builds an HTML display context for a WebView ad; isVideo stays false and no verification
     * resource is collected.
     */
    OmidAdSession(View adView, Partner partner, String vendorKey) {
        this.adView = adView;
        this.partner = partner;
        createSessionContext(vendorKey);
    }

    /**
     * Guard used by every media event method: a non-video session fails first, then a video
     * session whose createAdSession has not run yet, since mediaEvents is still null.
     */
    private void checkVideoReady() {
        if (!isVideo) {
            throw new IllegalStateException("The ad configured is not a video, make sure you have the right configuration.");
        }

        if (mediaEvents == null) {
            throw new IllegalStateException("No video events were created!");
        }
    }

    /**
     * Any exception, including a ClassCastException when adView is not a WebView, is swallowed and
     * leaves context and configuration null, so createAdSession throws later; impressions are
     * counted as viewable and both impression and media events are owned natively.
     */
    private void createSessionContext(String vendorKey) {
        try {
            sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, (WebView) adView, vendorKey, "");
            sessionConfiguration =
                AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY, ImpressionType.VIEWABLE, Owner.NATIVE, Owner.NATIVE, false);
        } catch (Exception ignored) {}
    }

    /**
     * A null or malformed URL adds nothing. Non-empty parameters select the resource form that
     * carries vendorKey and the parameters; with null or empty parameters the key is dropped and
     * only the URL is kept.
     */
    private void addVerificationScript(String vendorUrl, String vendorKey, String vendorParameters) {
        if (vendorUrl != null) {
            try {
                URL url = new URL(vendorUrl);
                if (!TextUtils.isEmpty(vendorParameters)) {
                    List list = verificationResources;
                    list.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, vendorParameters));
                    return;
                }

                verificationResources.add(VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url));
            } catch (Exception ignored) {}
        }
    }

    /**
     * Replaces the context with a native one built from omidJsServiceContent and the collected
     * verification resources. The impression type is AUDIBLE only for an AUDIO creative and
     * VIEWABLE otherwise; failures are swallowed and leave the fields null.
     */
    private void createNativeSession(String omidJsServiceContent, boolean isVideoSession, String nativeReferenceData, CreativeType creativeType) {
        if (verificationResources == null) {
            return;
        }
        try {
            sessionContext =
                AdSessionContext.createNativeAdSessionContext(partner, omidJsServiceContent, verificationResources, nativeReferenceData, "");
            Owner owner = Owner.NATIVE;
            // Media events are only owned natively for video sessions
            if (!isVideoSession) {
                sessionConfiguration =
                    AdSessionConfiguration.createAdSessionConfiguration(creativeType, creativeType == CreativeType.AUDIO ? ImpressionType.AUDIBLE : ImpressionType.VIEWABLE, owner, Owner.NONE, false);
            } else {
                sessionConfiguration =
                    AdSessionConfiguration.createAdSessionConfiguration(creativeType, creativeType == CreativeType.AUDIO ? ImpressionType.AUDIBLE : ImpressionType.VIEWABLE, owner, owner, false);
            }
        } catch (Exception ignored) {}

    }

    /**
     * Video wins over the native flag: isVideo true gives VIDEO even when isNative is true,
     * otherwise NATIVE_DISPLAY or HTML_DISPLAY. It reads the isVideo field, so the constructor
     * must assign that field first.
     */
    private void createSessionForType(String omidJsServiceContent, boolean isVideoSession, boolean isNative, String nativeReferenceData) {
        CreativeType creativeType;
        if (this.isVideo) {
            creativeType = CreativeType.VIDEO;
        } else {
            creativeType = isNative ? CreativeType.NATIVE_DISPLAY : CreativeType.HTML_DISPLAY;
        }

        createNativeSession(omidJsServiceContent, isVideoSession, nativeReferenceData, creativeType);
    }

    void volumeChange(float volume) {
        checkVideoReady();
        this.mediaEvents.volumeChange(volume);
    }

    /**
     * Duration and volume go straight to the SDK start event with no range check here.
     */
    void startVideo(float duration, float volume) {
        checkVideoReady();
        this.mediaEvents.start(duration, volume);
    }

    void adUserInteraction(InteractionType interactionType) {
        checkVideoReady();
        this.mediaEvents.adUserInteraction(interactionType);
    }

    void playerStateChange(PlayerState playerState) {
        checkVideoReady();
        this.mediaEvents.playerStateChange(playerState);
    }

    /**
     * Video counterpart of signalLoaded: it reports the load with VAST properties marking the
     * media non-skippable and standalone, passing autoPlay through. Unlike signalLoaded it throws
     * rather than returning when no session exists, because adEvents is then still null.
     */
    void videoLoaded(boolean autoPlay) {

        if (!isVideo) {
            throw new IllegalStateException("Unable to signal video loaded, target is not a video.");
        }

        if (adEvents == null) {
            throw new IllegalStateException("Unable to signal Video Loaded, no ad event was created");
        }

        adEvents.loaded(VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, Position.STANDALONE));
    }

    /**
     * After endSession the -10 check throws; null entries in viewArr are skipped, and every
     * obstruction is tagged OTHER with no reason text.
     */
    void addFriendlyObstructions(View... viewArr) {
        if (sessionState == -10) {
            throw new IllegalStateException("adding obstruction for a session that has not been created");
        }

        for (View view : viewArr) {
            if (view != null) {
                adSession.addFriendlyObstruction(view, FriendlyObstructionPurpose.OTHER, null);
            }
        }
    }

    /**
     * Matches only the exact ad view by equals; OmidManager adds the search through descendants.
     */
    boolean isAdView(View view) {
        return adView.equals(view);
    }

    /**
     * A second call returns without rebuilding. The ad view is registered first, ad events are
     * created for every session, and media events only for video sessions.
     */
    void createAdSession() {
        if (adSession != null) {
            return;
        }

        if (adView == null) {
            throw new IllegalStateException("Unable to create ad session, the ad view is unavailable.");
        }

        if (sessionContext == null || sessionConfiguration == null) {
            throw new IllegalStateException("Unable to create ad session, session context or session configuration is unavailable");
        }

        adSession = AdSession.createAdSession(sessionConfiguration, sessionContext);
        adSession.registerAdView(adView);
        adEvents = AdEvents.createAdEvents(adSession);
        if (isVideo) {
            mediaEvents = MediaEvents.createMediaEvents(adSession);
        }

        // Setting 10 here is what lets startAdSession proceed and later lets signalImpression
        // reach 30.
        sessionState = 10;
    }

    /**
     * Returns quietly before createAdSession. It sends the no-argument loaded event, and
     * exceptions from the SDK are swallowed.
     */
    void signalLoaded() {
        if (adSession == null) {
            return;
        }

        if (adEvents == null) {
            throw new IllegalStateException("Unable to signal impression, no ad event was created");
        }

        try {
            adEvents.loaded();
        } catch (Exception ignored) { }
    }

    /**
     * Requires a started session (state 20). The state becomes 30 only after the SDK call
     * succeeds, so a second impression throws, while a failed call leaves the state at 20 and the
     * impression can be tried again.
     */
    void signalImpression() {
        if (adSession == null) {
            return;
        }

        if (sessionState != 20) {
            throw new IllegalStateException("Signaling impression on a session that either has not been started or has been stopped.");
        }

        if (adEvents == null) {
            throw new IllegalStateException("Unable to signal impression, no ad event was created");
        }
        try {
            adEvents.impressionOccurred();
            sessionState = 30;
        } catch (Exception ignored) { }
    }

    /**
     * Needs createAdSession first; starting twice, or starting after an impression, throws.
     */
    void startAdSession() {

        if (adSession == null) {
            throw new IllegalStateException("Unable to start session, no session was created.");
        }

        if (sessionState == -10) {
            throw new IllegalStateException("Start session was called before creating the session.");
        }

        if (sessionState == 20 || sessionState == 30) {
            throw new IllegalStateException("Session already started.");
        }

        adSession.start();
        sessionState = 20;
    }

    /**
     * Can be called when no session exists and still marks the state -10. Because the view,
     * context and configuration are dropped, a later createAdSession throws, so the object cannot
     * be reused.
     */
    void endSession() {
        if (adSession != null) {
            adSession.finish();
            adSession = null;
            sessionConfiguration = null;
            sessionContext = null;
            adView = null;
        }
        sessionState = -10;
    }

    void bufferFinish() {
        checkVideoReady();
        this.mediaEvents.bufferFinish();
    }

    void bufferStart() {
        checkVideoReady();
        this.mediaEvents.bufferStart();
    }

    void complete() {
        checkVideoReady();
        this.mediaEvents.complete();
    }

    void firstQuartile() {
        checkVideoReady();
        this.mediaEvents.firstQuartile();
    }

    void midpoint() {
        checkVideoReady();
        this.mediaEvents.midpoint();
    }

    void pause() {
        checkVideoReady();
        this.mediaEvents.pause();
    }

    void resume() {
        checkVideoReady();
        this.mediaEvents.resume();
    }

    void thirdQuartile() {
        checkVideoReady();
        this.mediaEvents.thirdQuartile();
    }

    /**
     * Order matters: the verification script is added before createSessionForType builds the
     * native context from that list, and isVideo is set before createSessionForType reads it.
     */
    OmidAdSession(View adView, Partner partner, boolean isVideo, String omidJsServiceContent, String omidValidationVendorUrl, String omidValidationVendorKey,
            String omidValidationVendorParameters, String nativeReferenceData, boolean isNative) {
        this.adView = adView;
        this.partner = partner;
        this.isVideo = isVideo;
        addVerificationScript(omidValidationVendorUrl, omidValidationVendorKey, omidValidationVendorParameters);
        createSessionForType(omidJsServiceContent, isVideo, isNative, nativeReferenceData);
    }
}
