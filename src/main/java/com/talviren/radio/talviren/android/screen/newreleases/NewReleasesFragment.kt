/*
 * Shows a paged list of new-release diffusions by wiring a Paging adapter, with load-state header
 * and footer rows, to a view model built from an injected factory. Paging data is collected on an
 * IO coroutine and submitted on the main thread, while the adapter's load-state flow decides
 * whether the list, progress bar, error layout or empty layout is visible. Item clicks go through
 * DiffusionActions to the view model. Its navigation event opens a bottom sheet, and its empty
 * event refreshes the adapter. A flag kept in the saved instance state limits the list's entry
 * animation to one run, even after the fragment is recreated.
 */
package com.talviren.radio.talviren.android.screen.newreleases

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentNewReleasesBinding
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.newreleases.model.NewReleaseDiffusionUiModel
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import adapters.NewReleasesDiffusionsAdapter as NewReleasesAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import loadstate.ShowsLoadStateAdapter as LoadStateItemAdapter
import ui.ToolbarMenuUtils
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import scroll.ShowSearchScrollListener as ScrollListener
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class NewReleasesFragment :
    Hilt_NewReleasesFragment(R.layout.fragment_new_releases) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding by viewBinding(FragmentNewReleasesBinding::bind)

    /**
     * Built lazily so the injected viewModelFactory is read only on first access, after injection
     * has set it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[NewReleasesViewModel::class.java]
    }

    /**
     * Becomes true once the layout animation has been scheduled. It is restored from the saved
     * bundle in onViewCreated and written back in onSaveInstanceState.
     */
    private val hasAnimated = AtomicBoolean(false)

    /**
     * Lazy because it needs viewModel. It is held by the fragment, so the same adapter and its
     * paging state are reused when the view is recreated.
     */
    private val adapter by lazy { NewReleasesAdapter(newReleasesDiffusionActions = DiffusionActions(viewModel)) }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, hasAnimated.get())
        super.onSaveInstanceState(outState)
    }

    /**
     * Registered in onResume and removed in onPause, so it only receives scroll events while the
     * fragment is resumed.
     */
    private val scrollListener = ScrollListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        ToolbarMenuUtils.setupToolbar(toolbar = binding.newReleasesToolbar, fragment = this)

        binding.newReleasesDiffusionsEmptyLayout.showPrimaryAction(
            onClick = { },
            actionLabel = null,
        )

        binding.newReleasesErrorLayout.showPrimaryAction(
            onClick = { adapter.retry() },
            actionLabel = R.string.error_retry_action,
        )

        binding.newReleasesDiffusions.apply {
            itemAnimator = null

            // The header and footer rows show the adapter's prepend and append load states, for
            // example a spinner while the next page loads.
            this.adapter = this@NewReleasesFragment.adapter.withLoadStateHeaderAndFooter(
                header = LoadStateItemAdapter(),
                footer = LoadStateItemAdapter()
            )

            // Restored before the load-state collector is launched below, so applyLoadState sees
            // the saved flag and does not replay the animation.
            savedInstanceState?.let { bundle ->
                hasAnimated.set(bundle.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false))
            }
        }

        observeEvent(viewModel.navigationEvent) {
            navigateToDiffusion(navigation = To.ToBottomSheet.DiffusionScreen(it))
        }

        observeEmptyEvent(viewModel.emptyEvent) {
            adapter.refresh()
        }

        // collectLatest drops a pending applyLoadState call when a newer load state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                applyLoadState(it, adapter.itemCount)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.diffusions.collectLatest {
                // Collect off the main thread, then submit the paging data on the main thread
                withContext(Dispatchers.Main) {
                    adapter.submitData(it)
                }
            }
        }
    }

    private fun navigateToDiffusion(navigation: To) {
        navigator.navigate(
            to = navigation,
            options = NavigationOptions.Tab(NavigationSource.Tab)
        )
    }

    /**
     * Worked example: with 0 items and refresh Loading, only the progress bar is shown. With 0
     * items and refresh Error, the error layout is shown. With 5 items, all three layouts are
     * GONE.
     */
    private fun applyLoadState(loadStates: CombinedLoadStates, itemCount: Int) {
        // Making list visible when the adapter contains itemCount > 0
        if (itemCount > 0 &&
            binding.newReleasesDiffusions.isInvisible
        ) {
            binding.newReleasesDiffusions.apply {
                isVisible = true
                // Make sure the animation is played once when displaying the content.
                if (hasAnimated.compareAndSet(false, true)) {
                    // Run layout animation
                    layoutAnimation = AnimationUtils.loadLayoutAnimation(
                        this@NewReleasesFragment.context,
                        R.anim.anim_activity_default_layout
                    )
                    scheduleLayoutAnimation()
                }
            }
        }

        // Show the progress-bar only when no diffusions are present on start.
        // Otherwise the load can be a refresh and stays subtle to the user.
        binding.newReleasesErrorLayout.setVisibilityFor(
            itemsCount = itemCount,
            predicate = loadStates.source.refresh is LoadState.Error
        )
        binding.newReleasesLoadingProgressbar.setVisibilityFor(
            itemsCount = itemCount,
            predicate = loadStates.source.refresh is LoadState.Loading
        )
        // With no items and the append end reached, the source has nothing to show, so the empty
        // layout appears.
        binding.newReleasesDiffusionsEmptyLayout.setVisibilityFor(
            itemsCount = itemCount,
            predicate = loadStates.append.endOfPaginationReached
        )
    }

    override fun onDestroyView() {
        binding.newReleasesDiffusions.apply {
            // Detaches the adapter because the fragment outlives its view. Otherwise the adapter
            // would keep the destroyed RecyclerView referenced.
            adapter = null
        }

        super.onDestroyView()
    }

    override fun onPause() {
        binding.newReleasesDiffusions.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
        binding.newReleasesDiffusions.addOnScrollListener(scrollListener)
    }

    /**
     * Shows the view only when the list is empty and the predicate holds. Any other combination
     * makes it GONE, so it takes no layout space.
     */
    private fun View.setVisibilityFor(itemsCount: Int, predicate: Boolean) {
        visibility = if (itemsCount == 0 && predicate) View.VISIBLE else View.GONE
    }

    companion object {
        private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"
    }

    /**
     * Handed to the adapter so that item clicks reach the view model without the adapter holding
     * the fragment.
     */
    class DiffusionActions(private val viewModel: NewReleasesViewModel) {
        fun onDiffusionSelected(newReleaseDiffusionUiModel: NewReleaseDiffusionUiModel) {
            viewModel.onDiffusionPlayPauseItemClick(newReleaseDiffusionUiModel)
        }

        fun onAodSelected(
            navigationDiffusion: NavigationBottomSheet.NavigationDiffusion.Aod,
            newReleaseDiffusionUiModel: NewReleaseDiffusionUiModel
        ) {
            viewModel.onDiffusionItemClick(navigationDiffusion, newReleaseDiffusionUiModel)
        }
    }
}
