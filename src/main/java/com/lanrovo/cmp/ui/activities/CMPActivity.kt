package com.lanrovo.cmp.ui.activities

import android.app.Activity
import app.consent.model.AnnotatedVendor
import app.consent.model.LayoutPurpose
import app.consent.model.Purpose
import app.consent.model.SpecialFeature
import app.consent.model.Vendor
import app.consent.model.VendorDetail

/**
 * Consent notice. The user's current selections live in the shared lists below, which the
 * adapters edit and ConsentManager encodes on save.
 */
class CMPActivity : Activity() {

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
}
