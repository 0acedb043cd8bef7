/*
 * Keeps one process-wide handler that tracks Open Measurement sessions for ad views. init
 * activates the OM SDK and creates the partner. The two initialize methods register one OMStaticAd
 * per ad view, and the HTML variant also adds a verification script tag and injects the OM script.
 * Each later call looks up the first registered ad whose target is the given view or lies inside
 * it, acts only on that ad and swallows exceptions, so calls made out of order are silently
 * ignored. The states checked here imply this order: createSession, optional obstructions,
 * startSessionFor, loaded and impression or video events, then stopSessionFor, which removes the
 * ad.
 */
package com.soltebex.sdk.perf.viewability;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iab.omid.library.madvertise.Omid;
import com.iab.omid.library.madvertise.ScriptInjector;
import com.iab.omid.library.madvertise.adsession.AdEvents;
import com.iab.omid.library.madvertise.adsession.AdSession;
import com.iab.omid.library.madvertise.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.madvertise.adsession.Partner;
import com.iab.omid.library.madvertise.adsession.media.InteractionType;
import com.iab.omid.library.madvertise.adsession.media.PlayerState;
import com.iab.omid.library.madvertise.adsession.media.Position;
import com.iab.omid.library.madvertise.adsession.media.VastProperties;
import com.soltebex.sdk.perf.util.MNGUtils;
import com.soltebex.util.MNGDebugLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.OMLog;

public class MAdvertiseOMHandler {
    private static final String TAG = "SolteBexFactory";

    /**
     * Created lazily on the first getInstance call; every registered ad lives in this one
     * instance.
     */
    private static MAdvertiseOMHandler sOMHandler;
    /**
     * Becomes true only after init has activated the SDK and created the partner; while it is
     * false, every public method except init does nothing or returns its input.
     */
    private boolean mIsInitialized;
    /**
     * Holds one entry per registered ad view; only stopSessionFor removes entries.
     */
    private List<OMStaticAd> mStaticAds = new ArrayList<>();
    private Partner mPartner;
    /**
     * Is set as soon as either initialize method receives non-empty scripts, even if that method
     * then returns early; the session and signal methods need it together with mIsInitialized.
     */
    private boolean mScripts = false;

    private MAdvertiseOMHandler() {
    }

    public static MAdvertiseOMHandler getInstance() {
        if (sOMHandler == null) {
            sOMHandler = new MAdvertiseOMHandler();
        }
        return sOMHandler;
    }

    public void init(Context context, boolean isNative) {
        // Does nothing when MNGUtils.isClass reports the OM library class absent, or when the ad
        // is native.
        if (!MNGUtils.isClass("com.iab.omid.library.madvertise.Omid") || isNative) {
            return;
        }
        try {
            final boolean isActive = Omid.isActive();
            // If the SDK is already active, this returns without touching mIsInitialized, which
            // keeps its earlier value.
            if (isActive) {
                return;
            }
            // The flag is set before activation and cleared again if partner creation throws; an
            // exception from isActive or activate is swallowed.
            mIsInitialized = true;
            Omid.activate(context);
            try {
                mPartner = Partner.createPartner("Madvertise", "5.4.4");
            } catch (Exception e) {
                mIsInitialized = false;
            }
        } catch (Exception ex) {
        }

    }

    private boolean notInitialized() {
        return !mIsInitialized;
    }

    private boolean notReady() {
        return !mScripts || notInitialized();
    }

