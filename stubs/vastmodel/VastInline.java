// Stand-in for the ad SDK's InLine ad reader (not in the tree): impressions, error trackers and
// creatives of one VAST InLine (or Wrapper) element.
package vastmodel;

import com.soltebex.sdk.perf.vast.util.MNGTracker;
import com.soltebex.sdk.perf.vast.util.VastCreativeAd;

import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

import vast.VastNode;

public class VastInline extends VastNode {

    public VastInline(Node node) {
        super(node);
    }

    protected List trackers(String name) {
        List result = new ArrayList();
        for (Object child : getChildrenByName(node, name)) {
            String url = getText((Node) child);
            if (url != null) {
                result.add(new MNGTracker(url));
            }
        }
        return result;
    }

    public List getImpressions() {
        return trackers("Impression");
    }

    public List getErrorTrackers() {
        return trackers("Error");
    }

    public VastCreativeAd getCreatives() {
        return new VastCreativeAd(findChildByName(node, "Creatives"));
    }
}
