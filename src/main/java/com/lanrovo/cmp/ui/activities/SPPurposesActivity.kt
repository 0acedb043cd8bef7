/*
 * Shows the purposes list read from the consent cache: onCreate sets the title from configuration,
 * loads the cached purposes, then hands them to a RecyclerView adapter. loadPurposes must run
 * before setupPurposesList, which reads mPurposes.
 */
package com.lanrovo.cmp.ui.activities

import app.consent.ConsentCache
import app.consent.model.Purpose
import cmp.adapter.PurposesAdapter3
import cmp.util.CmpHelper

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanrovo.cmp.R

class SPPurposesActivity: Activity() {

    private var mPurposes: List<Purpose>? = null
    private var mAdapter: PurposesAdapter3? = null

    private fun setupPurposesList() {
        val list: RecyclerView = findViewById(R.id.purposes_list)!!
        list.layoutManager = LinearLayoutManager(this)
        // When mPurposes is null, no adapter is created and the list stays empty.
        mAdapter = mPurposes?.let { PurposesAdapter3(it) }

        list.adapter = mAdapter
    }

    private fun loadPurposes() {
        try {
            val cache = ConsentCache.getInstance(this)
            // Null entries are dropped; any exception closes the activity via finish(), though
            // onCreate still goes on to set up the list.
            mPurposes = cache?.purposesSp?.filterNotNull()
        } catch (e: Exception) {
            finish()
        }
    }

    private fun setupTitle() {
        val title: TextView = findViewById(R.id.purposes_title)!!
        title.text = CmpHelper.readConfigString(this, "VendorDetailSPPurposes")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sp_purposes)

        setupTitle()
        loadPurposes()
        setupPurposesList()
    }

}
