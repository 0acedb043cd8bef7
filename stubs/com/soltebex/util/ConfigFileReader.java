// Stand-in for the ad SDK's stored settings file (not in the tree): the consent handed in through
// the deprecated MAdvertiseConsent API, and the dispatcher configuration the factory stored at
// initialisation.
package com.soltebex.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import ads.core.PreferencesStore;

public class ConfigFileReader {
    private static final String GDPR_SCOPE = "in_gdpr_scope";
    private static final String CONSENT_PREFIX = "consent_";
    private final SharedPreferences preferences;
    private final PreferencesStore store;

    public ConfigFileReader(Context context) {
        preferences = context.getSharedPreferences("mng_consent_file", Context.MODE_PRIVATE);
        store = new PreferencesStore(context);
    }

    // The dispatcher JSON of the last initialisation, or null before any.
    public String readConfig() {
        return store.getDispatcher();
    }

    // Replaces any consent saved before.
    public void saveConsent(MAdvertiseConsent consent) {
        SharedPreferences.Editor editor = preferences.edit().clear();
        editor.putBoolean(GDPR_SCOPE, consent.isInGdprScope());
        if (consent.getConsentStrings() != null) {
            for (Map.Entry<String, String> entry : consent.getConsentStrings().entrySet()) {
                editor.putString(CONSENT_PREFIX + entry.getKey(), entry.getValue());
            }
        }
        editor.apply();
    }

    // null until a consent was saved
    public MAdvertiseConsent readConsent() {
        if (!preferences.contains(GDPR_SCOPE)) {
            return null;
        }
        Map<String, String> consentStrings = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(CONSENT_PREFIX)) {
                consentStrings.put(entry.getKey().substring(CONSENT_PREFIX.length()), (String) entry.getValue());
            }
        }
        return new MAdvertiseConsent(preferences.getBoolean(GDPR_SCOPE, false), consentStrings);
    }
}
