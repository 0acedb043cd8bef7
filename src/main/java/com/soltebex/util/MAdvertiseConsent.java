/*
 * Immutable pair of a GDPR-scope flag and a map of consent strings, saved and reloaded through
 * ConfigFileReader.
 */
package com.soltebex.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.soltebex.core.MAdvertiseSdk;

import java.util.Map;

@Deprecated
public final class MAdvertiseConsent {
    private final boolean mIsInGdprScope;
    private final Map<String, String> mConsentStrings;

    /**
     * Package-private, so code outside this package gets instances only through getConsent.
     */
    MAdvertiseConsent(boolean isInGdprScope, Map<String, String> consentStrings) {
        mIsInGdprScope = isInGdprScope;
        mConsentStrings = consentStrings;
    }

    /**
     * Rejects in-scope calls whose map is null or empty before anything is saved. For example,
     * true with an empty map throws, while false with null is accepted. After saving, it asks the
     * SDK singleton to refresh its configuration for this context.
     */
    public static void setConsentInformation(@NonNull Context context, boolean isInGdprScope,
            Map<String, String> consentStrings) throws IllegalArgumentException {
        if (isInGdprScope && ((consentStrings != null && consentStrings.size() == 0) || (consentStrings == null))) {
            throw new IllegalArgumentException("You should provide at least one consent string if the app is in GDPR scope.");
        }

        ConfigFileReader configReader = new ConfigFileReader(context);
        configReader.saveConsent(new MAdvertiseConsent(isInGdprScope, consentStrings));

        MAdvertiseSdk.getInstance().refreshConfiguration(context);
    }

    /**
     * Returns whatever ConfigFileReader.readConsent yields for this context.
     */
    @Deprecated
    public static MAdvertiseConsent getConsent(Context context) {
        ConfigFileReader configReader = new ConfigFileReader(context);
        return configReader.readConsent();
    }

    @Deprecated
    public boolean isInGdprScope() {
        return mIsInGdprScope;
    }

    @Deprecated
    public Map<String, String> getConsentStrings() {
        return mConsentStrings;
    }
}