    /**
     * Depth-first search that returns true when the ad's target is the given view or any
     * descendant of it, so passing a container view matches an ad registered on one of its
     * children.
     */
    private boolean hasTarget(OMStaticAd ad, View target) {
        if (ad.target.equals(target))
            return true;
        if (target instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) target).getChildCount(); i++)
                if (hasTarget(ad, ((ViewGroup) target).getChildAt(i)))
                    return true;
        return false;
    }

    /**
     * Registers a view for OM tracking without touching any markup; an empty scripts value or
     * vendor key leaves nothing registered.
     */
    public void initializeWithoutAdResponseFor(View target, boolean isRust, String scripts, String params, String vendorKey,
            String verificationParameters, String omVerificationScriptURL, boolean isVideo) {
        if (notInitialized()) {
            return;
        }
        if (TextUtils.isEmpty(scripts)) {
            MNGDebugLog.e(TAG, "initialize OM - Scripts is Empty");
            return;
        }
        mScripts = true;

        if (TextUtils.isEmpty(vendorKey)) {
            MNGDebugLog.e(TAG, "initialize OM - Vendor Key is Empty");
            return;
        }

        // The duplicate check uses hasTarget, so nothing is added when target or one of its
        // descendants is already registered.
        for (OMStaticAd tot : mStaticAds)
            if (hasTarget(tot, target))
                return;
        MNGDebugLog.e(TAG, "initialize OM - OK");
        mStaticAds.add(new OMStaticAd(target, mPartner, isRust, scripts, params, vendorKey, verificationParameters,
                omVerificationScriptURL, isVideo));
    }

    /**
     * Returns the HTML to load. It comes back unchanged when OM is not initialized or an input is
     * empty, and with only the OM script injected when the view is already registered. Otherwise
     * the view is registered, the verification tag is added and the OM script is injected.
     */
    public String initializeWithAdResponseFor(WebView webView, String html, String scripts, String omVerificationScriptURL,
            String id) {
        if (notInitialized())  {
            MNGDebugLog.e(TAG, "initialize OM - not Initialized");
            return html;
        }
        if (TextUtils.isEmpty(scripts)) {
            MNGDebugLog.e(TAG, "initialize OM - Scripts is Empty");
            return html;
        }
        mScripts = true;

        if (TextUtils.isEmpty(omVerificationScriptURL)) {
            MNGDebugLog.e(TAG, "initialize OM - omVerificationScriptURL is Empty");
            return html;
        }

        for (OMStaticAd tot : mStaticAds) {
            if (hasTarget(tot, webView)) {
                return ScriptInjector.injectScriptContentIntoHtml(scripts, html);
            }
        }
        mStaticAds.add(new OMStaticAd(webView, mPartner, id));

        html = checkAndAppend(html, omVerificationScriptURL);
        MNGDebugLog.e(TAG, "initialize OM - OK");
        return ScriptInjector.injectScriptContentIntoHtml(scripts, html);
    }

    /**
     * Inserts a script tag for the verification URL just before the first "</body>"; for
     * "<body>a</body>" the tag lands right after "a". Without a closing body tag, it is appended
     * at the end.
     */
    private String checkAndAppend(String html, String omVerificationScriptURL) {
        String appendScript = "<script type=\"text/JavaScript\" src=\"" + omVerificationScriptURL + "\"></script>";
        if (html.contains("</body>")) {
            int index = html.indexOf("</body>");
            StringBuilder builder = new StringBuilder(html);
            html = builder.insert(index, appendScript).toString();
        } else {
            html += appendScript;
        }
        return html;
    }

    /**
     * Only the first matching ad gets a session; a failure in createAdSession is swallowed.
     */
    public void createSession(View target) {
        if (notReady())
            return;

        for (final OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.createAdSession();
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void addObstructionsFor(View target, View... obstructions) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    // Obstructions need a created session; otherwise the thrown exception is
                    // caught and nothing is added. Null views among the obstructions are skipped.
                    if (ad.state == -10) {
                        throw new IllegalStateException("adding obstruction for a session that has not been created");
                    }
                    for (View obstruction : obstructions) {
                        if (obstruction != null) {
                            ad.adSession.addFriendlyObstruction(obstruction, FriendlyObstructionPurpose.OTHER, null);
                        }
                    }
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void startSessionFor(View target) {
        if (notReady())
            return;

        // session states: -10 not created, 20 started, 30 impression signalled
        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    AdSession adSession = ad.adSession;
                    if (adSession != null) {
                        int state = ad.state;
                        if (state != -10) {
                            // Starts the session only from a created state other than started or
                            // impression-signalled, so repeated calls start it once.
                            if (state != 20 && state != 30) {
                                adSession.start();
                                ad.state = 20;
                            } else {
                                OMLog.log("Session already started.");
                            }
                        } else {
                            OMLog.log("Start session was called before creating the session.");
                        }
                    } else {
                        OMLog.log("Unable to start session, no session was created.");
                    }
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void stopSessionFor(View target) {
        if (notReady())
            return;

        // Walks backwards so that removing by index does not skip the next element. Unlike the
        // other methods it never breaks, so every matching ad is finished and removed.
        for (int i = mStaticAds.size() - 1; i >= 0; i--)
            if (hasTarget(mStaticAds.get(i), target)) {
                OMStaticAd ad = mStaticAds.get(i);
                AdSession adSession = ad.adSession;
                if (adSession != null) {
                    adSession.finish();
                    MNGDebugLog.d("MAdvertiseOMStaticAd", "Finish omsdk session.");
                    ad.adSession = null;
                    ad.sessionContext = null;
                    ad.sessionConfiguration = null;
                    ad.target = null;
                }
                // Resets to not-created even when no session existed, before the entry is dropped.
                ad.state = -10;
                mStaticAds.remove(i);
            }
    }

    public void signalAdLoaded(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    // Nothing is signalled without a session; a session without ad events throws,
                    // and the exception is swallowed.
                    if (ad.adSession != null) {
                        AdEvents adEvents = ad.adEvents;
                        if (adEvents == null) {
                            throw new IllegalStateException("Unable to signal impression, no ad event was created");
                        }
                        adEvents.loaded();
                    }
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalImpressionFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    if (ad.adSession != null) {
                        // An impression needs the started state and moves the ad to 30, so a
                        // second impression on the same session throws and is dropped; each
                        // session signals it at most once.
                        if (ad.state != 20) {
                            throw new IllegalStateException("Signaling impression on a session that either has not been started or has been stopped.");
                        }
                        AdEvents adEvents = ad.adEvents;
                        if (adEvents == null) {
                            throw new IllegalStateException("Unable to signal impression, no ad event was created");
                        }
                        adEvents.impressionOccurred();
                        ad.state = 30;
                    }
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalVideoLoadedFor(View target, boolean autoPlay) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    // Works only for ads registered as video; the properties mark the media as
                    // non-skippable and standalone, and autoPlay is passed through.
                    if (!ad.isVideo) {
                        throw new IllegalStateException("Unable to signal video loaded, target is not a video.");
                    }
                    if (ad.adEvents == null) {
                        throw new IllegalStateException("Unable to signal Video Loaded, no ad event was created");
                    }
                    VastProperties properties = VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay,
                            Position.STANDALONE);
                    ad.adEvents.loaded(properties);
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalVideoStartFor(View target, float playHead, float videoDuration) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    // checkMediaEvents runs before every media event; if it or the event itself
                    // throws, the event is dropped without notice.
                    ad.checkMediaEvents();
                    ad.mediaEvents.start(playHead, videoDuration);
                } catch (Exception ex) {
                }
                break;
            }
    }

    /**
     * Quartile and completion events go to the first matching ad's media events under the same
     * guard and silent drop.
     */
    public void signalVideoFirstQuartileFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.firstQuartile();
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalVideoMidPointFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.midpoint();
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalVideoThirdQuartileFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.thirdQuartile();
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalVideoCompleteFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.complete();
                } catch (Exception ex) {
                }
                break;
            }
    }

    /**
     * Pause and resume are forwarded as-is; this handler keeps no playback state, so their order
     * is left to the caller.
     */
    public void signalVideoPauseFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.pause();
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalVideoResumeFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.resume();
                } catch (Exception ex) {
                }
                break;
            }
    }

    /**
     * Buffer start and end are forwarded independently, with no check that they come in pairs.
     */
    public void signalVideoBufferStartFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.bufferStart();
                } catch (Exception ex) {
                }
                break;
            }
    }

    public void signalVideoBufferEndFor(View target) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.bufferFinish();
                } catch (Exception ex) {
                }
                break;
            }
    }

    /**
     * The interaction type reaches the OM media events unchanged.
     */
    public void signalAdUserInteraction(View target, InteractionType type) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.adUserInteraction(type);
                } catch (Exception ex) {
                }
                break;
            }
    }

    /**
     * The volume level is forwarded as given; no range check is made here.
     */
    public void signalVideoVolumeChangeFor(View target, float volumeLevel) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.volumeChange(volumeLevel);
                } catch (Exception ex) {
                }
                break;
            }
    }

    /**
     * The player state is forwarded unchanged to the first matching ad's media events.
     */
    public void signalPlayerStateChange(View target, PlayerState playerState) {
        if (notReady())
            return;

        for (OMStaticAd ad : mStaticAds)
            if (hasTarget(ad, target)) {
                try {
                    ad.checkMediaEvents();
                    ad.mediaEvents.playerStateChange(playerState);
                } catch (Exception ex) {
                }
                break;
            }
    }
}
