/*
 * Has the same shape as ChangeLog: English and French text from LocalizedText, an optional button,
 * and a showScreen flag that reads false when the configuration leaves it out.
 */
package fr.talviren.versionchecker.model;

/**
 * Message for a version this device cannot install (its OS is below minimumOsVersion).
 */
public class NotUpdatable extends LocalizedText {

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
