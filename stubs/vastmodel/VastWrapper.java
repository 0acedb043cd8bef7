// Stand-in for the ad SDK's Wrapper ad reader (not in the tree): an InLine-like element that points
// to the next VAST document and may carry verification extensions.
package vastmodel;

import com.soltebex.sdk.perf.vast.util.MAdvertiseVerification;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VastWrapper extends VastInline {

    public VastWrapper(Node node) {
        super(node);
    }

    public String getVastAdTagUri() {
        return getText(findChildByName(node, "VASTAdTagURI"));
    }

    // The first Verification found under Extensions, or null.
    public MAdvertiseVerification getExtensions() {
        Node extensions = findChildByName(node, "Extensions");
        if (!(extensions instanceof Element)) {
            return null;
        }
        NodeList verifications = ((Element) extensions).getElementsByTagName("Verification");
        if (verifications.getLength() == 0) {
            return null;
        }
        Node verification = verifications.item(0);
        NodeList resources = ((Element) verification).getElementsByTagName("JavaScriptResource");
        NodeList parameters = ((Element) verification).getElementsByTagName("VerificationParameters");
        return new MAdvertiseVerification(getAttribute(verification, "vendor"),
                resources.getLength() == 0 ? null : getText(resources.item(0)),
                parameters.getLength() == 0 ? null : getText(parameters.item(0)));
    }
}
