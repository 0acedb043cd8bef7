/*
 * Keeps a process-wide list of OmidAdSession objects and routes each ad lifecycle and video event
 * to the session whose ad view is the given view or lies inside it. activate turns on the OMID SDK
 * and creates the partner. injectOmScript or registerSession then marks the manager initialized
 * and adds a session, for a WebView or for any ad view. Every event method does nothing until both
 * activation and initialization have happened, stops at the first matching session and swallows
 * any exception the session throws, while finishSessionsForView ends and removes all matching
 * sessions.
 */
package app.viewability;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iab.omid.library.madvertise.Omid;
import com.iab.omid.library.madvertise.ScriptInjector;
import com.iab.omid.library.madvertise.adsession.Partner;
import com.iab.omid.library.madvertise.adsession.media.InteractionType;
import com.iab.omid.library.madvertise.adsession.media.PlayerState;
import com.soltebex.SolteBexFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.support.util.AdUtils;

import ads.core.AdsLogger;

public class OmidManager {

    private static final String TAG = SolteBexFactory.class.getSimpleName();
    /**
     * Created lazily by getInstance and never reset, so the sessions and flags last for the
     * process.
     */
    private static OmidManager instance = null;
    /**
     * Set only by activate; it gates every public entry point.
     */
    private boolean omidActive;
    private Partner partner;
    /**
     * Holds OmidAdSession entries in insertion order, which decides the winner when several
     * contain the same view, since lookups stop at the first match.
     */
    private List sessions;
    /**
     * Set by either script-handling entry point once it receives non-empty script content, and
     * never cleared.
     */
    private boolean initialized = false;

    private OmidManager() {
        sessions = new ArrayList();
    }

    public static OmidManager getInstance() {
        if (instance == null) {
            instance = new OmidManager();
        }
        return instance;
    }

    // Inserts the script tag before </body>, or appends it when there is no body end tag
    private String injectSessionScript(String html, String scriptUrl) {
        // Example: for "<body>a</body>" the tag is inserted at index 7, just before the first
        // "</body>"; later occurrences are ignored.
        if (html.contains("</body>")) {
            int indexOf = html.indexOf("</body>");
            StringBuilder sb = new StringBuilder(html);
            sb.insert(indexOf, "<script type=\"text/JavaScript\" src=\"" + scriptUrl + "\"></script>");
            return sb.toString();
        }

        StringBuilder sb2 = new StringBuilder();
        sb2.append(html);
        sb2.append("<script type=\"text/JavaScript\" src=\"");
        sb2.append(scriptUrl);
        sb2.append("\"></script>");
        return sb2.toString();
    }

    /**
     * Depth-first search that returns true when view is the session's ad view or any descendant of
     * view is, so a caller may pass a container holding the ad. Example: a layout whose second
     * child is the WebView matches on that child, while a non-ViewGroup view is only compared
     * directly.
     */
    private boolean containsView(OmidAdSession omidAdSession, View view) {
        if (omidAdSession.isAdView(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            int i = 0;
            while (true) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (i >= viewGroup.getChildCount()) {
                    break;
                } else if (containsView(omidAdSession, viewGroup.getChildAt(i))) {
                    return true;
                } else {
                    i++;
                }
            }
        }
        return false;
    }

    private boolean isOmidInactive() {
        return !omidActive;
    }

    /**
     * Event methods need both activation and a prior script-handling call; registerSession and
     * injectOmScript check only activation because they are the calls that set initialized.
     */
    private boolean shouldSkip() {
        return !initialized || isOmidInactive();
    }

    /**
     * Walks indices from the end so removing an entry does not shift the ones still to visit.
     * Example: with three sessions matching at 0 and 2, index 2 is removed first and index 0 next,
     * and every match is ended, not just the first.
     */
    public void finishSessionsForView(View view) {
        if (shouldSkip()) {
            return;
        }

        for (int size = sessions.size() - 1; size >= 0; size--) {
            if (containsView((OmidAdSession) sessions.get(size), view)) {
                ((OmidAdSession) sessions.get(size)).endSession();
                sessions.remove(size);
            }
        }
    }

