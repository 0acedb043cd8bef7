/*
 * Extracts companion ad data from an XML DOM node during construction and stores the results in
 * fields that the getters return unchanged. The constructor fills everything in one pass and
 * relies on the node already set by the VastNode superclass. isValid checks only that both
 * dimensions are present and positive; it does not look at the trackers, the resource or the
 * click-through URL.
 */
package com.soltebex.sdk.perf.vast.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import vast.VastNode;
import vast.VastStaticResource;

import org.w3c.dom.Node;

/**
 * Reads the trackers, size, resource and click-through URL of a companion ad node.
 */
public class MNGCompanionAdParser extends VastNode {
    private List creativeViewTrackers;
    private List companionClickTrackers;
    private Integer width;
    private Integer height;
    private VastStaticResource resource;
    private String clickThroughUrl;

    /**
     * Always replaces the list, so after construction it is non-null even when there is no
     * TrackingEvents child.
     */
    private void parseCreativeViewTrackers() {
        this.creativeViewTrackers = new ArrayList();
        Node trackingEvents = this.findChildByName(this.node, "TrackingEvents");
        if (trackingEvents != null) {
            // Selects the nodes by passing the Tracking tag, the event attribute and the single
            // value creativeView to getChildren.
            List trackingNodes = this.getChildren(trackingEvents, "Tracking", "event", Collections.singletonList("creativeView"));
            Iterator iterator = trackingNodes.iterator();

            while(iterator.hasNext()) {
                Node trackingNode = (Node)iterator.next();
                // Unlike the click trackers below, empty or null text is not filtered here, so a
                // tracker may hold an empty or null URL.
                String url = this.getText(trackingNode);
                this.creativeViewTrackers.add(new MNGTracker(url));
            }
        }

    }

    private void parseCompanionClickTrackers() {
        this.companionClickTrackers = new ArrayList();
        List clickNodes = this.getChildrenByName(this.node, "CompanionClickTracking");
        // A null result leaves the list empty rather than null.
        if (clickNodes != null) {
            Iterator iterator = clickNodes.iterator();

            while(iterator.hasNext()) {
                Node clickNode = (Node)iterator.next();
                String url = this.getText(clickNode);
                // TextUtils.isEmpty is true for both null and empty text, so such nodes add no
                // tracker.
                if (!TextUtils.isEmpty(url)) {
                    this.companionClickTrackers.add(new MNGTracker(url));
                }
            }
        }

    }

    public String getClickThroughUrl() {
        return this.clickThroughUrl;
    }

    public List getCompanionClickTrackers() {
        return this.companionClickTrackers;
    }

    public VastStaticResource getResource() {
        return this.resource;
    }

    public List getCreativeViewTrackers() {
        return this.creativeViewTrackers;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Integer getWidth() {
        return this.width;
    }

    public boolean isValid() {
        // Both dimensions must be present and above zero: width 300 with height 0, or a missing
        // height, gives false.
        return this.width == null ? false : (this.height == null ? false : this.width > 0 && this.height > 0);
    }

    /**
     * super(node) must run first because every parse step reads this.node.
     */
    public MNGCompanionAdParser(Node node) {
        super(node);
        this.parseCreativeViewTrackers();
        this.parseCompanionClickTrackers();
        this.resource = new VastStaticResource(this.node);
        this.width = this.getIntAttribute(this.node, "width");
        this.height = this.getIntAttribute(this.node, "height");
        this.getAttribute(this.node, "adSlotID");
        this.clickThroughUrl = this.getText(this.findChildByName(this.node, "CompanionClickThrough"));
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }
}
