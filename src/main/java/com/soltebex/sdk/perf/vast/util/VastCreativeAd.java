/*
 * Parses the children of a VAST node into linear ads and companion ads, and picks the companion
 * that best fits a given space. The constructor fills both lists once from the DOM, and the
 * getters hand back those same lists. selectCompanionAd tries every resource type against every
 * valid companion, scales each companion's size into the bounds with fitToBounds, and keeps the
 * candidate whose aspect ratio is closest to that of the bounds. It returns that candidate as a
 * configuration, or null when none qualifies.
 */
package com.soltebex.sdk.perf.vast.util;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vast.VastLinear;
import vast.VastNode;

import org.w3c.dom.Node;

public class VastCreativeAd extends VastNode {

    /**
     * Holds one VastLinear for each Creative that has a Linear child; getLinearAds returns this
     * same list, not a copy.
     */
    private List linearAds;
    /**
     * Holds MNGCompanionAdParser objects only; selectCompanionAd casts every element to that type.
     */
    private List companionAds;

    public VastCreativeAd(Node node) {
        super(node);
        this.linearAds = new ArrayList();
        this.companionAds = new ArrayList();
        List creativeNodes;

        creativeNodes = getChildrenByName(node, "Creative");

        if (creativeNodes != null) {
            for (Iterator i = creativeNodes.iterator(); i.hasNext(); ) {
                Node container = (Node) i.next();

                // A Creative holding both Linear and CompanionAds counts only as a linear ad,
                // because the linear branch is checked first.
                Node linearNode = findChildByName(container, "Linear");
                Node companionAdsContainer = findChildByName(container, "CompanionAds");

                if (linearNode != null) {
                    this.linearAds.add(new VastLinear(linearNode));
                } else if (companionAdsContainer != null) {
                    // Only the first Companion under CompanionAds is kept; any further ones in the
                    // same container are ignored.
                    Node companionNode = findChildByName(companionAdsContainer, "Companion");

                    if (companionNode != null) {
                        MNGCompanionAdParser parser = new MNGCompanionAdParser(companionNode);
                        this.companionAds.add(parser);
                    }
                }

            }
        }
    }

    public List getLinearAds() {
        return this.linearAds;
    }

    public List getCompanionAds() {
        return this.companionAds;
    }

    /**
     * Shrinks a media size to fit the bounds while keeping its aspect ratio, and never enlarges
     * it. For any orientation other than PORTRAIT, the max width and height are swapped first.
     * Example: portrait bounds 320x480 and media 640x480 give ratios 2.0 and 1.0, so width is the
     * limiting side and the result is 320x240.
     */
    private Point fitToBounds(int maxWidth, int maxHeight, int mediaWidth, int mediaHeight,
                              MNGResource.ResourceType resourceType,
                              MNGCompanionAdParser.Orientation orientation, Context context) {
        Point bounds = new Point(mediaWidth, mediaHeight);
        int mWidth = maxWidth;
        int mHeight = maxHeight;
        if (MNGCompanionAdParser.Orientation.PORTRAIT != orientation) {
            mWidth = maxHeight;
            mHeight = maxWidth;
        }
        if (mediaWidth <= mWidth && mediaHeight <= mHeight) {
            return bounds;
        }

        Point result = new Point();
        float widthRatio = (float) mediaWidth / mWidth;
        float heightRatio = (float) mediaHeight / mHeight;
        if (widthRatio >= heightRatio) {
            result.x = mWidth;
            result.y = (int) (mediaHeight / widthRatio);
        } else {
            result.x = (int) (mediaWidth / heightRatio);
            result.y = mHeight;
        }
        // A negative result, such as one from negative inputs, falls back to the unscaled media
        // size.
        if (result.x < 0 || result.y < 0) {
            return bounds;
        } else {
            return result;
        }
    }

    public MNGCompanionAdConfiguration selectCompanionAd(int maxWidth, int maxHeight,
                                                         MNGCompanionAdParser.Orientation orientation, Context context) {
        double mMatchValue = Double.POSITIVE_INFINITY;
        Point mMatchPoint = null;
        MNGResource mMatchResorce = null;
        MNGCompanionAdParser mMatchCompanion = null;

        // Resource types form the outer loop and the comparison below is strict. On equal match
        // values the earlier enum type wins, then the earlier companion in the list.
        for (MNGResource.ResourceType resType : MNGResource.ResourceType.values()) {
            for (MNGCompanionAdParser companion : (List<MNGCompanionAdParser>) getCompanionAds()) {
                if (companion.isValid()) {
                    Integer resWidth = companion.getWidth();
                    Integer resHeight = companion.getHeight();
                    Point resMatchPoint = fitToBounds(maxWidth, maxHeight, resWidth, resHeight, resType, orientation, context);
                    MNGResource resource = MNGResource.create(companion.getResource(), resType, resMatchPoint.x, resMatchPoint.y);
                    // A resource type that MNGResource.create cannot build for this companion is
                    // skipped, and the search goes on.
                    if (resource == null) {
                        continue;
                    }

                    double adAR, realAR, resMatchValue;
                    // adAR is the width-to-height ratio of the bounds after the same swap that
                    // fitToBounds applies.
                    if (MNGCompanionAdParser.Orientation.PORTRAIT != orientation) {
                        adAR = (double) maxHeight / maxWidth;
                    } else {
                        adAR = (double) maxWidth / maxHeight;
                    }
                    // Example: portrait bounds of 320x480 give an adAR of 0.667, and a fitted size
                    // of 320x240 gives a realAR of 1.333, so the match value is 2.0. Identical
                    // ratios give 1.0, the best possible value.
                    realAR = (double) resMatchPoint.x / resMatchPoint.y;
                    // the lower the value, the closer the companion's aspect ratio is to the ad's
                    resMatchValue = Math.max(adAR, realAR) / Math.min(adAR, realAR);
                    if (resMatchValue < mMatchValue) {
                        mMatchValue = resMatchValue;
                        mMatchPoint = resMatchPoint;
                        mMatchResorce = resource;
                        mMatchCompanion = companion;
                    }
                }
            }
        }

        // No valid companion produced a resource, so there is nothing to configure.
        if (mMatchCompanion == null) {
            return null;
        }

        MNGCompanionAdConfiguration result = new MNGCompanionAdConfiguration(mMatchPoint.x, mMatchPoint.y, mMatchResorce,
                mMatchCompanion.getClickThroughUrl(), mMatchCompanion.getCompanionClickTrackers(),
                mMatchCompanion.getCreativeViewTrackers());

        return result;
    }
}
