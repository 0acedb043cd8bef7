/*
 * Reads consent-tool data that is cached as JSON strings and plain values in a private
 * SharedPreferences file, turns it into model objects, and writes a few consent values to the
 * app's default SharedPreferences. Private getters fetch a string by key and parse it into a
 * JSONObject, throwing IllegalAccessException when the key is absent. Public list properties walk
 * those objects' keys and wrap each object-valued entry in a model class. Every property access
 * re-reads and re-parses the stored text, and the only instance comes from the companion's
 * getInstance.
 */
package app.consent

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.consent.model.AnnotatedVendor
import app.consent.model.Feature
import app.consent.model.LayoutPurpose
import app.consent.model.Purpose
import app.consent.model.SpecialFeature
import app.consent.model.Stack
import app.consent.model.Vendor
import app.consent.model.VendorDetail
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so ConsentCacheFactory.getInstance is the only way to obtain a
 * cache.
 */
class ConsentCache private constructor(context: Context) {
    /**
     * Both preference handles are assigned once in init and never reset, which is what the `!!`
     * dereferences throughout rely on.
     */
    private var defaultPrefs: SharedPreferences?
    private var cmpPreferences: SharedPreferences?

    init {
        // The default preferences are the app-wide shared file, so values written there can be
        // read by any code that reads that file.
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        cmpPreferences = context.getSharedPreferences("com.lanrovo.cmp.pref", Context.MODE_PRIVATE)
    }

