/*
 * Lists the cached Google ATP vendors through GoogleVendorsAdapter, with two buttons that select
 * or clear all of them. A row tap opens the vendor's policyUrl in whatever app handles a VIEW
 * intent. Selections go into CMPActivity's shared list, so nothing is stored if that list was
 * never loaded.
 */
package com.lanrovo.cmp.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentCache
import app.consent.model.Vendor
import cmp.adapter.GoogleVendorsAdapter
import cmp.listener.ClickCallback
import cmp.util.CmpHelper
import com.lanrovo.cmp.R
import config.CmpConfig

/**
 * Lists the Google ATP vendors (additional consent) with accept-all and reject-all; a row tap
 * opens the vendor's policy.
 */
class VendorsGoogleActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vendors_google)

        // A missing cache, a null vendor list or a thrown exception all give an empty list, so the
        // screen shows no rows instead of failing.
        val vendors = try {
            ConsentCache.getInstance(this)?.googleAtpVendors
        } catch (e: Exception) {
            null
        } ?: ArrayList()
        val color = CmpHelper.getHexColor(this, true, "linkSwitchBackground", CmpConfig.defaultColor())
        val adapter = GoogleVendorsAdapter(vendors, object : ClickCallback<Vendor> {
            override fun onClick(item: Vendor?) {
                // A null item is ignored.
                item?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.policyUrl))) }
            }
        }, color)

        val list: RecyclerView = findViewById(R.id.vendors_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        findViewById<TextView>(R.id.vendors_title)!!.text = CmpHelper.readConfigString(this, "VendorListGoogleAdsShow")
        val accAll: TextView = findViewById(R.id.vendors_accept_all)!!
        val rejAll: TextView = findViewById(R.id.vendors_reject_all)!!
        accAll.text = CmpHelper.readConfigString(this, "ConsentManagementAcceptAllButtonTitle")
        rejAll.text = CmpHelper.readConfigString(this, "ConsentManagementRejectAllButtonTitle")
        // Both buttons rewrite the shared selection and rebind every row.
        accAll.setOnClickListener { adapter.selectAll() }
        rejAll.setOnClickListener { adapter.clearSelected() }
    }
}
