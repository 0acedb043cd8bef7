/*
 * Adds a link to the label inherited from LocalizedText, whose getMessage gives the button's text
 * in the device language.
 */
package fr.talviren.versionchecker.model;

/**
 * Action button of a version message: its label and an optional link opened instead of the store.
 */
public class Button extends LocalizedText {

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
