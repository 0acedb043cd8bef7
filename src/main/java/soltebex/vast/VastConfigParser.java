/*
 * Turns a VAST XML document into an MNGVastConfiguration, following wrapper ads by creating a
 * nested parser for each wrapper's ad tag URI. load stores the request builder's width, height and
 * context, then parseVast walks the ads. The first valid inline ad with a usable media file
 * becomes a configuration through createLinearConfiguration. A wrapper's result is returned with
 * its impressions, linear ads, verification and companions merged in. Error trackers collected
 * from wrappers travel down the chain in one shared list and are fired through TrackerDispatcher
 * when parsing fails, a wrapper cannot be loaded or no ads are present.
 */
package soltebex.vast;

import android.content.Context;
import android.text.TextUtils;

import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.perf.vast.util.MNGMediaFile;
import com.soltebex.sdk.perf.vast.util.MNGVastConfiguration;
import com.soltebex.sdk.perf.vast.util.MNGCompanionAdParser;
import com.soltebex.sdk.perf.vast.util.MNGCompanionAdParser.Orientation;
import com.soltebex.sdk.perf.vast.util.VastCreativeAd;
import com.soltebex.sdk.vast.util.MNGAd;
import com.soltebex.sdk.vast.util.MNGVast;

import java.util.ArrayList;
import java.util.List;

import vastloader.LoaderException;
import vastloader.VastLoader;
import vastmodel.VastError;
import vastmodel.VastInline;
import vast.VastLinear;
import vastmodel.VastWrapper;

public class VastConfigParser extends VastLoader {

    /**
     * Depth 0 is the top parser. A parser at depth 4 still creates a depth-5 child, which then
     * stops following, so at most five nested wrappers are loaded.
     */
    private static final int MAX_WRAPPER_DEPTH = 5;

    private int width;
    private int height;
    private MNGRequestBuilder requestBuilder;
    private int wrapperDepth;
    /**
     * The two-argument constructor replaces this with the caller's list, so a child parser adds to
     * the same list its parent uses.
     */
    private List trackers = new ArrayList();
    private Context context;

    /**
     * Used for nested wrappers. The list is kept as given, and the depth counts how many wrappers
     * lead to this parser.
     */
    public VastConfigParser(List trackers, int wrapperDepth) {
        this.trackers = trackers;
        this.wrapperDepth = wrapperDepth;
    }

    public VastConfigParser() {
    }

    /**
     * parse configuration entry point; with no document there is nothing to parse
     */
    @Override
    public MNGVastConfiguration load() {
        return null;
    }

