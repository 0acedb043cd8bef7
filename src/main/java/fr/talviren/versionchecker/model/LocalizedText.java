/*
 * Holds the two translations that Gson reads and chooses one each time getMessage is called, from
 * the current default locale. It is Serializable so that it can travel inside Version through a
 * Parcel.
 */
package fr.talviren.versionchecker.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * A text of the remote configuration given in English and French; getMessage picks the device
 * language (French on a French device when set, English otherwise).
 */
public class LocalizedText implements Serializable {

    private String english;
    private String french;

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getFrench() {
        return french;
    }

    public void setFrench(String french) {
        this.french = french;
    }

    public String getMessage() {
        if ("fr".equals(Locale.getDefault().getLanguage()) && !TextUtils.isEmpty(french)) {
            return french;
        }
        // Example: on a German device with an English text that is null or empty, the French text
        // is returned. When neither text is set, french is returned as it stands and may be null.
        return TextUtils.isEmpty(english) ? french : english;
    }
}