    /**
     * Returns html unchanged, with a log entry, when OMID is inactive, script is empty or
     * vendorKey is empty. initialized turns true as soon as script is non-empty, even if vendorKey
     * is then empty. vendorKey is written as the src of a script tag, and contentUrl becomes the
     * new session's vendor key.
     */
    public String injectOmScript(WebView webView, String html, String script, String vendorKey, String contentUrl) {
        if (isOmidInactive()) {
            AdsLogger.error(TAG, "initialize OM - not Initialized");
        } else if (TextUtils.isEmpty(script)) {
            AdsLogger.error(TAG, "initialize OM - Scripts is Empty");
        } else {
            initialized = true;
            if (!TextUtils.isEmpty(vendorKey)) {
                Iterator it = sessions.iterator();
                while (it.hasNext()) {
                    // A WebView already covered by a session gets the service script again, but no
                    // second session and no extra script tag.
                    if (containsView((OmidAdSession) it.next(), webView)) {
                        return ScriptInjector.injectScriptContentIntoHtml(script, html);
                    }
                }

                sessions.add(new OmidAdSession(webView, partner, contentUrl));
                // The session tag is inserted first, and ScriptInjector then adds the service
                // script to that result.
                String injectSessionScript = injectSessionScript(html, vendorKey);
                AdsLogger.error(TAG, "initialize OM - OK");
                return ScriptInjector.injectScriptContentIntoHtml(script, injectSessionScript);
            }
            AdsLogger.error(TAG, "initialize OM - omVerificationScriptURL is Empty");
        }
        return html;
    }

    /**
     * Does nothing when the OMID classes are absent or when b is true. omidActive is set before
     * Omid.activate runs and is reset only if partner creation fails. If the SDK is already
     * active, nothing here changes and omidActive keeps its earlier value; exceptions from the SDK
     * calls are swallowed.
     */
    public void activate(Context context, boolean b) {
        if (!AdUtils.isClassAvailable("com.iab.omid.library.madvertise.Omid")) {
            return;
        }

        if (b) {
            return;
        }

        try {
            if (!Omid.isActive()) {
                omidActive = true;
                Omid.activate(context);
                try {
                    // The partner name and version are fixed strings, shared by every session
                    // created afterwards.
                    partner = Partner.createPartner("Madvertise", "4.1.4");
                } catch (Exception e) {
                    omidActive = false;
                }
            }
        } catch (Exception e2) {}

    }

    /**
     * Builds the SDK session for the first matching entry, and must come before startSession,
     * addObstructions and the event calls. A null context or configuration in the session produces
     * only a swallowed IllegalStateException here.
     */
    public void createSession(View view) {
        if (shouldSkip()) {
            return;
        }
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.createAdSession();
                } catch (Exception e) {}

