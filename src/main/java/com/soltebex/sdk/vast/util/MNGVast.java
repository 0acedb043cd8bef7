/*
 * Parses a VAST XML string into a DOM document, builds one ad object per Ad element and keeps the
 * text of the first Error element. The find helpers look up elements by tag name and can require
 * an attribute to equal a given value. Each matching node goes to a NodeProcessor, and the first
 * non-null result is returned. getNodeText reads only the first child of a node.
 */
package com.soltebex.sdk.vast.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MNGVast {

    private Document mDocument;
    public List<MNGAd> mAds;
    public String mError;

    /**
     * If parsing throws, mDocument and mAds keep their earlier values, because both are assigned
     * only after parse returns.
     */
    public void parse2(String xml) throws ParserConfigurationException, IOException, SAXException {
        final DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // Coalescing merges CDATA sections into the text around them, so getNodeText finds a URL
        // wrapped in CDATA as a single first child.
        dbFactory.setCoalescing(true);
        // Do not resolve external entities where the parser supports turning them off
        try {
            // setFeature throws ParserConfigurationException when a feature is not supported. That
            // is caught so parsing still goes on.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // parser does not support these features
        }
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        InputSource iSrc = new InputSource(new StringReader(xml));
        mDocument = dBuilder.parse(iSrc);
        mAds = new ArrayList<>();
        if (null != mDocument) {
            // getElementsByTagName returns Ad elements at any depth, in document order, so nested
            // Ad elements each become their own ad too.
            NodeList adElements = mDocument.getElementsByTagName("Ad");
            if (null != adElements) {
                for (int i = 0; i < adElements.getLength(); i++) {
                    Node ad = adElements.item(i);
                    mAds.add(new MNGAd(ad));
                }
            }

            // Stays null when no Error element exists or none has text as its first child.
            mError = findText(mDocument, "Error");
        }
    }


    protected String findText(Document doc, String tagName) {
        return findTextMatching(doc, tagName, null, null);
    }

    protected String findTextMatching(Document doc, String tagName, String attribute, String attributeValue) {
        // A processor returns null to pass over a node, and findNode then moves on to the next
        // match.
        return findNode(doc, tagName, attribute, attributeValue, new NodeProcessor<String>() {
            @Override
            public String process(Node node) {
                return extractText(node);
            }

            public String extractText(Node node) {
                return getNodeText(node);
            }
        });
    }

    protected <T> T findNode(Document doc, String tagName, String attribute, String attributeValue, NodeProcessor<T> processor) {
        if (null == doc) {
            return null;
        }

        NodeList nodes = doc.getElementsByTagName(tagName);
        if (null == nodes) {
            return null;
        }

        // Wraps the one wanted value in a list for matchesAttribute. A null value turns attribute
        // filtering off.
        List<String> attributeValues = attributeValue == null ? null : Arrays.asList(attributeValue);

        for (int i = 0; i < nodes.getLength(); i++) {
            final Node node = nodes.item(i);
            if (null != node && matchesAttribute(node, attribute, attributeValues)) {
                // The first node whose processor returns non-null wins, and later matches are
                // never visited.
                T t = processor.process(node);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected boolean matchesAttribute(Node node, String attribute, List<String> attributeValues) {
        boolean result = true;
        // With a null attribute name or value list, every node matches. Otherwise the node must
        // carry that attribute with one of the listed values.
        if (null != attribute && null != attributeValues) {
            result = false;

            NamedNodeMap attributes = node.getAttributes();
            if (null != attributes) {
                Node attr = attributes.getNamedItem(attribute);
                if (null != attr && attributeValues.contains(attr.getNodeValue())) {
                    result = true;
                }
            }
        }
        return result;
    }

    protected interface NodeProcessor<T> {
        T process(Node node);
    }


    /**
     * Only the first child is read. "<Error>  abc  </Error>" gives "abc", while an element whose
     * first child is another element gives null, because an element node's value is null.
     */
    protected static String getNodeText(final Node elem) {
        if (null != elem) {
            final Node child = elem.getFirstChild();
            if (null != child) {
                String nodeValue = child.getNodeValue();
                return null != nodeValue ? nodeValue.trim() : null;
            }
        }
        return null;
    }


    public List<MNGAd> getAds() {
        return mAds;
    }
}
