/*
 * Shows an in-app rating prompt whose texts, header color, header image and button tint all come
 * from intent extras, and records the user's answer both as an activity result and in
 * PostponeDatastore. Each time the screen opens it counts a postpone hit and pushes the stored
 * postpone count up exponentially. Rate and opt-out both store -1 there, and later openings treat
 * -1 as final. Result codes are 1 for backing out or postponing, 2 for opt-out and 3 for rate.
 */
package com.talviren.rating

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import com.google.android.play.core.review.ReviewManagerFactory
import com.talviren.rating.R
import com.talviren.rating.data.HitsDatastore
import com.talviren.rating.data.PostponeDatastore

class RatingActivity : AppCompatActivity() {
    /**
     * Each view is looked up on first use, so none of these may be read before setContentView in
     * onCreate; the !! turns a missing id into an immediate exception.
     */
    private val headerBackgroundImageView: ImageView by lazy {
        findViewById<ImageView>(R.id.rating_header_background)!!
    }
    private val titleTextView: TextView by lazy {
        findViewById<TextView>(R.id.rating_title)!!
    }
    private val subtitleTextView: TextView by lazy {
        findViewById<TextView>(R.id.rating_subtitle)!!
    }
    private val rateButton: AppCompatButton by lazy {
        findViewById<AppCompatButton>(R.id.rating_rate_button)!!
    }
    private val postponeTextView: TextView by lazy {
        findViewById<TextView>(R.id.rating_postpone_button)!!
    }
    private val optoutTextView: TextView by lazy {
        findViewById<TextView>(R.id.rating_optout_button)!!
    }

    private val postponeDatastore: PostponeDatastore by lazy { PostponeDatastore(applicationContext) }
    private val hitsDatastore: HitsDatastore by lazy { HitsDatastore(applicationContext) }
    /**
     * Multiplier for the stored postpone count; when the extra is absent it is 0, which makes
     * every computed count 0.
     */
    private val postponeCountBase by lazy {
        intent.getIntExtra("com.radiofance.rating.hits.extra.postpone_count_base", 0)
    }
    private val storePackageName by lazy {
        intent.getStringExtra("com.radiofance.rating.hits.extra.package_name")
    }

    /**
     * Adds one postpone hit and stores base times 2 to the power of the hit total, so with base 5
     * and a total of 3 hits the count becomes 5 * 8 = 40; a user who opted out keeps -1 and gets
     * no new hit.
     */
    private fun postponeRating() {
        // -1 means the user asked never to be prompted again
        if (postponeDatastore.count == -1) return

        hitsDatastore.addHit("rating.postpone.app.action")

        val hitCount = hitsDatastore.getHitCount("rating.postpone.app.action")
        postponeDatastore.count = exponentialDelay(postponeCountBase, hitCount)
    }

    /**
     * Asks Play for review info asynchronously, then launches the review flow; the activity
     * finishes when that flow completes or when the request fails, so the screen stays open while
     * waiting.
     */
    private fun requestReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener { finish() }
            } else {
                finish()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRateClicked(view: View) {
        requestReview()
        postponeDatastore.count = -1
        // Count and result are set at once because requestReview only finishes the activity later
        // from its callbacks, and result 3 must already be in place by then.
        setResult(3)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPostponeClicked(view: View) {
        // Keeps the result 1 set in onCreate; the postpone count was already raised when the
        // screen opened.
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onOptOutClicked(view: View) {
        postponeDatastore.count = -1
        setResult(2)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)

        // Default result, kept if the user backs out or taps postpone.
        setResult(1)

        postponeRating()

        titleTextView.text = intent.getStringExtra("com.radiofance.rating.hits.extra.title")
        subtitleTextView.text = intent.getStringExtra("com.radiofance.rating.hits.extra.subtitle")

        rateButton.text = intent.getStringExtra("com.radiofance.rating.hits.extra.rate_action")
        postponeTextView.text = intent.getStringExtra("com.radiofance.rating.hits.extra.postpone_action")
        optoutTextView.text = intent.getStringExtra("com.radiofance.rating.hits.extra.optout_action")

        // -1 marks a missing extra for the colors and the resource id, so the layout's own look is
        // kept in that case.
        val backgroundColor = intent.getIntExtra("com.radiofance.rating.hits.extra.background_color", -1)
        if (backgroundColor != -1) {
            headerBackgroundImageView.setBackgroundColor(backgroundColor)
        }
        val backgroundResId = intent.getIntExtra("com.radiofance.rating.hits.extra.background_res_id", -1)
        if (backgroundResId != -1) {
            // A resource id that cannot be loaded is only logged, so the prompt still opens with
            // its background color.
            try {
                headerBackgroundImageView.setImageResource(backgroundResId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val accentColor = intent.getIntExtra("com.radiofance.rating.hits.extra.accent_color", -1)
        if (accentColor != -1) {
            ViewCompat.setBackgroundTintList(rateButton, ColorStateList.valueOf(accentColor))
        }

        rateButton.setOnClickListener(::onRateClicked)
        postponeTextView.setOnClickListener(::onPostponeClicked)
        optoutTextView.setOnClickListener(::onOptOutClicked)
    }

    companion object {
        /**
         * Example: base 3 and exponent 2 give 3 * 4 = 12; exponent 0 returns the base unchanged.
         */
        fun exponentialDelay(base: Int, exponent: Int): Int {
            return base * Math.pow(2.0, exponent.toDouble()).toInt()
        }
    }
}
