/*
 * Shows two lists from ConsentCache, features and special features, each in its own RecyclerView,
 * with label text read from CmpHelper config strings. onCreate sets the layout, fills the title,
 * loads both lists into fields and then binds adapters. bindViews depends on loadFeatures having
 * run first, since it builds its adapters from those fields. An exception while reading either
 * list finishes the activity.
 */
package com.lanrovo.cmp.ui.activities

import app.consent.model.Feature
import app.consent.model.SpecialFeature
import cmp.adapter.FeaturesAdapter
import cmp.adapter.FeaturesAdapter3
import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrovo.cmp.R
import app.consent.ConsentCache
import cmp.util.CmpHelper

class FeaturesActivity : Activity() {

    private var featuresAdapter : FeaturesAdapter? = null
    private var spFeaturesAdapter : FeaturesAdapter3? = null

    private var spFeatures: List<SpecialFeature>? = null
    private var features: List<Feature>? = null

    /**
     * If the cache or a list is null, that field stays null; an exception calls finish() and skips
     * any read not yet done.
     */
    private fun loadFeatures() {
        try {
            features = ConsentCache.getInstance(this)?.features?.filterNotNull()
        } catch (e: Exception) {
            finish()
            return
        }
        try {
            spFeatures = ConsentCache.getInstance(this)?.featuresSpecial?.filterNotNull()
        } catch (e: Exception) {
            finish()
            return
        }
    }

    private fun bindViews() {
        val spFeaturesText = findViewById<TextView>(R.id.label_features_sp_list)!!
        val fetFeaturesText = findViewById<TextView>(R.id.label_features_list)!!
        val featuresList = findViewById<RecyclerView>(R.id.features_list)!!
        val spFeaturesList = findViewById<RecyclerView>(R.id.features_sp_list)!!
        spFeaturesText.text = CmpHelper.readConfigString(this, "VendorDetailSPFeatures")
        fetFeaturesText.text = CmpHelper.readConfigString(this, "VendorDetailFeatures")


        featuresList.layoutManager = LinearLayoutManager(this)
        spFeaturesList.layoutManager = LinearLayoutManager(this)



        // A null list leaves its adapter null, so that RecyclerView shows no rows.
        featuresAdapter = features?.let { FeaturesAdapter(CmpHelper.readConfigString(this, "VendorEmptyFields"), it) }
        spFeaturesAdapter = spFeatures?.let { FeaturesAdapter3(it) }
        spFeaturesList.adapter = spFeaturesAdapter
        featuresList.adapter = featuresAdapter
    }

    private fun setupTitle() {
        val title = findViewById<TextView>(R.id.vendors_title)!!
        // Joins the two section labels with " / ", using the same config keys as bindViews.
        title.text = CmpHelper.readConfigString(this, "VendorDetailFeatures") + " / " + CmpHelper.readConfigString(this, "VendorDetailSPFeatures")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_features)
        setupTitle()
        // Must come before bindViews, which reads the features and spFeatures fields set here.
        loadFeatures()
        bindViews()
    }
}
