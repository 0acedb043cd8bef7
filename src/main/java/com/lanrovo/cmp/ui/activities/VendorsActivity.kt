/*
 * Shows the consent vendor list screen with two lists: IAB vendors from ConsentCache.vendors and
 * other vendors from vendorsEx, each sorted by name when the VendorListSorted setting is true.
 * onCreate first loads the data into fields, then builds each RecyclerView adapter from those
 * fields. It then wires the accept-all and reject-all buttons to the adapters, and last handles a
 * vendor id passed in the intent. Tapping a row in either list, or a valid id extra, opens
 * VendorsDetailActivity for that vendor id.
 */
package com.lanrovo.cmp.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentCache
import app.consent.model.AnnotatedVendor
import app.consent.model.Vendor
import app.consent.model.VendorDetail
import com.lanrovo.cmp.R
import cmp.listener.ClickCallback
import cmp.adapter.FakeVendorsAdapter
import cmp.adapter.VendorsAdapter
import config.CmpConfig
import cmp.util.CmpHelper
import cmp.util.VendorNameComparator
import cmp.util.VendorSummaryNameComparator
import java.util.ArrayList
import java.util.Collections

class VendorsActivity : Activity() {
    /**
     * Null when the cache instance is null; an exception while reading replaces it with an empty
     * list.
     */
    private var fakeVendors: List<AnnotatedVendor>? = null
    private var fakeVendorsAdapter: FakeVendorsAdapter? = null
    /**
     * Stays null when the cache is unavailable or reading throws, and then the IAB list gets no
     * adapter.
     */
    private var vendors: ArrayList<VendorDetail>? = null
    private var vendorsAdapter: VendorsAdapter? = null
    /**
     * Handed to VendorsAdapter, which receives an empty list in place of null.
     */
    private var googleVendors: List<Vendor>? = null

    /**
     * Both listeners only forward the tapped item's id, so the two lists open the same detail
     * screen; a null item is ignored.
     */
    private fun createVendorListener(): ClickCallback<VendorDetail> {
        return object : ClickCallback<VendorDetail> {
            override fun onClick(item: VendorDetail?) {
                item?.let {
                    openVendorDetail(it.id)
                }
            }
        }
    }

    private fun createSummaryListener(): ClickCallback<AnnotatedVendor> {
        return object: ClickCallback<AnnotatedVendor> {
            override fun onClick(item: AnnotatedVendor?) {
                item?.let {
                    openVendorDetail(it.id)
                }
            }

        }
    }

    private fun loadVendors() {
        try {
            // Null entries are dropped and the rest copied into an ArrayList, so the list can be
            // sorted in place below.
            vendors = ConsentCache.getInstance(this)?.vendors?.filterNotNull()?.let { ArrayList(it) }
        } catch (exc: Exception) {
            // The return only leaves this method; onCreate still runs the later setup steps, which
            // give the IAB list no adapter while vendors is null.
            finish()
            return
        }

        try {
            // A missing cache or setting makes the Boolean cast throw, and the empty catch then
            // keeps the cache order.
            val sorted = ConsentCache.getInstance(this)
                ?.getConfigurationValue("VendorListSorted") as Boolean

            if (sorted) {
                Collections.sort(vendors, VendorNameComparator())
            }
        } catch (e: Exception) { }
    }

    private fun loadFakeAndGoogleVendors() {
        try {
            fakeVendors = ConsentCache.getInstance(this)
                ?.vendorsEx
        } catch (exc: Exception) {
            fakeVendors = ArrayList()
        }

        try {
            val sorted = ConsentCache.getInstance(this)
                ?.getConfigurationValue("VendorListSorted") as Boolean

            if (sorted) {
                // Uses a separate comparator because these entries are AnnotatedVendor, not
                // VendorDetail.
                Collections.sort(fakeVendors, VendorSummaryNameComparator())
            }
        } catch (e: Exception) { }

        try {
            googleVendors = ConsentCache.getInstance(this)
                ?.googleAtpVendors
        } catch (exc: Exception) {
            googleVendors = ArrayList()
        }
    }

    private fun handleIntentVendor() {
        if (intent == null || intent.extras == null) return

        val extras = intent.extras!!
        // The id arrives as a string; a non-numeric value such as "abc" makes Integer.valueOf
        // throw, which is ignored, so the list simply stays open.
        extras.getString("vendor_id_extra")?.let {
            try {
                openVendorDetail(Integer.valueOf(it))
            } catch (e: Exception) { }
        }
    }

