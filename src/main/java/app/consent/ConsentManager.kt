/*
 * Records the user's consent choice as an encoded consent string, plus an additional-consent id
 * list, in persistent storage. The public actions acceptAll, editConsent and refuseAll each look
 * up a ConsentCache for the stored context. Each then picks which purpose and vendor lists to
 * encode (from the cache, from the static selections on CMPActivity, or empty lists) and passes
 * them to ConsentStringBuilder. Afterwards it updates the additional-consent ids and the
 * external-vendor list, and calls clearChecksumUpdate. The context field must be set before any
 * save, otherwise every action only logs; isPending decides whether legitimate-interest lists are
 * encoded or emptied, and readTcString feeds the previously stored string back into each build.
 */
package app.consent

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import com.lanrovo.cmp.ui.activities.CMPActivity
import config.CmpConfig
import app.consent.model.AnnotatedVendor
import app.consent.model.LayoutPurpose
import app.consent.model.Purpose
import app.consent.model.SpecialFeature
import app.consent.model.VendorDetail
import cmp.sender.ConsentStringBuilder
import tcstring.TcString
import cmp.util.CmpHelper
import cmp.util.VendorListUtils

/**
 * Holds the consent-screen state for the process; other code reaches it through the companion
 * instance, since the constructor is private.
 */
class ConsentManager private constructor() {
    companion object {
        /**
         * Declared var, so the shared object can be replaced; the save methods read countryCode
         * from whichever object this points to at call time, not from their own receiver.
         */
        var instance = ConsentManager()
    }

    /**
     * Must be assigned before any save: every save path looks up storage and reads the stored TC
     * string through this field, and several dereference it with !!.
     */
    var context: Context? = null
    var consentData: String? = null
        private set
    private var running = false
    var isEditable = false
        private set
    private var dirty = false
    var visible = false
        private set
    private var version = CmpConfig.DEFAULT.value
    /**
     * Passed as the country code of every consent string built in this class.
     */
    private var countryCode = "FR"
    private var enabled = true

    /**
     * Encodes the consent state held in the cache, deriving the legitimate-interest lists through
     * VendorListUtils from the stored purposes and vendors. The context argument goes to the
     * builder, but storage is looked up through this.context, so a null field makes the method
     * return without saving.
     */
    private fun saveConsent(context: Context) {
        val appContext = this.context?.applicationContext ?: return
        val storage = ConsentCache.factory.getInstance(appContext) ?: return

        val builder = ConsentStringBuilder
        val countryCode = instance.countryCode
        val version = storage.vendorListVersion
        val purposes = storage.purposes
        val vendors = storage.vendors
        val fspecials = storage.featuresSpecial
        // purposesEx is asserted non-null; a missing list throws here, and saveConsentSafely
        // catches it.
        val epurposes = VendorListUtils.dropFirstTwo(storage.purposesEx!!)
        val purposesLI = VendorListUtils.filterPurposesByVendors(storage.purposes, storage.vendors?.filterNotNull()?.let { ArrayList(it) })
        val vendorsLI = VendorListUtils.filterVendorsWithFeatures(storage.vendors?.filterNotNull()?.let { ArrayList(it) })
        val vendorsEx = storage.vendorsEx
        val pub = VendorListUtils.takeUpToTwo(storage.purposesEx!!)
        builder.instance.buildConsentString(context, 1, countryCode, version,
            purposes.orEmpty().map { it.id }, vendors.orEmpty().mapNotNull { it?.id }, fspecials.orEmpty().mapNotNull { it?.id },
            epurposes, purposesLI.map { it.id }, vendorsLI.map { it.id },
            vendorsEx.orEmpty().map { it.id }, 3, pub, readTcString(this.context!!), 65L)

        // Mode 1 reloads the additional-consent ids from the cache's googleAtpVendors before
        // saving them.
        saveAddtlConsent(storage, 1)
    }