    //Getters of JSON of each itemID
    private val stacksJson: JSONObject
        get() {
            // Absence of the key is reported as IllegalAccessException; text that is present but
            // malformed makes the JSONObject constructor throw JSONException instead.
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_stacks", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("list is not available.")
            }
        }

    private val vendorListJson: JSONObject
        get() {
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_vendor_list", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("list is not available.")
            }
        }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    private val refuseButtonJson: JSONObject
        private get() {
            // The title field holds a nested JSON string that is parsed a second time, so both the
            // outer buttons text and this inner text must be valid JSON; a missing field makes
            // getString throw JSONException.
            val refuseButtonTitle = buttonsJson.getString("ConsentToolRefuseButtonTitle")
            if (refuseButtonTitle != null) {
                return JSONObject(refuseButtonTitle)
            } else {
                throw IllegalAccessException("buttons title is not available.")
            }
        }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    private val settingsButtonJson: JSONObject
        private get() {
            val settingsButtonTltle = buttonsJson.getString("ConsentToolSettingsButtonTitle")
            if (settingsButtonTltle != null) {
                return JSONObject(settingsButtonTltle)
            } else {
                throw IllegalAccessException("buttons title is not available.")
            }
        }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    private val acceptButtonJson: JSONObject
        private get() {
            val acceptButtonTitle = buttonsJson.getString("ConsentToolAcceptButtonTitle")
            if (acceptButtonTitle != null) {
                return JSONObject(acceptButtonTitle)
            } else {
                throw IllegalAccessException("buttons title is not available.")
            }
        }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    private val buttonsJson: JSONObject
        private get() {
            // Every button property goes through this getter, so each access parses the whole
            // buttons text again before its nested title is parsed.
            val jsonCatcher = cmpPreferences!!.getString("buttons", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("buttons title is not available.")
            }
        }

    private val vendorListExJson: JSONObject
        private get() {
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_vendor_list_ex", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("list is not available.")
            }
        }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    private val featuresJson: JSONObject
        private get() {
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_features", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("list is not available.")
            }
        }

    private val googleAtpVendorsJson: JSONObject
        private get() {
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_google_atp_vendors", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("list is not available.")
            }
        }

    private val purposeJson: JSONObject
        private get() {
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_purpose", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("list is not available.")
            }
        }

    private val featuresSpecialJson: JSONObject
        private get() {
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_features_sp", null)
            if (jsonCatcher != null) {
                return JSONObject(jsonCatcher)
            } else {
                throw IllegalAccessException("list is not available.")
            }
        }

    //Methods to get the list of each item ID
    @get:Throws(IllegalAccessException::class, JSONException::class)
    val features: List<Feature?>?
        get() {
            // Only object-valued entries become models. For example, stored text
            // {"1":{...},"2":{...},"version":3} yields two Features, because optJSONObject returns
            // null for the number under "version". The list order follows the JSONObject's key
            // iteration.
            val featureJsonArray: JSONObject = featuresJson
            val featureList: MutableList<Feature?> = ArrayList<Feature?>()
            val keys: MutableIterator<String?> = featureJsonArray.keys()
            while (keys.hasNext()) {
                val key: String = keys.next() as String
                if (featureJsonArray.optJSONObject(key) != null) {
                    val feature = Feature(featureJsonArray.optJSONObject(key))
                    featureList.add(feature)
                }
            }
            return featureList
        }

    val sacks: List<Stack?>?
        get() {
            // This is the same key walk applied to the stacks text, so it throws
            // IllegalAccessException when no stacks were stored.
            val featureJsonArray: JSONObject = stacksJson
            val featureList: MutableList<Stack?> = ArrayList<Stack?>()
            val keys: MutableIterator<String?> = featureJsonArray.keys()
            while (keys.hasNext()) {
                val key: String = keys.next() as String
                if (featureJsonArray.optJSONObject(key) != null) {
                    val feature = Stack(featureJsonArray.optJSONObject(key))
                    featureList.add(feature)
                }
            }
            return featureList
        }

    val purposesEx: ArrayList<LayoutPurpose>?
        get() {
            // Unlike the other lists, this one reads through purposeExJson, which returns null
            // rather than throwing. A missing key therefore gives an empty list, while malformed
            // text still throws JSONException.
            val purposeJsonArray: JSONObject? = purposeExJson
            val purposeList = ArrayList<LayoutPurpose>()
            if (purposeJsonArray != null) {
                val keys = purposeJsonArray.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    if (purposeJsonArray.optJSONObject(key) != null) {
                        val purpose = LayoutPurpose(purposeJsonArray.optJSONObject(key))
                        purposeList.add(purpose)
                    }
                }
            }
            return purposeList
        }

    /**
     * Fetch the extended vendor list
     * @return  Array list of Vendors
     */

    public val vendorsEx: ArrayList<AnnotatedVendor>?
        public get() {
            // This throws IllegalAccessException when the extended vendor list has not been
            // stored; otherwise each object entry becomes an AnnotatedVendor.
            val featureJsonArray: JSONObject = vendorListExJson
            val featureList = ArrayList<AnnotatedVendor>()
            val keys: MutableIterator<String?> = featureJsonArray.keys()
            while (keys.hasNext()) {
                val key: String = keys.next() as String
                if (featureJsonArray.optJSONObject(key) != null) {
                    val feature = AnnotatedVendor(featureJsonArray.optJSONObject(key))
                    featureList.add(feature)
                }
            }
            return featureList
        }

    val googleAtpVendors: ArrayList<Vendor>?
        get() {
            // It follows the same pattern, but the absent-key exception is not declared to Java
            // callers because there is no @Throws on this getter.
            val gatpVendorJsonArray: JSONObject = googleAtpVendorsJson
            val gatpVendorList = ArrayList<Vendor>()
            val keys = gatpVendorJsonArray.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (gatpVendorJsonArray.optJSONObject(key) != null) {
                    val gatpVendor = Vendor(gatpVendorJsonArray.optJSONObject(key))
                    gatpVendorList.add(gatpVendor)
                }
            }
            return gatpVendorList
        }

    val purposes: ArrayList<Purpose>?
        get() {
            // This reads the plain purpose text, which is a different key from both the extended
            // and the special purpose lists.
            val purposeJsonArray: JSONObject = purposeJson
            val purposeList = ArrayList<Purpose>()
            val keys = purposeJsonArray.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (purposeJsonArray.optJSONObject(key) != null) {
                    val purpose = Purpose(purposeJsonArray.optJSONObject(key))
                    purposeList.add(purpose)
                }
            }
            return purposeList
        }

    val vendors: ArrayList<VendorDetail?>?
        get() {
            // Each object entry of the stored vendor list becomes a VendorDetail; the list is
            // nullable in type but never null when returned from here.
            val vendorJsonArray: JSONObject = vendorListJson
            val vendorList = ArrayList<VendorDetail?>()
            val keys = vendorJsonArray.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (vendorJsonArray.optJSONObject(key) != null) {
                    val vendor = VendorDetail(vendorJsonArray.optJSONObject(key))
                    vendorList.add(vendor)
                }
            }
            return vendorList
        }

    val featuresSpecial: ArrayList<SpecialFeature?>?
        get() {
            // This is the special-features counterpart of features and fails the same way when its
            // key is missing.
            val featureJsonArray: JSONObject = featuresSpecialJson
            val featureList = ArrayList<SpecialFeature?>()
            val keys = featureJsonArray.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (featureJsonArray.optJSONObject(key) != null) {
                    val feature = SpecialFeature(featureJsonArray.optJSONObject(key))
                    featureList.add(feature)
                }
            }
            return featureList
        }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    val purposeSpJson: JSONObject
        get() {
            // The elvis throw gives the same absent-key behaviour as the private getters, but this
            // JSONObject is public.
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_purpose_sp", null)
                ?: throw IllegalAccessException("list is not available.")
            return JSONObject(jsonCatcher)
        }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    val purposesSp: List<Purpose?>?
        get() {
            // This is built from purposeSpJson, so a missing key or malformed text propagates to
            // the caller as an exception.
            val purposeJsonArray = purposeSpJson
            val purposeList = ArrayList<Purpose?>()
            val keys = purposeJsonArray.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if (purposeJsonArray.optJSONObject(key) != null) {
                    val purpose = Purpose(purposeJsonArray.optJSONObject(key))
                    purposeList.add(purpose)
                }
            }
            return purposeList
        }

    /**
     * The value is 0 when no version has been stored, so 0 cannot be told apart from "never
     * cached".
     */
    val vendorListVersion: Int
        get() = cmpPreferences!!.getInt("cache_manager_list_vendor", 0)

    //refuse button
    @get:Throws(IllegalAccessException::class, JSONException::class)
    val refuseMarginBottom: String
        get() = refuseButtonJson.getString("margin-bottom")

    /**
     * Margins are returned exactly as stored strings; no units are parsed or checked.
     */
    @get:Throws(IllegalAccessException::class, JSONException::class)
    val refuseMarginTop: String
        get() = refuseButtonJson.getString("margin-top")

    val refuseButtonId: String
        get() = refuseButtonJson.getString("id")

    @get:Throws(IllegalAccessException::class, JSONException::class)
    val refuseButtonOpacity: String
        get() = refuseButtonJson.getString("opacity")

    val refuseButtonName: String
        get() = refuseButtonJson.getString("name")

    //accept button
    @get:Throws(IllegalAccessException::class, JSONException::class)
    val acceptMarginTop: String
        get() = acceptButtonJson.getString("margin-top")

    //settings button
    @get:Throws(IllegalAccessException::class, JSONException::class)
    val settingsMarginBottom: String
        get() = settingsButtonJson.getString("margin-bottom")

    val settingsButtonId: String
        get() = settingsButtonJson.getString("id")

    @get:Throws(IllegalAccessException::class, JSONException::class)
    val settingsButtonOpacity: String
        get() = settingsButtonJson.getString("opacity")

    val settingsButtonName: String
        get() = settingsButtonJson.getString("name")

    @get:Throws(IllegalAccessException::class, JSONException::class)
    val settingsMarginTop: String
        get() = settingsButtonJson.getString("margin-top")

    /**
     * This reads the same margin-bottom field as refuseMarginBottom, so the two always return
     * equal values.
     */
    @get:Throws(IllegalAccessException::class, JSONException::class)
    val refuseMarginBottomValue: String
        get() = refuseButtonJson.getString("margin-bottom")

    /**
     * This reads the same margin-top field as acceptMarginTop.
     */
    @get:Throws(IllegalAccessException::class, JSONException::class)
    val acceptMarginTopValue: String
        get() = acceptButtonJson.getString("margin-top")

    /**
     * The value is -1 when unset; although the type is nullable, this getter never yields null.
     */
    val appId: Int?
        get() = cmpPreferences!!.getInt("cache_manager_data_app_id", -1)

    val isAutoCloseCmp: Boolean
        get() = cmpPreferences!!.getBoolean("cache_manager_data_autoclose_cmp", false)

    val closeButton: Int
        get() = cmpPreferences!!.getInt("cache_manager_close_btn", 0)

    /**
     * Gson serializes the list and the result is round-tripped through JSONArray before storing. A
     * null or empty list stores an empty string rather than removing the key, so readers see "" in
     * both cases.
     */
    fun saveExternalVendors(externalVendors: ArrayList<*>?) {
        if (externalVendors != null) {
            val gson = Gson()
            if (externalVendors.size > 0) {
                val jsonArray = JSONArray(gson.toJson(externalVendors))
                defaultPrefs!!.edit().putString("IABTCF_Madvertise_ExternalVendors", jsonArray.toString()).apply()
            } else {
                defaultPrefs!!.edit().putString("IABTCF_Madvertise_ExternalVendors", "").apply()
            }
        } else {
            defaultPrefs!!.edit().putString("IABTCF_Madvertise_ExternalVendors", "").apply()
        }
    }

    @get:Throws(IllegalAccessException::class, JSONException::class)
    val acceptOpacity: String
        get() = acceptButtonJson.getString("opacity")

    /**
     * The flag is only written by this class; nothing here reads it back.
     */
    fun setBackground(isBackground: Boolean) {
        cmpPreferences!!.edit().putBoolean("cache_is_background", isBackground).apply()
    }

    //get AcceptButton name
    val acceptButtonName: String
        get() = acceptButtonJson.getString("name")
    val cmpState: Int
        get() = cmpPreferences!!.getInt("cache_state_cmp", 0)

    /**
     * The string is stored unchanged in the default preferences, overwriting any previous value.
     */
    fun saveAddtlConsent(addtlConsent: String) {
        defaultPrefs!!.edit().putString("IABTCF_AddtlConsent", addtlConsent).apply()
    }

    fun saveConsentFailed(consentFailed: String) {
        // The key is suffixed with appId. For example, appId 42 gives a key ending in _42, and an
        // unset appId gives a suffix of -1, so saves made before appId is stored share one key.
        cmpPreferences!!.edit().putString("Madvertise_Consent_Failed_" + appId, consentFailed).apply()
    }

    /**
     * This throws IllegalAccessException when no configuration text has been cached.
     */
    @get:Throws(IllegalAccessException::class)
    val configurations: String
        get() = cmpPreferences!!.getString("cache_manager_configurations", null)
            ?: throw IllegalAccessException("No configuration was found")

    @Throws(IllegalAccessException::class, JSONException::class)
    fun getConfigurationValue(string: String?): Any {
        return JSONObject(configurations).get(string)
    }

    /**
     * This resets the checksum-update flag to false; the flag is not read inside this class.
     */
    fun clearChecksumUpdate() {
        cmpPreferences!!.edit().putBoolean("cache_manager_checksum_update", false).apply()
    }

    @get:Throws(Exception::class)
    val consentToolHeight: Int
        get() {
            // A default of -100 marks "not stored", so a genuinely stored -100 is also treated as
            // missing and throws.
            val int = cmpPreferences!!.getInt("cache_manager_consent_configurations_tool_height", -100)
            if (int == -100) throw Exception("Resource id not available.")
            return int
        }

    @get:Throws(Exception::class)
    val consentToolWidth: Int
        get() {
            // The width key is spelled differently from the height key, so writers must use these
            // exact strings.
            val int = cmpPreferences!!.getInt("cache_manager_configurations_consent_tool_width", -100)
            if (int == -100) throw Exception("Resource id not available.")
            return int
        }

    @get:Throws(Exception::class)
    val configurationBgResId: Int
        get() {
            // Here -1 is the not-stored marker, so a stored -1 throws as well.
            val int = cmpPreferences!!.getInt("cache_manager_configuration_bg_res_id", -1)
            if (int == -1) {
                throw Exception("Resource id not available.")
            }
            return int
        }

    val consentToolText: String
        get() = cmpPreferences!!.getString("cache_consent_tool_text", "").toString()

    val consentToolTitle: String
        get() = cmpPreferences!!.getString("cache_consent_tool_title", "").toString()

    val hideLi: Int
        get() {
            try {
                // getInt throws ClassCastException if the key holds another type; the catch turns
                // that case into 0, the same value as unset.
                return cmpPreferences!!.getInt("cache_manager_hide_li", 0)
            } catch (e: java.lang.Exception) {
            }
            return 0
        }

    val purposeExJson: JSONObject?
        get() {
            // This returns null instead of throwing when the key is absent, which is what lets
            // purposesEx degrade to an empty list.
            val jsonCatcher = cmpPreferences!!.getString("cache_manager_purpose_ex", null)
            return if (jsonCatcher != null) {
                JSONObject(jsonCatcher)
            } else {
                null
            }
        }

    companion object ConsentCacheFactory {
        /**
         * This holds the first cache created; later getInstance calls ignore their context
         * argument.
         */
        private var instance: ConsentCache? = null

        // Callers reach getInstance through ConsentCache.factory.
        val factory get() = this

        /**
         * The cache is created on the first call and the same object is returned on every later
         * call.
         */
        fun getInstance(context: Context): ConsentCache? {
            if (instance == null) {
                instance = ConsentCache(context)
            }
            return instance
        }
    }
}
