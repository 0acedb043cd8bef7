/*
 * Shows a bottom-sheet dialog in which the user picks one of a list of filter options for
 * favourite podcasts, drawn with Compose from the view model's uiData LiveData. The fragment
 * returns an empty ComposeView, then fills it in onViewCreated with a title, one row per option
 * and a close button. Each click runs a callback carried in the UI model. The view model shows
 * messages through a snack event and closes the sheet through an empty event that calls dismiss.
 */
package com.talviren.radio.talviren.android.screen.favoritepodcastssort

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.utils.extension.observeEmptyData
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import sortmodels.FilterOptionUiModel
import snackbar.MessageDisplay
import com.talviren.radio.talviren.android.analytic.ScreenTracker

@AndroidEntryPoint
class FavoritePodcastsSortFragment : Hilt_FavoritePodcastsSortFragment(true) {

    @Inject
    lateinit var currentScreenTracker: ScreenTracker

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the Hilt-injected factory is set before first access; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: FavoritePodcastsSortViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoritePodcastsSortViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast requires the base class to build a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        return (dialog as BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Left empty here because onViewCreated casts this view back to ComposeView and sets its
        // content.
        return ComposeView(requireContext())
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the screen is reported again each time the sheet returns to the
        // foreground.
        currentScreenTracker.trackScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvent(viewModel.snackContentUiModelLiveEvent, ::showMessage)
        observeEmptyData(viewModel.emptyEventLiveData, ::dismiss)
        (view as ComposeView).setContent {
            val uiData by viewModel.uiData.observeAsState()
            // Nothing is drawn until uiData emits its first value; a null value leaves the sheet
            // blank.
            uiData?.let { model ->
                RfThemedContent {
                    LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
                        item { FilterTitle(model.title) }
                        addFilterItem(model.items)
                        item {
                            CloseButton(closeButtonLabel = model.closeButton.label) {
                                model.closeButton.onClose.invoke()
                            }
                        }
                    }
                }
            }
        }
        configureBottomSheet()
    }

    private fun LazyListScope.addFilterItem(list: List<FilterOptionUiModel>) {
        if (list.isNotEmpty()) {
            // Rows are built by index, and each click lambda captures that index, so a tap invokes
            // the callback of the option shown in that row.
            items(list.size) { index ->
                FilterItem(
                    label = list[index].label,
                    contentDesc = list[index].contentDesc,
                    selected = list[index].selected,
                    clickAction = { list[index].onOptionSelected.invoke() },
                    showDivider = list[index].displayHairLine,
                )
            }
        }
    }

    private fun showMessage(model: SnackContentUiModel) {
        // If the fragment is detached and has no context, the message is dropped.
        context?.run { MessageDisplay.show(this, model.message) }
    }

    companion object {
        fun newInstance(navigation: NavigationBottomSheet.NavigationFavouritePodcastFilter) =
            FavoritePodcastsSortFragment().apply {
                // bundleOf throws IllegalArgumentException unless the navigation object is a type
                // a Bundle can hold, such as Parcelable or Serializable.
                arguments = bundleOf(
                    "NAVIGATION_FAVOURITE_PODCAST_FILTER" to navigation,
                )
            }
    }
}
