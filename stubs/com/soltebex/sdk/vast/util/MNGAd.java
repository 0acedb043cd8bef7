// Stand-in for the ad SDK's VAST Ad element (not in the tree): an Ad holds either an InLine or a
// Wrapper child.
package com.soltebex.sdk.vast.util;

import org.w3c.dom.Node;

import vast.VastNode;
import vastmodel.VastInline;
import vastmodel.VastWrapper;

public class MNGAd extends VastNode {

    public MNGAd(Node node) {
        super(node);
    }

    public boolean isInline() {
        return findChildByName(node, "InLine") != null;
    }

    public boolean isWrapper() {
        return findChildByName(node, "Wrapper") != null;
    }

    public boolean isValid() {
        return isInline() || isWrapper();
    }

    public VastInline getInline() {
        return new VastInline(findChildByName(node, "InLine"));
    }

    public VastWrapper getWrapper() {
        return new VastWrapper(findChildByName(node, "Wrapper"));
    }
}
