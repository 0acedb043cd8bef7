// Stand-in for the ad SDK's VAST DOM helper base class (not in the tree): keeps the element and
// reads children, attributes and text for the in-tree VAST model classes.
package vast;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class VastNode {
    protected Node node;

    public VastNode(Node node) {
        this.node = node;
    }

    // Direct element children with this name, in document order; empty when the node is null.
    protected List getChildrenByName(Node parent, String name) {
        return getChildren(parent, name, null, null);
    }

    // Direct element children with this name whose attribute holds one of the values.
    protected List getChildren(Node parent, String name, String attribute, List values) {
        List result = new ArrayList();
        if (parent == null) {
            return result;
        }
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())
                    && (attribute == null || values == null || values.contains(getAttribute(child, attribute)))) {
                result.add(child);
            }
        }
        return result;
    }

    protected Node findChildByName(Node parent, String name) {
        List children = getChildrenByName(parent, name);
        return children.isEmpty() ? null : (Node) children.get(0);
    }

    protected String getAttribute(Node element, String name) {
        if (element == null) {
            return null;
        }
        NamedNodeMap attributes = element.getAttributes();
        Node attr = attributes == null ? null : attributes.getNamedItem(name);
        return attr == null ? null : attr.getNodeValue();
    }

    protected Integer getIntAttribute(Node element, String name) {
        String value = getAttribute(element, name);
        try {
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Trimmed text content (CDATA included), or null for a null node or blank text.
    protected String getText(Node element) {
        if (element == null) {
            return null;
        }
        String text = element.getTextContent();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text.trim();
    }
}
