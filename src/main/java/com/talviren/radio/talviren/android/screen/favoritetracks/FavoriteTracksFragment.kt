/*
 * Shows the user's favourite tracks as a paged list, with a loading indicator, an empty message, a
 * Compose sync card and snackbars or navigation driven by view model actions. onViewCreated sets
 * up the toolbar, card, empty layout and list, restores the saved flag, and only then starts the
 * collectors. Paging data flows from the view model into the adapter, whose load states decide
 * which of the loading and empty views show. Every collector runs in the view lifecycle scope, so
 * it stops when the view is destroyed.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentFavoriteTracksBinding
import com.talviren.radio.talviren.android.screen.common.adapter.PagingDataFooterProgressStateAdapter
import com.talviren.radio.talviren.android.screen.track.TrackSpaceDecorator
import com.talviren.presentation.snackbar.SnackContentUiModel
import dagger.hilt.android.AndroidEntryPoint
import favoritetracksui.FavoriteTracksUiAction
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.ShowsLoadStateAdapter as LoadStateHeaderAdapter
import snackbar.SnackbarEvent
import ui.ToolbarMenuUtils
import extensions.showSnackbar
import com.talviren.radio.talviren.android.utils.extension.viewBinding

@AndroidEntryPoint
class FavoriteTracksFragment :
    Hilt_FavoriteTracksFragment(R.layout.fragment_favorite_tracks) {
    private val viewModel: FavoriteTracksViewModel by viewModels()
    internal val binding: FragmentFavoriteTracksBinding by viewBinding(FragmentFavoriteTracksBinding::bind)
    internal val favouriteTracksAdapter: FavoriteTracksAdapter by lazy { FavoriteTracksAdapter() }

    /**
     * Written into the saved state under KEY_HAS_RECYCLERVIEW_ANIMATED_STATE and read back from it
     * in onViewCreated.
     */
    private val recyclerViewAnimated = AtomicBoolean(false)

    /**
     * The list itself stays visible, and the two overlays show only while the adapter holds no
     * items. For example, with itemCount 0 and refresh Loading, the spinner shows. With itemCount
     * 0 and append at the end of pagination, the empty layout shows. Both can show at once if both
     * conditions hold.
     */
    internal fun updateListState(loadStates: CombinedLoadStates) {
        val listCount = favouriteTracksAdapter.itemCount

        binding.favouriteTracksRecyclerview.isVisible = true
        binding.favouriteTracksLoading.isVisible =
            listCount == 0 && loadStates.refresh is LoadState.Loading
        binding.favouriteTracksEmptyLayout.isVisible =
            listCount == 0 && loadStates.append.endOfPaginationReached
    }

    private fun handleSyncSongsCard() {
        val composeView = binding.favouriteTracksSyncCard

        // Collect visibility changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Card visibility comes only from this flow, which the view model updates in
            // trackScreenAndUpdateCardVisibility.
            viewModel.cardVisibilityFlow.collect { isVisible ->
                composeView.isVisible = isVisible
            }
        }

        // Set up the Compose content
        composeView.setContent {
            // A tap on the card is passed straight to the view model, which handles the
            // navigation.
            FavoriteTracksSyncCard(navigateToSync = viewModel::navigateToSyncScreen)
        }
    }

    private fun initRecyclerView(view: View) {
        binding.favouriteTracksRecyclerview.apply {
            addItemDecoration(
                TrackSpaceDecorator(view.context),
            )
            // The RecyclerView gets a concatenated adapter, with the header following prepend load
            // states and the footer following append load states. The footer's retry re-requests
            // the failed page through the track adapter.
            adapter = favouriteTracksAdapter.withLoadStateHeaderAndFooter(
                header = LoadStateHeaderAdapter(),
                footer = PagingDataFooterProgressStateAdapter { favouriteTracksAdapter.retry() },
            )
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an earlier action if a newer one arrives before it
            // finishes.
            viewModel.uiState.collectLatest { uiAction ->
                when (uiAction) {
                    is FavoriteTracksUiAction.ShowConfirmationDeletion -> showSnackbar(uiAction.content)
                    is FavoriteTracksUiAction.Navigate -> navigator.navigate(
                        uiAction.navigation.target,
                        uiAction.navigation.options,
                    )
                }
            }
        }
    }

    private fun observeUiModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            favouriteTracksAdapter.loadStateFlow.collectLatest {
                updateListState(it)
            }
        }
        // submitData suspends while the data is live, and collectLatest cancels the previous
        // submission when new PagingData is emitted.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.pagingDataFlow.collectLatest {
                favouriteTracksAdapter.submitData(it)
            }
        }
    }

    private fun registerScrollToTopObserver() {
        // Registered on the inner track adapter, so positions do not count the header row. An
        // insert at position 0, such as a refreshed first page, scrolls the list back to the top.
        favouriteTracksAdapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(
                    positionStart: Int,
                    itemCount: Int,
                ) {
                    // positionStart == 0 means that items were inserted at the head
                    if (positionStart == 0) {
                        binding.favouriteTracksRecyclerview.scrollToPosition(0)
                    }
                }
            },
        )
    }

    private fun showSnackbar(model: SnackContentUiModel) {
        showSnackbar(
            SnackbarEvent(
                view = binding.favouriteTracksCoordinatorlayout,
                snackContentUiModel = model,
            ),
        )
    }

    override fun onDestroyView() {
        // The adapter is created once per fragment and outlives the view. Detaching it before
        // super lets the destroyed RecyclerView be released rather than stay referenced by the
        // adapter.
        binding.favouriteTracksRecyclerview.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so card visibility is re-evaluated after returning from another
        // screen.
        viewModel.trackScreenAndUpdateCardVisibility()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, recyclerViewAnimated.get())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        ToolbarMenuUtils.setupToolbar(
            toolbar = binding.favouriteTracksToolbar,
            fragment = this,
        )
        handleSyncSongsCard()
        binding.favouriteTracksEmptyLayout.apply {
            showMessageWithIcon(
                text = R.string.favorite_tracks_no_results_message,
                icon = R.drawable.vd_favorite_filled,
                contentDescription = R.string.a11y_favorite_tracks_no_results_message,
            )
            // Sets a primary action with no label and a click that does nothing.
            showPrimaryAction(
                actionLabel = null,
                onClick = {},
            )
        }
        initRecyclerView(view)
        registerScrollToTopObserver()
        // The bundle is null on first creation, and the flag then keeps its default of false.
        bundle?.let {
            recyclerViewAnimated.set(
                it.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false),
            )
        }
        // The collectors start last, so their first emissions find the adapter and views already
        // configured.
        observeEvents()
        observeUiModel()
    }

    private companion object {
        const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"
    }
}