                return;
            }
        }
    }

    public void onVolumeChange(View view, float volume) {
        if (shouldSkip()) {
            return;
        }
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.volumeChange(volume);
                } catch (Exception e) {}

                return;
            }
        }
    }

    /**
     * Reaches the session only if it is a video and createSession has run; otherwise the exception
     * is swallowed and the start event is lost.
     */
    public void onStart(View view, float duration, float volume) {
        if (shouldSkip()) {
            return;
        }
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.startVideo(duration, volume);
                } catch (Exception e) {}

                return;
            }
        }
    }

    /**
     * The interaction type is forwarded unchanged to the session's media events.
     */
    public void onInteraction(View view, InteractionType interactionType) {
        if (shouldSkip()) {
            return;
        }
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.adUserInteraction(interactionType);
                } catch (Exception e) {}

                return;
            }
        }
    }

    public void onPlayerStateChange(View view, PlayerState playerState) {
        if (shouldSkip()) {
            return;
        }
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.playerStateChange(playerState);
                } catch (Exception e) {}

                return;
            }
        }
    }

    /**
     * Video sessions report their load here with VAST properties; signalLoaded sends the plain
     * form.
     */
    public void onVideoLoaded(View view, boolean autoPlay) {
        if (shouldSkip()) {
            return;
        }
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.videoLoaded(autoPlay);
                } catch (Exception e) {}

                return;
            }
        }

    }

    /**
     * Checks only activation, since this is one of the calls that sets initialized; the flag turns
     * on even when the vendor key turns out empty and no session is added. A view already covered
     * by a session, directly or as a descendant, is ignored. isVideo decides both the VIDEO
     * creative type and whether media events will exist.
     */
    public void registerSession(View view, boolean isVideo, String omidJsServiceContent, String omidValidationVendorUrl, String omidValidationVendorKey,
            String omidValidationVendorParameters, String nativeReferenceData, boolean isNative) {
        if (isOmidInactive()) {
            return;
        }

        if (TextUtils.isEmpty(omidJsServiceContent)) {
            AdsLogger.error(TAG, "initialize OM - Scripts is Empty");
            return;
        }

        initialized = true;

        if (TextUtils.isEmpty(omidValidationVendorKey)) {
            AdsLogger.error(TAG, "initialize OM - Vendor Key is Empty");
            return;
        }

        for (OmidAdSession omidAdSession : (List<OmidAdSession>) sessions) {
            if (containsView(omidAdSession, view)) {
                return;
            }
        }

        AdsLogger.error(TAG, "initialize OM - OK");
        sessions.add(new OmidAdSession(view, partner, isVideo, omidJsServiceContent,
                omidValidationVendorUrl, omidValidationVendorKey, omidValidationVendorParameters, nativeReferenceData, isNative));
    }

    /**
     * Marks each non-null view in viewArr as a friendly obstruction on the session for view;
     * createSession must have run, or the call is silently dropped.
     */
    public void addObstructions(View view, View... viewArr) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.addFriendlyObstructions(viewArr);
                } catch (Exception e) {}

                return;
            }
        }
    }

    /**
     * Does nothing in the session until createSession has run for it.
     */
    public void signalLoaded(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.signalLoaded();
                } catch (Exception e) {}
                return;
            }
        }

    }

    /**
     * Lost silently unless startSession ran first; a repeated impression is dropped too, because
     * the session throws once its state has passed 20.
     */
    public void signalImpression(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.signalImpression();
                } catch (Exception e) {}
                return;
            }
        }

    }

    public void onBufferFinish(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.bufferFinish();
                } catch (Exception e) {}
                return;
            }
        }

    }

    public void onBufferStart(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.bufferStart();
                } catch (Exception e) {}

                return;
            }
        }

    }

    /**
     * Sends only the completion event; the session stays in the list until finishSessionsForView
     * ends it.
     */
    public void onComplete(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.complete();
                } catch (Exception e) {}

                return;
            }
        }

    }

    public void onFirstQuartile(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.firstQuartile();
                } catch (Exception e) {}

                return;
            }
        }

    }

    public void onMidpoint(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.midpoint();
                } catch (Exception e) {}

                return;
            }
        }

    }

    /**
     * Forwards only the pause media event; the session's lifecycle state is unchanged.
     */
    public void onPause(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.pause();
                } catch (Exception e) {}

                return;
            }
        }

    }

    public void onResume(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.resume();
                } catch (Exception e) {}

                return;
            }
        }

    }

    public void onThirdQuartile(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.thirdQuartile();
                } catch (Exception e) {}

                return;
            }
        }

    }

    /**
     * Moves the matching session to started, which signalImpression requires; a second call is
     * swallowed because the session rejects restarts.
     */
    public void startSession(View view) {
        if (shouldSkip()) {
            return;
        }

        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            OmidAdSession omidAdSession = (OmidAdSession) it.next();
            if (containsView(omidAdSession, view)) {
                try {
                    omidAdSession.startAdSession();
                } catch (Exception e) {}

                return;
            }
        }

    }
}
