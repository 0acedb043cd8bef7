/*
 * Hosts the create-account Compose screen and turns its outcome into an activity result for the
 * caller. The intent built by createIntent carries a tracking source, which onResume reads back
 * and hands to the view model. observeEvents collects the view model's event flow, and each event
 * sets a result code and finishes the activity. Back presses report their own code instead.
 */
package com.talviren.radio.talviren.android.screen.account

import com.talviren.radio.talviren.android.screen.base.BaseActivity
import accountcreation.CreateAccountEvent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.radio.talviren.android.screen.account.view.compose.CreateAccountScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CreateAccountActivity : BaseActivity() {
    private val viewModelDelegate by viewModels<CreateAccountAndroidViewModel>()

    private fun observeEvents() {
        lifecycleScope.launch {
            // Cancelled and Dismissed both map to RESULT_CANCELLED, so callers cannot tell them
            // apart by result code.
            viewModel.events.collectLatest { event ->
                val result = when (event) {
                    CreateAccountEvent.AccountCreated -> RESULT_ACCOUNT_CREATED
                    CreateAccountEvent.Cancelled -> RESULT_CANCELLED
                    CreateAccountEvent.Dismissed -> RESULT_CANCELLED
                }
                setResult(result)
                finish()
            }
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            sourceForTracking: TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource,
        ): Intent = Intent(context, CreateAccountActivity::class.java)
            .putExtra(TRACKING_SOURCE_KEY, sourceForTracking)
    }

    private val viewModel: CreateAccountAndroidViewModel
        get() = viewModelDelegate

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result is set before the back press is dispatched, so the caller sees
        // RESULT_BACK_BUTTON if that back press ends the activity.
        setResult(RESULT_BACK_BUTTON)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvents()
        setContent {
            RfThemedContent {
                CreateAccountScreen(createAccountUiModel = viewModel.screenState)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val trackingSource: TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource? =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    TRACKING_SOURCE_KEY,
                    TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(TRACKING_SOURCE_KEY) as? TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource
            }

        // This runs on every resume. With no source in the intent, nothing is passed on.
        trackingSource?.let(viewModel::setTrackingSource)
    }
}

private const val TRACKING_SOURCE_KEY = "TRACKING_SOURCE_KEY"

/**
 * These are distinct codes that the caller compares against the resultCode it receives.
 */
const val RESULT_ACCOUNT_CREATED = 2323
const val RESULT_CANCELLED = 2324
const val RESULT_BACK_BUTTON = 2325
