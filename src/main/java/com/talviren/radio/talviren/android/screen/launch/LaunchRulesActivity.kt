/*
 * Abstract base activity that has its view model decide whether to show the rating dialog and
 * Batch in-app messages, and shows them when the matching empty events fire. Both checks are
 * requested only on first creation. A rating result that carries data, or a new intent, reruns the
 * Batch check. Subclasses supply the main navigation target that the view model checks.
 */
package com.talviren.radio.talviren.android.screen.launch

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import com.batch.android.Batch
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import javax.inject.Inject
import com.talviren.rating.data.RfRating

abstract class LaunchRulesActivity : BaseActivity() {

    @Inject
    lateinit var launchRulesViewModelFactory: ViewModelFactory

    @Inject
    lateinit var rating: RfRating

    /**
     * A null value is passed on as a null target, which is not a ConceptScreen, so the Batch event
     * still fires.
     */
    abstract val navigationMain: NavigationToActivity.NavigationMain?

    private val launchRulesViewModel: LaunchRulesViewModel by lazy {
        ViewModelProvider(this, launchRulesViewModelFactory).get(LaunchRulesViewModel::class.java)
    }

    private fun activateBatchInApps() {
        // Turns off do-not-disturb, then shows the message returned by popPendingMessage, if there
        // is one.
        Batch.Messaging.setDoNotDisturbEnabled(false)

        Batch.Messaging.popPendingMessage()?.run {
            Batch.Messaging.show(this@LaunchRulesActivity, this)
        }
    }

    private fun displayRating() {
        // The rating library has no day filter (setDays(15)); its own launch-count and postpone
        // rules decide whether the dialog shows.
        rating.viewBuilder
            .setAccentColor(ContextCompat.getColor(this, R.color.color_secondary))
            .setHeaderBackgroundResId(R.drawable.img_rgpd_rating_dialog)
            .showForResult(this, REQUEST_CODE_RATING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result with no data intent is ignored, so the Batch check does not rerun in that case.
        data ?: return

        if (requestCode == REQUEST_CODE_RATING) launchRulesViewModel.showBatch(navigationMain?.to)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launchRulesViewModel.run {
            observeEmptyEvent(ratingEvent, ::displayRating)
            observeEmptyEvent(batchEvent, ::activateBatchInApps)
        }
        // After recreation from saved state, neither check is requested again.
        if (savedInstanceState == null) {
            launchRulesViewModel.showRating()
            launchRulesViewModel.showBatch(navigationMain?.to)
        }
        // This runs on every onCreate, recreations included, so each one counts as a launch for
        // the rating library.
        rating.hitAppLaunch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        launchRulesViewModel.showBatch(navigationMain?.to)
        Batch.onNewIntent(this, intent)
    }

    companion object {
        private const val REQUEST_CODE_RATING = 457
    }
}
