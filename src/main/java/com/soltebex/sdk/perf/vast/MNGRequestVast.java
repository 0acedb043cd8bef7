/*
 * Turns a VAST XML response into one playable MNGVastConfiguration and follows wrapper redirects
 * by creating a nested request for each hop. parse stores the ad size, request and context, and
 * then buildMediaFromXML walks the parsed ads. An inline ad is resolved by buildMediaFromInline,
 * which picks the media file whose aspect ratio is closest to the ad slot. A wrapper is resolved
 * by buildMediaFromRedirectUrl and then merged with the wrapper's creatives, extensions and
 * companions. The error tracker list is handed down by reference, so trackers gathered at every
 * wrapper level fire on failures deeper in the chain.
 */
package com.soltebex.sdk.perf.vast;

import android.content.Context;
import android.text.TextUtils;

import com.zalnelia.bluestack.ads.adpresenter.MNGVastAdResponseEventReporter;
import com.soltebex.sdk.perf.mraid.VastXmlParser;
import com.soltebex.sdk.perf.request.BaseRequest;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.soltebex.sdk.perf.request.RequestException;
import com.soltebex.sdk.perf.vast.util.CompanionCreative;
import com.soltebex.sdk.perf.vast.util.CreativeGroup;
import com.soltebex.sdk.perf.vast.util.Creative;
import com.soltebex.sdk.perf.vast.util.InlineAd;
import com.soltebex.sdk.perf.vast.util.MNGCompanionAdConfiguration;
import com.soltebex.sdk.perf.vast.util.MNGMediaFile;
import com.soltebex.sdk.perf.vast.util.MNGTracker;
import com.soltebex.sdk.perf.vast.util.MNGVastConfiguration;
import com.soltebex.sdk.perf.vast.util.VastAd;

import java.util.ArrayList;
import java.util.List;

public class MNGRequestVast extends BaseRequest {

    private static final String TAG = "MNGRequestVast";
    /**
     * Limits nested requests: a top-level request has depth 0, each hop creates a child at
     * depth+1, and a request at depth 5 no longer follows its wrapper, so at most five hops are
     * made.
     */
    private static final int MAX_DEPTH_REDIRECT = 5;

    /**
     * Holds the caller's list itself when one is passed to a constructor, so wrapper trackers
     * added at any level end up in this same list.
     */
    private List<MNGTracker> mVastErrorTrackers;
    private int mWidthDP;
    private int mHeightDP;
    /**
     * Stays 0 for a top-level request; it decides which reason is reported when the response holds
     * no ads.
     */
    private int mCurrentRedirectDepth;
    private MNGRequestBuilder mAdRequest;
    private Context mContext;

    public MNGRequestVast() {
        mVastErrorTrackers = new ArrayList<>();
    }

    public MNGRequestVast(List<MNGTracker> parentErrorTrackers) {
        mVastErrorTrackers = parentErrorTrackers;
    }

    public MNGRequestVast(List<MNGTracker> parentErrorTrackers, int currentRedirectDepth) {
        mVastErrorTrackers = parentErrorTrackers;
        mCurrentRedirectDepth = currentRedirectDepth;
    }

    @Override
    public MNGVastConfiguration parse() {
        return parse(null, null);
    }

    @Override
    public MNGVastConfiguration parse(String content, MNGRequestBuilder request) {
        // buildMediaFromXML and the inline and companion logic read these fields, so they must be
        // set before it runs; the size is the target for aspect-ratio matching and companion
        // sizing.
        mHeightDP = request.getAdSizeHeight();
        mWidthDP = request.getAdSizeWidth();
        mAdRequest = request;
        mContext = request.getContext();
        return buildMediaFromXML(content, mVastErrorTrackers);
    }

