// Stand-in for the ad SDK's StaticResource reader (not in the tree): the first StaticResource child
// of a companion element, with its creativeType attribute.
package vast;

import org.w3c.dom.Node;

public class VastStaticResource extends VastNode {
    private final String uri;
    private final String creativeType;

    public VastStaticResource(Node companionNode) {
        super(companionNode);
        Node resource = findChildByName(companionNode, "StaticResource");
        this.uri = getText(resource);
        this.creativeType = getAttribute(resource, "creativeType");
    }

    public String getUri() {
        return uri;
    }

    public String getCreativeType() {
        return creativeType;
    }
}