    /**
     * Returns true unless a context is set and the cache reports a non-null hideLi other than 0.
     * For example, hideLi null or 0 gives true and hideLi 1 gives false. True keeps the
     * legitimate-interest lists in the encoded string; false replaces them with empty lists.
     */
    private fun isPending(): Boolean {
        var pending = true
        if (this.context != null) {
            if (ConsentCache.factory.getInstance(this.context!!)?.hideLi != null) {
                val storage = ConsentCache.factory.getInstance(this.context!!)
                if (storage == null || storage.hideLi != 0) {
                    pending = false
                }
            }
        }
        return pending
    }

    /**
     * Reads the string stored under IABTCF_TCString in the default shared preferences and parses
     * it. A null context, a missing key, a null parse result or any exception all give null, so
     * the build then proceeds without a prior string.
     */
    private fun readTcString(context: Context?): TcString? {
        if (context != null) {
            try {
                val string = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("IABTCF_TCString", null)
                if (string != null) {
                    val tcString = ConsentStringBuilder.instance.parseTcString(string)
                    if (tcString != null) {
                        return tcString
                    }
                }
            } catch (exception: Exception) {
                // An unreadable TC string is treated as absent.
            }
        }
        return null
    }

    /**
     * Builds an id list in which each id is followed by a dot, drops the trailing dot and stores
     * it prefixed with 1~; for example, ids 12 and 45 give 12.45. and then 1~12.45. Mode 1 takes
     * ids from the cache, and any mode other than 1 and 3 takes them from joinIds. Mode 3 stores
     * an empty string and nothing more, because addtlIds stays empty.
     */
    private fun saveAddtlConsent(storage: ConsentCache, mode: Int) {
        var addtlIds = ""
        when (mode) {
            1 -> addtlIds = refreshAddtlIds(storage)
            3 -> storage.saveAddtlConsent(addtlIds)
            else -> addtlIds = joinIds()
        }

        // A length over 1 means at least one id plus its dot; an empty list leaves the stored
        // value as it was.
        if (addtlIds.length > 1) {
            addtlIds = addtlIds.substring(0, addtlIds.length - 1)
            storage.saveAddtlConsent("1~$addtlIds")
        }

        CmpHelper.logDebug("Save Google ADDTL Done!")
    }

    /**
     * Joins the ids of CMPActivity.purposesLegitimateInterestTransparency, each followed by a dot,
     * only when CMPActivity.vendors contains a vendor with id 755; otherwise it returns an empty
     * string.
     */
    private fun joinIds(): String {
        var addtlIds = ""

        val vendors = CMPActivity.vendors
        if (vendors != null && VendorListUtils.containsVendorDetailId(vendors, 755)) {
            for (i in 0 until (CMPActivity.purposesLegitimateInterestTransparency?.size ?: 0)) {
                addtlIds += "${CMPActivity.purposesLegitimateInterestTransparency!![i].id}."
            }
        }

        return addtlIds
    }

    /**
     * Clears the list CMPActivity currently holds, so any other holder of that list sees it empty.
     * It then points the static field at the cache's googleAtpVendors and joins those ids, each
     * followed by a dot.
     */
    private fun refreshAddtlIds(storage: ConsentCache): String {
        var addtlIds = ""

        CMPActivity.purposesLegitimateInterestTransparency?.clear()

        CMPActivity.purposesLegitimateInterestTransparency = storage.googleAtpVendors

        for (i in 0 until (CMPActivity.purposesLegitimateInterestTransparency?.size ?: 0)) {
            addtlIds += "${CMPActivity.purposesLegitimateInterestTransparency!![i].id}."
        }

        return addtlIds
    }