    private MNGVastConfiguration buildMediaFromXML(String xml, List<MNGTracker> errorTrackers) {
        MNGVastConfiguration mediaItem = null;

        try {
            VastXmlParser vastXmlParser = new VastXmlParser();
            vastXmlParser.parse(xml);

            // An empty ad list reports reason 3 when this request was reached through a redirect
            // and reason 5 at the top level, then the method returns null.
            if (vastXmlParser.ads.isEmpty()) {
                if (null != errorTrackers) {
                    int reason;
                    if (mCurrentRedirectDepth > 0) {
                        reason = 3;
                    } else {
                        reason = 5;
                    }
                    MNGVastAdResponseEventReporter.getInstance()
                            .reportEventTracking(errorTrackers, reason, null, null, mContext);
                }
            } else {
                for (VastAd vastAd : vastXmlParser.ads) {
                    // Ads with a sequence above 1 are ignored; the first ad that resolves wins and
                    // ends the loop.
                    if (vastAd.sequence > 1)
                        continue;
                    // An inline ad with no usable media file yields null, and the loop moves on to
                    // the next ad.
                    if (vastAd.inline != null) {
                        mediaItem = buildMediaFromInline(vastAd.inline, errorTrackers);
                        if (null != mediaItem) {
                            return mediaItem;
                        }
                    } else if (vastAd.wrapper != null) {
                        // The wrapper's trackers are appended to the shared list before the
                        // redirect is followed, so a failure in the child request also fires them.
                        errorTrackers.addAll(vastAd.wrapper.trackers);
                        String redirectUrl = vastAd.wrapper.redirectUrl;
                        CreativeGroup group = vastAd.wrapper.group;
                        mediaItem = buildMediaFromRedirectUrl(redirectUrl, errorTrackers);
                        if (null != mediaItem) {
                            // Wrapper extensions and creatives are added on top of whatever the
                            // resolved child returned.
                            mediaItem.extensions.addAll(vastAd.wrapper.extensions);
                            for (Creative creative : group.creatives) {
                                mediaItem.addCreative(creative);
                            }

                            mediaItem.wrapperFlag = vastAd.wrapper.flag;

                            MNGCompanionAdConfiguration landscapeConfig = mediaItem.landscapeCompanion;
                            MNGCompanionAdConfiguration portraitConfig = mediaItem.portraitCompanion;
                            // The child's companions are kept only when both orientations exist;
                            // the wrapper then just contributes trackers.
                            if (portraitConfig != null && landscapeConfig != null) {
                                if ((null != portraitConfig) && (null != landscapeConfig)) {
                                    // wrapper companions without a static resource only add their trackers
                                    for (CompanionCreative creative : group.companions) {
                                        // A companion with no static resource at all is treated
                                        // like one with an empty resource and only adds its
                                        // trackers.
                                        if (creative.staticResource == null
                                                || TextUtils.isEmpty((String) creative.staticResource.uri)) {
                                            portraitConfig.clickTrackers.addAll(creative.clicks);
                                            portraitConfig.impressionTrackers.addAll(creative.impressions);
                                            landscapeConfig.clickTrackers.addAll(creative.clicks);
                                            landscapeConfig.impressionTrackers.addAll(creative.impressions);
                                        }
                                    }
                                }
                            } else {
                                // If the child lacks either companion, both are rebuilt from this
                                // wrapper's group (portrait with 2, landscape with 1), replacing
                                // the one the child did produce.
                                mediaItem.portraitCompanion = group
                                        .createCompanion(mWidthDP, mHeightDP, 2);
                                mediaItem.landscapeCompanion = group
                                        .createCompanion(mWidthDP, mHeightDP, 1);
                            }
                            // Stops at the first wrapper whose redirect resolved; a failed
                            // redirect leaves mediaItem null and the next ad is tried.
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception while parsing or building reports reason 1 to the trackers gathered so
            // far and discards any partial result.
            MNGVastAdResponseEventReporter.getInstance()
                    .reportEventTracking(errorTrackers, 1, null, null, mContext);
            mediaItem = null;
        }

        return mediaItem;
    }

    /**
     * Scans creatives in order and takes the first one with at least one usable media file; within
     * that creative, the best file is the one whose width/height ratio is closest to the slot's.
     */
    private MNGVastConfiguration buildMediaFromInline(InlineAd inline, List<MNGTracker> errorTrackers) {
        MNGVastConfiguration mediaItem = null;
        Creative currentCreative = null;
        MNGMediaFile currentMediaFile = null;
        for (Creative creative : inline.group.creatives) {

            int width = mWidthDP;
            int height = mHeightDP;
            MNGMediaFile file = null;
            double minError = Double.POSITIVE_INFINITY;
            for (MNGMediaFile mediaFile : creative.mediaFiles) {
                Integer mediaWidth = mediaFile.width;
                Integer mediaHeight = mediaFile.height;
                // Files with an unsupported MIME type, an empty URL, or a missing or non-positive
                // size are skipped.
                if (!MNGMediaFile.SUPPORTED_MIME_TYPES.contains(mediaFile.mimeType) ||
                        TextUtils.isEmpty(mediaFile.url) ||
                        mediaWidth == null ||
                        mediaHeight == null ||
                        mediaWidth <= 0 ||
                        mediaHeight <= 0) {
                    continue;
                }
                double adProportion = (double) width / height;
                double mediaProportion = (double) mediaFile.width / mediaFile.height;
                // Divides the larger proportion by the smaller, so the score is at least 1 and 1
                // is a perfect match. For a 320x50 slot (6.4), a 640x360 file (about 1.78) scores
                // about 3.6, while a 1280x200 file scores 1.0 and wins. The strict < keeps the
                // first of equal scores.
                double error = Math.max(adProportion, mediaProportion) / Math.min(adProportion, mediaProportion);
                if (error < minError) {
                    minError = error;
                    file = mediaFile;
                }
            }
            if (null != file) {
                currentCreative = creative;
                currentMediaFile = file;
                break;
            }
        }
        if (null != currentMediaFile) {
            mediaItem = new MNGVastConfiguration();
            mediaItem.addCreative(currentCreative);
            mediaItem.extensions.addAll(inline.extensions);
            mediaItem.skipOffset = currentCreative.skipOffset;
            mediaItem.mediaFile = currentMediaFile;
            mediaItem.duration = currentCreative.duration;
            // Combines trackers inherited from the wrapper levels with the inline ad's own.
            mediaItem.errorTrackers.addAll(errorTrackers);
            mediaItem.errorTrackers.addAll(inline.trackers);
            mediaItem.portraitCompanion = inline.group
                    .createCompanion(mWidthDP, mHeightDP, 2);
            mediaItem.landscapeCompanion = inline.group
                    .createCompanion(mWidthDP, mHeightDP, 1);
        }

        return mediaItem;
    }

    private MNGVastConfiguration buildMediaFromRedirectUrl(String redirectUrl, List<MNGTracker> errorTrackers) {
        MNGVastConfiguration mediaItem = null;

        // Returns null without any request when the URL is empty or the depth has already reached
        // the cap.
        if (!TextUtils.isEmpty(redirectUrl) && (mCurrentRedirectDepth < MAX_DEPTH_REDIRECT)) {
            // The child shares the same tracker list and gets depth+1; this request's builder is
            // passed along with the URL.
            MNGRequestVast vastRequest = new MNGRequestVast(errorTrackers, mCurrentRedirectDepth + 1);
            try {
                mediaItem = (MNGVastConfiguration) vastRequest.sendRequest(redirectUrl, this.mAdRequest);
            } catch (RequestException e) {
                // A RequestException reports reason 2, and the method returns null.
                MNGVastAdResponseEventReporter.getInstance()
                        .reportEventTracking(errorTrackers, 2,
                                null,
                                null, mContext);
            }
        }
        return mediaItem;
    }
}
