/*
 * Inherits its English and French text from LocalizedText and adds an optional button. showScreen
 * is a primitive, so it reads false when the JSON leaves it out.
 */
package fr.talviren.versionchecker.model;

/**
 * Changelog of a version; showScreen asks for the message screen rather than a notification.
 */
public class ChangeLog extends LocalizedText {

    private Button button;
    private boolean showScreen;

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public boolean isShowScreen() {
        return showScreen;
    }

    public void setShowScreen(boolean showScreen) {
        this.showScreen = showScreen;
    }
}