    private fun setupFakeVendorsList() {
        val label: TextView = findViewById(R.id.label_vendors_out_list)!!
        label.text = CmpHelper.readConfigString(this, "ConsentToolPartnersFakeIAB")

        val list: RecyclerView = findViewById(R.id.vendors_out_list)!!
        list.layoutManager = LinearLayoutManager(this)

        fakeVendorsAdapter = if (fakeVendors != null) {
            FakeVendorsAdapter(
                fakeVendors!!,
                createSummaryListener(),
                CmpHelper.getHexColor(this, true, "linkSwitchBackground", CmpConfig.defaultColor())
            )
        } else {
            null
        }
        list.adapter = fakeVendorsAdapter

        // Only the label is hidden when the list is null or empty; the RecyclerView keeps its
        // layout visibility.
        if ((fakeVendors?.size ?: 0) == 0) {
            label.visibility = View.GONE
        }
    }

    private fun setupIabVendorsList() {
        Log.e("hideL", "setupIABVendors")
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Screen width in dp for the adapter, e.g. 1080 px at density 2.625 gives about 411.4.
        val dpWidth = displayMetrics.widthPixels / resources.displayMetrics.density

        val label: TextView = findViewById(R.id.label_vendors_list)!!
        label.text = CmpHelper.readConfigString(this, "ConsentToolPartnersIAB")
        val list: RecyclerView = findViewById(R.id.vendors_list)!!

        list.layoutManager = LinearLayoutManager(this)

        // Falls back to 0 when the cache or its hideLi value is null.
        val hideLi = if (ConsentCache.getInstance(this)?.hideLi != null)
            ConsentCache.getInstance(this)?.hideLi!! else 0

        // A null googleVendors is passed to the adapter as an empty list.
        vendorsAdapter = vendors?.let { vendors ->
            VendorsAdapter(
                vendors,
                createVendorListener(),
                googleVendors ?: ArrayList(),
                CmpHelper.readConfigString(this, "LegitimateUses"),
                CmpHelper.getHexColor(this, true, "linkSwitchBackground",
                    CmpConfig.defaultColor()),
                dpWidth, hideLi)
        }
        list.adapter = vendorsAdapter
    }

    private fun setupHeaderButtons() {
        val title: TextView = findViewById(R.id.vendors_title)!!
        val accAll: TextView = findViewById(R.id.vendors_accept_all)!!
        val rejAll: TextView = findViewById(R.id.vendors_reject_all)!!

        title.text = CmpHelper.readConfigString(this, "VendorListHeaderTitle")
        accAll.text = CmpHelper.readConfigString(this, "ConsentManagementAcceptAllButtonTitle")
        rejAll.text = CmpHelper.readConfigString(this, "ConsentManagementRejectAllButtonTitle")

        // Both buttons use the same color string, which must be in a format Color.parseColor
        // accepts, or it throws.
        accAll.setTextColor(
            Color.parseColor(
                CmpHelper.getHexColor(this, true,
                    "linkSwitchBackground", CmpConfig.defaultColor())))
        rejAll.setTextColor(
            Color.parseColor(
                CmpHelper.getHexColor(this, true,
                    "linkSwitchBackground", CmpConfig.defaultColor())))

        // A list that got no adapter during setup is skipped on a tap.
        accAll.setOnClickListener {
            // Both buttons only change the selections held in the adapters.
            vendorsAdapter?.refreshSelections()
            fakeVendorsAdapter?.syncSelectedVendors()
        }

        rejAll.setOnClickListener {
            vendorsAdapter?.clearSelections()
            fakeVendorsAdapter?.clearSelection()
        }
    }

    private fun openVendorDetail(id: Int) {
        val intent = Intent(this, VendorsDetailActivity::class.java)
        intent.putExtra("vendor_detail_id_extra", id)
        // REORDER_TO_FRONT brings an existing VendorsDetailActivity in this task to the front
        // instead of starting another one; the request code is 300.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, 300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendors)

        // Order matters: the load steps fill the fields that the setup methods read, and the
        // intent vendor opens last, after the lists are built.
        loadVendors()
        loadFakeAndGoogleVendors()
        setupIabVendorsList()
        setupFakeVendorsList()
        setupHeaderButtons()
        handleIntentVendor()
    }
}
