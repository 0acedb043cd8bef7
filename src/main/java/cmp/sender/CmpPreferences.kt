/*
 * Persists consent decisions under IAB TCF key names in the app's default shared preferences, and
 * keeps a cache state and update time in a separate private store. Id sets are flattened into
 * strings here: consent sets become position-indexed '0'/'1' strings, and publisher restrictions
 * become '_'/'1' strings keyed by purpose id. ConsentStringBuilder clears the restriction keys it
 * is about to rewrite, saves the new restrictions, and then calls saveConsent to store everything
 * else. Every write is its own apply() call, so each key is committed asynchronously and
 * separately.
 */
package cmp.sender

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import tcstring.IntIterable
import app.consent.model.LayoutPurpose

class CmpPreferences private constructor(context: Context) {
    /**
     * Holds the IABTCF_ keys, which other code reads by their standard names.
     */
    private var defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Holds only this class's cache state and last-updated time, kept apart from the shared keys.
     */
    private var cachePrefs: SharedPreferences = context.getSharedPreferences("com.lanrovo.cmp.pref", Context.MODE_PRIVATE)

    companion object {
        private var instance: CmpPreferences? = null

        // Creates the single instance lazily on the first call, so only the first caller's context
        // is used; the result is never null despite the nullable type.
        fun getInstance(context: Context): CmpPreferences? {
            if (instance == null) instance = CmpPreferences(context)
            return instance
        }
    }

    /**
     * Storing null through the editor removes the key, so the restriction strings for purposes 4,
     * 5 and 8 are gone until they are rewritten.
     */
    fun clearRestrictions458() {
        defaultPrefs.edit().putString("IABTCF_PublisherRestrictions4", null).apply()
        defaultPrefs.edit().putString("IABTCF_PublisherRestrictions5", null).apply()
        defaultPrefs.edit().putString("IABTCF_PublisherRestrictions8", null).apply()
    }

    /**
     * Removes the keys for purposes 1 and 2 in the same way.
     */
    fun clearRestrictions12() {
        defaultPrefs.edit().putString("IABTCF_PublisherRestrictions1", null).apply()
        defaultPrefs.edit().putString("IABTCF_PublisherRestrictions2", null).apply()
    }

    /**
     * Returns 0 when saveConsent has never stored a state.
     */
    fun getCacheState(): Int {
        return cachePrefs.getInt("cache_state_cmp", 0)
    }

    /**
     * Position i holds '1' when id i is in the set, covering ids 1 through the largest one. For
     * {2, 4} the result is "0101"; an empty set gives an empty string.
     */
    fun encodeVendors(listIABVendors: IntIterable): String {
        var setting = ""
        if (!listIABVendors.isEmpty()) {
            // maxOrNull cannot be null here because emptiness was checked first; ids below 1 are
            // never written.
            for (i in 1..listIABVendors.maxOrNull()!!) {
                setting += if (listIABVendors.contains(i)) "1" else "0"
            }
        }
        return setting
    }

    // Pads with '_' up to each listed vendor and marks it with '1'
    fun savePublisherRestrictions(tag: String, listIABVendors: IntIterable) {
        // Expects ascending ids. For {2, 5} the result is "_1__1". A repeated id adds a second '1'
        // with no padding, and an id smaller than its predecessor gets no padding at all.
        var setting = ""
        var i = 0
        while (i < listIABVendors.count()) {

            var j: Int
            // Padding starts just after the previous id, so each '1' lands at the 1-based position
            // equal to its id.
            if (i != 0) {
                j = listIABVendors.elementAt(i - 1) + 1
                while (j < listIABVendors.elementAt(i)) {
                    setting += "_"
                    j++
                }
            } else {
                j = 1
                while (j < listIABVendors.elementAt(i)) {
                    setting += "_"
                    j++
                }
            }
            setting += "1"

            i++
        }

        defaultPrefs.edit().putString("IABTCF_PublisherRestrictions$tag", setting).apply()
    }

    /**
     * Stores exactly "1", which marks only vendor position 1 for this purpose.
     */
    fun saveRestrictionAllowed(tag: String) {
        var setting = ""

        setting = "${setting}1"

        defaultPrefs.edit().putString("IABTCF_PublisherRestrictions$tag", setting).apply()
    }

    fun saveConsent(
        publisherCC: String,
        listIABVendors: IntIterable,
        listIABPurpose: IntIterable,
        listSpecialFeatures: IntIterable,
        listIABLegInt: IntIterable,
        listMFPurposes: IntIterable,
        encodeTC: String,
        purposeLegitimateInterests: IntIterable,
        cacheState: Int,
        auxMFPurpose: List<LayoutPurpose>?,
        cmpSdkVersion: Long
    ) {

        // These header values are written on every save, whatever arguments are passed.
        defaultPrefs.edit().putInt("IABTCF_PolicyVersion", 2).apply()
        defaultPrefs.edit().putInt("IABTCF_CmpSdkID", 44).apply()
        defaultPrefs.edit().putLong("IABTCF_CmpSdkVersion", cmpSdkVersion).apply()
        defaultPrefs.edit().putInt("IABTCF_UseNonStandardStacks", 0).apply()
        defaultPrefs.edit().putInt("IABTCF_PurposeOneTreatment", 0).apply()
        defaultPrefs.edit().putInt("IABTCF_gdprApplies", 1).apply()
        defaultPrefs.edit().putString("IABTCF_PublisherCC", publisherCC).apply()
        // Each id set is converted to its '0'/'1' string before it is stored.
        defaultPrefs.edit().putString("IABTCF_VendorConsents", encodeVendors(listIABVendors)).apply()
        defaultPrefs.edit().putString("IABTCF_PurposeConsents", encodeVendors(listIABPurpose)).apply()
        defaultPrefs.edit().putString("IABTCF_SpecialFeaturesOptIns", encodeVendors(listSpecialFeatures)).apply()
        defaultPrefs.edit().putString("IABTCF_VendorLegitimateInterests", encodeVendors(listIABLegInt)).apply()
        defaultPrefs.edit().putString("IABTCF_PurposeLegitimateInterests", encodeVendors(purposeLegitimateInterests)).apply()
        defaultPrefs.edit().putString("IABTCF_TCString", encodeTC).apply()

        // getCacheState reads this value back.
        cachePrefs.edit().putInt("cache_state_cmp", cacheState).apply()
        // Records the time of this save in milliseconds.
        cachePrefs.edit().putLong("cache_manager_last_updated_cmp", System.currentTimeMillis()).apply()

        // When this is null, any publisher consent string stored earlier is left unchanged.
        if (auxMFPurpose != null) {
            defaultPrefs.edit().putString("IABTCF_PublisherConsent", encodeVendors(IntIterable.from(auxMFPurpose.map { it.id }))).apply()
        }
    }
}
