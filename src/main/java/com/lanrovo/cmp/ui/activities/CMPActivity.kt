/*
 * Builds the consent notice screen from ConsentCache and resets the shared selection lists that
 * the other consent screens and adapters read and edit. onCreate loads those selections first and
 * finishes if that fails. It then fills CMPLayout with the title, text, stacks, colours, link
 * texts and button configuration, sized by the screen width in dp. Each layout action either opens
 * a sub-screen and leaves this one in place, or calls ConsentManager and finishes. The lists live
 * in the companion object, so they outlive this activity and are replaced on every onCreate.
 */
package com.lanrovo.cmp.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.consent.ConsentCache
import app.consent.ConsentManager
import app.consent.model.AnnotatedVendor
import app.consent.model.LayoutPurpose
import app.consent.model.Purpose
import app.consent.model.SpecialFeature
import app.consent.model.Vendor
import app.consent.model.VendorDetail
import cmp.util.CmpHelper
import cmp.util.VendorListUtils
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.views.CMPLayout
import config.CmpConfig

/**
 * Consent notice. The user's current selections live in the shared lists below, which the
 * adapters edit and ConsentManager encodes on save.
 */
class CMPActivity : Activity() {

    /**
     * Process-wide state: every field stays null until loadSelections runs and is replaced
     * wholesale on each run.
     */
    companion object {
        var purposes: ArrayList<Purpose>? = null
        var purposesLegitimateInterest: ArrayList<Purpose>? = null
        var purposesLegitimateInterestAll: ArrayList<Purpose>? = null
        // Google ATP vendors, written to IABTCF_AddtlConsent.
        var purposesLegitimateInterestTransparency: ArrayList<Vendor>? = null
        var vendors: ArrayList<VendorDetail>? = null
        var vendorsConsentAll: ArrayList<VendorDetail>? = null
        var vendorsLegitimateInterestAll: ArrayList<VendorDetail>? = null
        var specialFeatures: ArrayList<SpecialFeature>? = null
        // Publisher purposes: vendorsConsent holds ids 1-2, vendorsLegitimateInterest the others.
        var vendorsConsent: ArrayList<LayoutPurpose>? = null
        var vendorsLegitimateInterest: ArrayList<LayoutPurpose>? = null
        // Non-IAB vendors.
        var features: ArrayList<AnnotatedVendor>? = null
    }

    /**
     * Consents start unselected; vendors, legitimate interests and the Google vendors start
     * selected, since those are objected to rather than agreed to.
     */
    private fun loadSelections(cache: ConsentCache) {
        // A null vendors list becomes empty and null entries are dropped; this list seeds vendors
        // and both vendor filters below.
        val allVendors = ArrayList(cache.vendors.orEmpty().filterNotNull())
        purposes = ArrayList()
        specialFeatures = ArrayList()
        vendorsConsent = ArrayList()
        vendorsLegitimateInterest = ArrayList()
        vendors = ArrayList(allVendors)
        // If this result is null, the !! on the next line throws; onCreate catches that and
        // finishes.
        purposesLegitimateInterestAll = VendorListUtils.filterPurposesByVendors(cache.purposes, allVendors)
        // A separate copy, so removing items from purposesLegitimateInterest leaves the full list
        // intact.
        purposesLegitimateInterest = ArrayList(purposesLegitimateInterestAll!!)
        vendorsConsentAll = VendorListUtils.filterVendorsWithFeatures(allVendors)
        // Starts as a copy of the filtered vendors, not as the same list object.
        vendorsLegitimateInterestAll = ArrayList(vendorsConsentAll!!)
        features = cache.vendorsEx
        purposesLegitimateInterestTransparency = cache.googleAtpVendors
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cmp)
        // Set before any of the actions below calls into ConsentManager.
        ConsentManager.instance.context = applicationContext
        val cache = ConsentCache.getInstance(this)!!
        // Without a cached vendor list there is nothing to choose from.
        try {
            loadSelections(cache)
        } catch (e: Exception) {
            CmpHelper.logError(e.toString())
            finish()
            return
        }

        // Pixels divided by density: 1080 px at density 3.0 gives 360 dp, which every sizing call
        // below receives.
        val widthDp = resources.displayMetrics.widthPixels / resources.displayMetrics.density
        val layout = findViewById<CMPLayout>(R.id.cmp_layout)!!
        layout.setTitleText(cache.consentToolTitle, widthDp)
        layout.setContent(cache.consentToolText)
        layout.loadContentIntoWebView()
        try {
            // A failure here is only logged, and the notice still shows without stacks.
            layout.setData(cache.sacks.orEmpty().filterNotNull())
        } catch (e: Exception) {
            CmpHelper.logDebug("No stacks: $e")
        }
        // The fallbacks apply when the config has no value: black for the text colour, and
        // CmpConfig's default for the switch colour.
        layout.setupAdapters(
            CmpHelper.getHexColor(this, false, "textColor", "#000000"),
            CmpHelper.getHexColor(this, true, "linkSwitchBackground", CmpConfig.defaultColor()),
            widthDp
        )
        layout.setLinkTexts(
            CmpHelper.readConfigString(this, "VendorListHeaderTitle"),
            CmpHelper.readConfigString(this, "DataManagementTitle"),
            CmpHelper.readConfigString(this, "VendorDetailFeatures"),
            CmpHelper.readConfigString(this, "VendorDetailSPPurposes"),
            widthDp
        )
        // Button names, order, margins and opacity come with the cached configuration; the names
        // are read first so a missing configuration keeps the layout's buttons as they are.
        try {
            val names = listOf(cache.acceptButtonName, cache.settingsButtonName, cache.refuseButtonName)
            layout.applyCacheConfig(cache)
            // The indexes follow the listOf order: accept, then the settings name shown on
            // save-and-exit, then refuse.
            layout.setAcceptText(names[0])
            layout.setSaveAndExitText(names[1])
            layout.setRefuseText(names[2])
        } catch (e: Exception) {
            CmpHelper.logDebug("No button configuration: $e")
        }
        layout.setCloseButtonListener(this)
        // The close button is shown only when closeButton is exactly 1; any other value hides it.
        layout.setCloseButtonVisibility(cache.closeButton == 1)
        // Safe call: when the layout has no such view, no listener is attached.
        layout.mTextViewManageStoredData?.setOnClickListener {
            startActivity(Intent(this, ManagePersonalDataActivity::class.java))
        }
        layout.setClickListener(object : CMPLayout.ActionListener {
            // The link actions open a sub-screen and leave this activity running, so pressing back
            // returns to the notice.
            override fun onVendorsLink() = startActivity(Intent(this@CMPActivity, VendorsActivity::class.java))
            override fun onFeaturesLink() = startActivity(Intent(this@CMPActivity, FeaturesActivity::class.java))
            override fun onSpPurposesLink() = startActivity(Intent(this@CMPActivity, SPPurposesActivity::class.java))
            override fun onLinkClicked(url: String) = ConsentManager.instance.openLink(url)

            // Each of the three final actions calls ConsentManager before finish, so the notice
            // closes only after the choice has been handed over.
            override fun onAcceptAll() {
                ConsentManager.instance.acceptAll()
                finish()
            }

            override fun onSaveAndExit() {
                ConsentManager.instance.editConsent()
                finish()
            }

            override fun onRefuseAll() {
                ConsentManager.instance.refuseAll(this@CMPActivity)
                finish()
            }
        })
    }
}