    private MNGVastConfiguration followWrapper(String url, List trackers) {
        MNGVastConfiguration returnValue = null;
        // An empty URL or a depth at the limit yields null, and parseVast then moves on to the
        // next ad.
        if (!TextUtils.isEmpty(url) && wrapperDepth < MAX_WRAPPER_DEPTH) {

            try {
                VastConfigParser parser = new VastConfigParser(trackers, wrapperDepth + 1);
                // The child gets the same request builder and the shared tracker list.
                return (MNGVastConfiguration) parser.execute(url, requestBuilder);
            } catch (LoaderException ex) {
                // A failure to load the nested document fires the wrapper timeout error to every
                // collected error tracker and returns null.
                TrackerDispatcher.getInstance().trackErrors(trackers, VastError.VAST_WRAPPER_TIMEOUT_ERROR, null, null, context, null);
            }
        }
        return returnValue;
    }
    /**
     * parse Vast configuration
     *
     * @param vastXml
     */
    private MNGVastConfiguration parseVast(String vastXml, List trackers) {

        try {
            MNGVast vast = new MNGVast();
            vast.parse2(vastXml);
            List<MNGAd> adList = vast.getAds();
            // Ads are tried in document order. Invalid ads, and ads that are neither inline nor
            // wrapper, are skipped.
            if (!adList.isEmpty()) {
                for (MNGAd ad : adList) {
                    if (!ad.isValid()) {
                        continue;
                    } else if (ad.isInline()) {
                        MNGVastConfiguration config = createLinearConfiguration(ad.getInline(), trackers);
                        if (config != null) {
                            return config;
                        }
                    } else if (ad.isWrapper()) {
                        VastWrapper wrapper = ad.getWrapper();
                        // This wrapper's error trackers are added before it is followed, so
                        // failures at deeper levels report to them too.
                        trackers.addAll(ad.getWrapper().getErrorTrackers());
                        MNGVastConfiguration config = followWrapper(wrapper.getVastAdTagUri(), trackers);
                        if (config == null) {
                            continue;
                        }
                        // The wrapper's impressions, linear ads and verification extensions are
                        // added to the configuration returned by the deeper levels.
                        config.addImpressionTrackers(wrapper.getImpressions());
                        config.mergeAds(wrapper.getCreatives().getLinearAds());
                        config.setVerification(wrapper.getExtensions());
                        // When hasCompanions() is false, companions come from this wrapper's creatives;
                        // otherwise entries from this wrapper are added to both existing
                        // companions, and only when both exist.
                        if (!config.hasCompanions()) {
                            VastCreativeAd creative = wrapper.getCreatives();
                            config.setPortraitCompanion(creative.selectCompanionAd(height, width, Orientation.PORTRAIT, context));
                            MNGCompanionAdConfiguration companion = creative.selectCompanionAd(height, width, Orientation.LANDSCAPE, context);
                            config.setLandscapeCompanion(companion);
                            config.setLandscapeCompanion(companion);
                        } else {
                            MNGCompanionAdConfiguration portaCompanion = config.getPortraitCompanion();
                            MNGCompanionAdConfiguration landCompanion = config.getLandscapeCompanion();
                            if (portaCompanion != null && landCompanion != null) {
                                for (MNGCompanionAdParser companionCrea : (List<MNGCompanionAdParser>) wrapper.getCreatives().getCompanionAds()) {
                                    // Companion entries that have a resource URI add no trackers.
                                    if (companionCrea.getResource().getUri() == null) {
                                        portaCompanion.addClickTrackers(companionCrea.getCompanionClickTrackers());
                                        portaCompanion.addCreativeViewTrackers(companionCrea.getCreativeViewTrackers());
                                        landCompanion.addClickTrackers(companionCrea.getCompanionClickTrackers());
                                        landCompanion.addCreativeViewTrackers(companionCrea.getCreativeViewTrackers());
                                    }
                                }
                            }
                        }
                        return config;
                    } else {
                        // nothing to do here
                        continue;
                    }
                }
            } else if (trackers != null) {
                // An empty ad list at depth 0 reports an undefined error, while an empty list
                // reached through a wrapper reports a no-ads response.
                VastError vastErrors = wrapperDepth > 0 ? VastError.VAST_NO_ADS_RESPONSE_ERROR : VastError.VAST_UNDEFINED_ERROR;
                TrackerDispatcher.getInstance().trackErrors(trackers, vastErrors, null, null, context, null);
            }
        } catch (Exception ex) {
            // Any exception thrown while parsing or merging here is reported as a parsing error,
            // and the method then returns null.
            TrackerDispatcher.getInstance().trackErrors(trackers, VastError.VAST_PARSING_ERROR, null, null, context, null);
        }
        // Null is also returned when no ad produced a configuration. In that case no error is
        // fired if the ad list was not empty.
        return null;
    }

    private MNGVastConfiguration createLinearConfiguration(VastInline ad, List trackers) {
        // select a viable media file
        for (VastLinear linearCreative : (List<VastLinear>) ad.getCreatives().getLinearAds()) {
            // The first linear creative with a media file that fits the requested size wins, and
            // later creatives are not examined.
            MNGMediaFile file = linearCreative.findMediaFile(height, width, context);
            if (file != null) {
                // compatible media file found
                MNGVastConfiguration config = new MNGVastConfiguration();
                config.mergeAd(linearCreative);
                config.addImpressionTrackers(ad.getImpressions());
                config.setClickThroughUrl(linearCreative.getVideoClicks());

                config.setMediaFile(file);

                config.setDuration(linearCreative.getDuration());
                // Error trackers inherited from wrappers are added first, then the inline ad's
                // own.
                config.addErrorTrackers(trackers);
                config.addErrorTrackers(ad.getErrorTrackers());

                VastCreativeAd creative = ad.getCreatives();
                config.setPortraitCompanion(creative.selectCompanionAd(height, width, Orientation.PORTRAIT, context));
                config.setLandscapeCompanion(creative.selectCompanionAd(height, width, Orientation.LANDSCAPE, context));
                return config;
            }
        }
        return null;
    }

    /**
     * Retrieves the VAST configuration from the given document
     */
    @Override
    public MNGVastConfiguration load(String url, MNGRequestBuilder requestBuilder) {
        // The requestBuilder must not be null. The url argument is handed to the parser as VAST
        // XML.
        this.width = requestBuilder.getWidth();
        this.height = requestBuilder.getHeight();
        this.requestBuilder = requestBuilder;
        this.context = requestBuilder.getContext();
        // Parsing uses the trackers field, which stays an empty list for a parser made with the
        // no-argument constructor.
        return parseVast(url, trackers);
    }
}