    /**
     * Used by acceptAll to encode the cache's purposes, vendors and special features. For
     * legitimate interest it passes CMPActivity's purposesLegitimateInterestAll and
     * vendorsConsentAll when isPending is true, or empty lists when it is false; the two branches
     * differ only there.
     */
    private fun saveConsentState(storage: ConsentCache, context: Context) {
        if (this.isPending()) {
            val builder = ConsentStringBuilder
            val countryCode = instance.countryCode
            val version = storage.vendorListVersion
            val purposes = storage.purposes
            val vendors = storage.vendors
            val fspecials = storage.featuresSpecial
            val epurposes = VendorListUtils.dropFirstTwo(storage.purposesEx!!)
            val purposesLI = CMPActivity.purposesLegitimateInterestAll
            val vendorsLI = CMPActivity.vendorsConsentAll
            val vendorsEx = storage.vendorsEx
            val pub = VendorListUtils.takeUpToTwo(storage.purposesEx!!)
            val android_context = this.context!!
            builder.instance.buildConsentString(context, 1, countryCode, version,
                purposes.orEmpty().map { it.id }, vendors.orEmpty().mapNotNull { it?.id }, fspecials.orEmpty().mapNotNull { it?.id },
                epurposes, purposesLI.orEmpty().map { it.id }, vendorsLI.orEmpty().map { it.id },
                vendorsEx.orEmpty().map { it.id }, 3, pub, readTcString(android_context), 65L)
        } else {
            val builder = ConsentStringBuilder
            val countryCode_A = instance.countryCode
            val version_A = storage.vendorListVersion
            val purposes_A = storage.purposes
            val vendors_A = storage.vendors
            val fspecials_A = storage.featuresSpecial
            val epurposes_A = VendorListUtils.dropFirstTwo(storage.purposesEx!!)
            val purposesLI_A = ArrayList<Purpose>()
            val vendorsLI_A = ArrayList<VendorDetail>()
            val vendorsEx_A = storage.vendorsEx
            val pub_A = VendorListUtils.takeUpToTwo(storage.purposesEx!!)
            val context_A = this.context!!
            builder.instance.buildConsentString(context, 1, countryCode_A, version_A,
                purposes_A.orEmpty().map { it.id }, vendors_A.orEmpty().mapNotNull { it?.id }, fspecials_A.orEmpty().mapNotNull { it?.id },
                epurposes_A, purposesLI_A.map { it.id }, vendorsLI_A.map { it.id },
                vendorsEx_A.orEmpty().map { it.id }, 3, pub_A, readTcString(context_A), 65L)
        }
    }

    /**
     * Used by editConsent to encode the selections held on CMPActivity, each null list replaced
     * with an empty one, so the string reflects edited choices rather than the cache. When
     * isPending is false, the purposesLegitimateInterest and vendorsLegitimateInterestAll id lists
     * are replaced with empty ones.
     */
    private fun saveEditedConsent(storage: ConsentCache, context: Context) {
        if (this.isPending()) {
            val builder = ConsentStringBuilder
            val countryCode = instance.countryCode
            val version = storage.vendorListVersion
            val purposes = CMPActivity.purposes ?: ArrayList()
            val vendorsLI = CMPActivity.vendors ?: ArrayList()
            val fspecials = CMPActivity.specialFeatures ?: ArrayList()
            val vendorsLIContracted = CMPActivity.vendorsLegitimateInterest ?: ArrayList()
            val purposesLI = CMPActivity.purposesLegitimateInterest ?: ArrayList()
            val purposesLIExternal = CMPActivity.vendorsLegitimateInterestAll ?: ArrayList()
            val pub = CMPActivity.features ?: ArrayList()
            // Passed as it stands, without an empty-list fallback, so it may be null.
            val purposesLIContracted = CMPActivity.vendorsConsent
            val android_context = this.context!!
            builder.instance.buildConsentString(context, 1, countryCode, version,
                purposes.map { it.id }, vendorsLI.map { it.id }, fspecials.map { it.id }, vendorsLIContracted,
                purposesLI.map { it.id }, purposesLIExternal.map { it.id },
                pub.map { it.id }, 2, purposesLIContracted, readTcString(android_context), 65L)
        } else {
            val builder = ConsentStringBuilder
            val countryCode_A = instance.countryCode
            val version_A = storage.vendorListVersion
            val purposes_A = CMPActivity.purposes ?: ArrayList()
            val vendors_A = CMPActivity.vendors ?: ArrayList()
            val fspecials_A = CMPActivity.specialFeatures ?: ArrayList()
            val vendorsConsent_A = CMPActivity.vendorsLegitimateInterest ?: ArrayList()
            val purposesLI_A = ArrayList<Purpose>()
            val vendorsLI_A = ArrayList<VendorDetail>()
            val pub_A = CMPActivity.features ?: ArrayList()
            val purposeRefuse_A = CMPActivity.vendorsConsent
            val context_A = this.context!!
            builder.instance.buildConsentString(context, 1, countryCode_A, version_A,
                purposes_A.map { it.id },vendors_A.map { it.id },fspecials_A.map { it.id },vendorsConsent_A,
                purposesLI_A.map { it.id },vendorsLI_A.map { it.id },
                pub_A.map { it.id },2,purposeRefuse_A,readTcString(context_A),65L)
        }
    }

