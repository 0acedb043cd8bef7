/*
 * Hosts the content recommendation personalization screen: inflates its binding, then makes the
 * layout's toolbar the action bar with an up arrow and the personalization title.
 */
package com.talviren.radio.talviren.android.screen.contentrecommendation

import android.os.Bundle
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.ContentRecommendationBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity

class ContentRecommendationActivity : BaseActivity() {

    private lateinit var binding: ContentRecommendationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentRecommendationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must become the action bar first, or supportActionBar would be null and both
        // calls below would be skipped.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.content_recommendation_personalization_title)
    }
}
