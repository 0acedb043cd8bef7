/*
 * Shows one vendor's details: its name, purposes, special purposes, legitimate-interest purposes,
 * features and special features, a policy link and, for one named vendor, a link to the Google
 * vendor list. onCreate reads vendor_detail_id_extra, and findVendor looks the id up in
 * ConsentCache, setting vendor for an IAB vendor or vendorFake for an entry of vendorsEx. Each
 * load method then filters a catalog from the cache down to the ids the chosen vendor lists, and
 * each setup method hands that result to a RecyclerView adapter. Purpose rows open a
 * VendorInfoDialog with the tapped item's name and description.
 */
package com.lanrovo.cmp.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentCache
import app.consent.model.AnnotatedVendor
import app.consent.model.Feature
import app.consent.model.LayoutPurpose
import app.consent.model.Purpose
import app.consent.model.SpecialFeature
import app.consent.model.VendorDetail
import com.lanrovo.cmp.R
import cmp.listener.ClickCallback
import cmp.adapter.FeaturesAdapter
import cmp.adapter.LegIntPurposesAdapter
import cmp.adapter.PurposesAdapter
import cmp.adapter.SpecialFeaturesAdapter
import cmp.adapter.SpecialPurposesAdapter
import consent2.VendorInfoDialog
import cmp.util.CmpHelper

class VendorsDetailActivity : Activity() {
    /**
     * After a successful lookup exactly one of vendor and vendorFake is set; every load and setup
     * method reads vendor when it is non-null and otherwise assumes vendorFake.
     */
    private var vendor: VendorDetail? = null
    /**
     * These texts are read on first use, once the activity has its base context.
     */
    private val emptyFieldsText: String by lazy { CmpHelper.readConfigString(this, "VendorEmptyFields") }
    private var vendorFake: AnnotatedVendor? = null
    private val purposeDeniedText: String by lazy { CmpHelper.readConfigString(this, "VendorPurposeDenied") }
    private val purposeAcceptedText: String by lazy { CmpHelper.readConfigString(this, "VendorPurposeAccepted") }

    /**
     * Returns true when the screen should close and false once a vendor is found; a missing extras
     * bundle closes it, and so does an id of -1, which is the default when vendor_detail_id_extra
     * is absent.
     */
    private fun loadVendorFromIntent(): Boolean {
        val extras: Bundle? = intent.extras
        if (extras == null) {
            finish()
            return true
        }

        val vendorId = extras.getInt("vendor_detail_id_extra", -1)
        if (vendorId ==-1) {
            finish()
            return true
        }

        return findVendor(vendorId)
    }

    private fun createPurposeListener(): ClickCallback<Purpose> {
        return object : ClickCallback<Purpose> {
            override fun onClick(item: Purpose?) {
                // A dialog appears only when the item and its name are non-null; the description
                // is passed as it is.
                val dialog = item?.let {item.name?.let { VendorInfoDialog(this@VendorsDetailActivity, it, item.description) } }
                dialog?.show()
            }
        }
    }

    private fun createLayoutPurposeListener(): ClickCallback<LayoutPurpose> {
        return object : ClickCallback<LayoutPurpose> {
            override fun onClick(item: LayoutPurpose?) {
                // Same handling as createPurposeListener, for the LayoutPurpose rows of the
                // legitimate-interest list.
                val dialog = item?.let {item.name?.let { VendorInfoDialog(this@VendorsDetailActivity, it, item.description) } }
                dialog?.show()
            }
        }
    }

