/*
 * Shows the recommendations transparency dialog by wiring its view model to the batch dialog. The
 * emitted property is bound into the dialog, and the dismiss event closes it. Navigation events
 * are handed to the injected navigator with their target and options.
 */
package com.talviren.radio.talviren.android.screen.recommendationsTransparency

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.talviren.design.molecules.dialog.batch.BatchDialog
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import javax.inject.Inject

@AndroidEntryPoint
class RecommendationsTransparencyDialogFragment :
    BatchDialog() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Lazy so the lateinit factory is read only after Hilt has injected it; resolving it earlier
     * would throw for an uninitialized property.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RecommendationsTransparencyViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData(viewModel.property) { bind(it) }
        observeEmptyEvent(viewModel.dismissEvent) { dismiss() }
        observeEvent(viewModel.navigationEvent) { navigator.navigate(it.target, it.options) }
    }
}