    /**
     * Used by refuseAll: every purpose, vendor and feature list is empty, so only the country
     * code, vendor-list version and prior TC string carry into the string. The activity is the
     * context handed to the builder.
     */
    private fun saveRefused(storage: ConsentCache, activity: Activity) {
        val builder = ConsentStringBuilder
        val countryCode = instance.countryCode
        val version = storage.vendorListVersion
        val purposes = ArrayList<Purpose>()
        val vendors = ArrayList<VendorDetail>()
        val fspecials = ArrayList<SpecialFeature>()
        val purposesLI = ArrayList<LayoutPurpose>()
        val vendorsLI = ArrayList<Purpose>()
        val purposesLIAll = ArrayList<VendorDetail>()
        val vendorsAll = ArrayList<AnnotatedVendor>()
        val purposesConsent = ArrayList<LayoutPurpose>()
        val android_context = this.context!!
        builder.instance.buildConsentString(activity, 1, countryCode, version, purposes.map { it.id },
            vendors.map { it.id }, fspecials.map { it.id }, purposesLI, vendorsLI.map { it.id },
            purposesLIAll.map { it.id }, vendorsAll.map { it.id }, 1,
            purposesConsent, readTcString(android_context), 65L)
    }

    /**
     * Runs saveConsent; on any exception, such as a missing purposesEx list, it logs the error and
     * calls saveConsentFailed with 4 on the cache for the given context. Without a cache the
     * failure is only logged.
     */
    fun saveConsentSafely(context: Context) {
        try {
            this.saveConsent(context)
        } catch (exception: Exception) {
            CmpHelper.logError(exception.toString())
            val storage = ConsentCache.factory.getInstance(context) ?: return
            storage.saveConsentFailed("4")
        }
    }

    fun openLink(url: String) {
        // Does nothing.
    }

    /**
     * Clears the running flag. When both the context and its cache are available, it encodes the
     * accept state, reloads the additional-consent ids from the cache, stores the cache's external
     * vendors and calls clearChecksumUpdate; otherwise only the log line is written.
     */
    fun acceptAll() {
        running = false

        val context_A = this.context
        if (context_A != null) {
            val storage = ConsentCache.factory.getInstance(context_A)
            if (storage != null) {
                this.saveConsentState(storage, context_A)
                this.saveAddtlConsent(storage, 1)
                storage.saveExternalVendors(storage.vendorsEx)
                storage.clearChecksumUpdate()
            }
        }

        CmpHelper.logDebug("Accepte ALL CMP Done!")
    }

    /**
     * Same sequence as acceptAll, but sourced from the user's edits: mode 0 takes
     * additional-consent ids through joinIds, and CMPActivity.features becomes the stored
     * external-vendor list.
     */
    fun editConsent() {
        running = false

        val context_A = this.context
        if (context_A != null) {
            val storage = ConsentCache.factory.getInstance(context_A)
            if (storage != null) {
                this.saveEditedConsent(storage, context_A)
                this.saveAddtlConsent(storage, 0)
                storage.saveExternalVendors(CMPActivity.features)
                storage.clearChecksumUpdate()
            }
        }

        CmpHelper.logDebug("Edit CMP Done!")
    }

    /**
     * Encodes an all-empty string, stores null external vendors and an empty additional-consent
     * value through mode 3. The activity is the builder's context, but the context field must
     * still be set for anything to be saved.
     */
    fun refuseAll(activity: Activity) {
        running = false

        val context_A = this.context
        if (context_A != null) {
            val storage = ConsentCache.factory.getInstance(context_A)
            if (storage != null) {
                this.saveRefused(storage, activity)
                storage.clearChecksumUpdate()
                storage.saveExternalVendors(null)
                this.saveAddtlConsent(storage, 3)
            }
        }

        CmpHelper.logDebug("Refuse ALL CMP Done!")
    }

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

}