    /**
     * Keeps the purposesEx entries whose id is in the vendor's externalPurposes, in cache order;
     * e.g. externalPurposes [2, 7] against catalog ids 1 to 10 yields the entries with ids 2 and
     * 7. A missing catalog gives an empty list, and any exception gives null.
     */
    private fun loadLayoutPurposes() : List<LayoutPurpose>? {
        return try {
            val purposes = ConsentCache.getInstance(this)
                ?.purposesEx

            val list = ArrayList<LayoutPurpose>()
            if (purposes != null) {
                for(i in purposes.indices) {
                    if (vendor != null) {
                        if (vendor!!.externalPurposes.contains(purposes[i].id)) {
                            list.add(purposes[i])
                        }
                    } else {
                        if (vendorFake!!.externalPurposes.contains(purposes[i].id)) {
                            list.add(purposes[i])
                        }
                    }
                }
            }

            list
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * Filters the features catalog by the vendor's feature ids; here a missing cache or catalog
     * makes features!! throw, so the result is null rather than empty.
     */
    private fun loadFeatures() : List<Feature>? {
        return try {
            val features = ConsentCache.getInstance(this)
                ?.features?.filterNotNull()

            val list = ArrayList<Feature>()
            for(i in features!!.indices) {
                if (vendor != null) {
                    if (vendor!!.features.contains(features[i].id)) {
                        list.add(features[i])
                    }
                } else {
                    if (vendorFake!!.features.contains(features[i].id)) {
                        list.add(features[i])
                    }
                }
            }

            list
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * Filters the purposes catalog by the vendor's purpose ids; a null catalog yields an empty
     * list.
     */
    private fun loadPurposes() : List<Purpose>? {
        return try {
            val purposes = ConsentCache.getInstance(this)
                ?.purposes

            val list = ArrayList<Purpose>()
            if (purposes != null) {
                for (i in 0 until  purposes.size) {
                    if (vendor != null) {
                        if (vendor!!.purposes.contains(purposes[i].id)) {
                            list.add(purposes[i])
                        }
                    } else {
                        if (vendorFake!!.purposes.contains(purposes[i].id)) {
                            list.add(purposes[i])
                        }
                    }
                }
            }

            list
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * Filters featuresSpecial by the vendor's specialFeatures ids; as in loadFeatures, a missing
     * catalog ends in null through the catch.
     */
    private fun loadSpecialFeatures() : List<SpecialFeature>? {
        return try {
            val features = ConsentCache.getInstance(this)
                ?.featuresSpecial?.filterNotNull()

            val list = ArrayList<SpecialFeature>()
            for(i in features!!.indices) {
                if (vendor != null) {
                    if (vendor!!.specialFeatures.contains(features[i].id)) {
                        list.add(features[i])
                    }
                } else {
                    if (vendorFake!!.specialFeatures.contains(features[i].id)) {
                        list.add(features[i])
                    }
                }
            }

            list
        } catch (exc: Exception ) {
            null
        }
    }

    /**
     * Filters purposesSp by specialPurposes ids; its size also decides whether the special
     * purposes list and the divider are shown.
     */
    private fun loadSpecialPurposes() : List<Purpose>? {
        return try {
            val purposes = ConsentCache.getInstance(this)
                ?.purposesSp?.filterNotNull()

            val list = ArrayList<Purpose>()
            if (purposes != null) {
                for (i in 0 until  purposes.size) {
                    if (vendor != null) {
                        if (vendor!!.specialPurposes.contains(purposes[i].id)) {
                            list.add(purposes[i])
                        }
                    } else {
                        if (vendorFake!!.specialPurposes.contains(purposes[i].id)) {
                            list.add(purposes[i])
                        }
                    }
                }
            }

            list
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * Searches vendors first, then vendorsEx, and takes the first matching id, so an id present in
     * both resolves to vendor. Returns false when a vendor is found and true when none is, with
     * the same meaning as loadVendorFromIntent.
     */
    private fun findVendor(vendorId: Int) : Boolean {
        try {
            val vendors = ConsentCache.getInstance(this)?.vendors?.filterNotNull()
            if (vendors != null) {
                for (i in vendors.indices) {
                    if (vendors[i].id == vendorId) {
                        vendor = vendors[i]
                        return false
                    }
                }
            }

            val vendorsEx = ConsentCache.getInstance(this)?.vendorsEx
            if (vendorsEx != null) {
                for (i in vendorsEx.indices) {
                    if (vendorsEx[i].id == vendorId) {
                        vendorFake = vendorsEx[i]
                        return false
                    }
                }
            }
            return true
        } catch (exc: Exception) {
            // A cache failure also closes the screen.
            finish()
            return true
        }
    }

    private fun setupLegIntPurposes() {
        val list: RecyclerView = findViewById(R.id.vendor_detail_purposes_fake)!!
        val divider: View = findViewById(R.id.row_vendor_detail_divider)!!

        list.layoutManager = LinearLayoutManager(this)
        // The adapter receives null when loadLayoutPurposes fails.
        list.adapter = LegIntPurposesAdapter(
            purposeAcceptedText,
            purposeDeniedText,
            emptyFieldsText,
            loadLayoutPurposes(),
            createLayoutPurposeListener())

        // With no legitimate-interest purposes but some special ones, both the list and the
        // divider are hidden. For example, counts of 0 and 3 hide them, while 2 and 3 show the
        // divider. When both counts are 0, neither branch changes anything, so the layout's own
        // visibility stays.
        if ((loadLayoutPurposes()?.size ?: 0) == 0 &&
            (loadSpecialPurposes()?.size ?: 0) != 0) {

            list.visibility = View.GONE
            divider.visibility = View.GONE
        } else {
            if ((loadSpecialPurposes()?.size ?: 0) != 0) {
                divider.visibility = View.VISIBLE
            }
        }

    }

    private fun setupFeatures() {
        val list: RecyclerView = findViewById(R.id.vendor_detail_features)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter =  FeaturesAdapter(
            emptyFieldsText,
            loadFeatures())
    }

    private fun setupGoogleAdvertisingLink() {
        val vendorName: TextView = findViewById(R.id.vendor_detail_title)!!
        val advertising: TextView = findViewById(R.id.vendor_advertising_technology_providers)!!

        // Reads back the title text, so this must run after setupTitle; only a vendor with exactly
        // this name gets the link to VendorsGoogleActivity.
        if (vendorName.text == "Google Advertising Products") {
            advertising.visibility = View.VISIBLE
            advertising.text = CmpHelper.readConfigString(this, "VendorListGoogleAdsShow")

            findViewById<View>(R.id.vendor_advertising_technology_providers)!!.setOnClickListener {
                startActivity(Intent(this, VendorsGoogleActivity::class.java))
            }
        }
    }

    private fun setupPolicyLink() {
        val policyLink: TextView = findViewById(R.id.vendor_detail_policy_txt)!!
        policyLink.text = CmpHelper.readConfigString(this, "VendorDetailPolicy")
        findViewById<View>(R.id.vendor_detail_policy_txt)!!.setOnClickListener {
            // The URL is read at tap time from whichever of vendor and vendorFake is set.
            if (vendor != null) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vendor!!.policyUrl)))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vendorFake!!.policyUrl)))
            }
        }
    }

    private fun setupPurposes() {
        val list: RecyclerView = findViewById(R.id.vendor_detail_purposes)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = PurposesAdapter(
            purposeAcceptedText,
            purposeDeniedText,
            emptyFieldsText,
            loadPurposes(),
            createPurposeListener())
    }

    private fun setupSpecialFeatures() {
        val list: RecyclerView = findViewById(R.id.vendor_detail_sp_features)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = SpecialFeaturesAdapter(
            emptyFieldsText,
            loadSpecialFeatures())
    }

    private fun setupSpecialPurposes() {
        val list: RecyclerView = findViewById(R.id.vendor_detail_purposes_sp)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = SpecialPurposesAdapter(
            purposeAcceptedText,
            purposeDeniedText,
            emptyFieldsText,
            loadSpecialPurposes(),
            createPurposeListener())

        // Hidden when the vendor has no special purposes or loading them failed, since null counts
        // as 0.
        if ((loadSpecialPurposes()?.size ?: 0) == 0) {
            list.visibility = View.GONE
        }
    }

    private fun setupTitles() {
        findViewById<TextView>(R.id.vendor_detail_purposes_title)!!
            .text = CmpHelper.readConfigString(this, "VendorDetailPurposes")
        findViewById<TextView>(R.id.vendor_detail_features_title)!!
            .text = CmpHelper.readConfigString(this, "VendorDetailFeatures")
        findViewById<TextView>(R.id.vendor_detail_purposes_sp_title)!!
            .text = CmpHelper.readConfigString(this, "VendorDetailSPPurposes")
        findViewById<TextView>(R.id.vendor_detail_sp_features_title)!!
            .text = CmpHelper.readConfigString(this, "VendorDetailSPFeatures")
    }

    private fun setupTitle() {
        val title: TextView = findViewById(R.id.vendor_detail_title)!!
        // onCreate reaches this only after findVendor has set one of the two, so vendorFake!! runs
        // only when vendor is null.
        if (vendor != null) {
            title.text = vendor!!.name
        } else {
            title.text = vendorFake!!.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendor_detail)

        // True means no vendor can be shown; the remaining setup is skipped so that no method
        // reads both vendor fields as null.
        if(loadVendorFromIntent()) {
            finish()
            return
        }

        // setupGoogleAdvertisingLink must stay after setupTitle because it reads the title view
        // that setupTitle fills.
        setupTitles()
        setupTitle()
        setupPurposes()
        setupSpecialPurposes()
        setupLegIntPurposes()
        setupFeatures()
        setupSpecialFeatures()
        setupPolicyLink()
        setupGoogleAdvertisingLink()
    }
}
