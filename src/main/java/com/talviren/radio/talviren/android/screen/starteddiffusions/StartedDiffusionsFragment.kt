/*
 * Shows a paged list of started diffusions and keeps the loading, error, empty and list views in
 * step with the Paging load states. The view model provides the paging data, snackbar messages and
 * refresh events, which this fragment observes. It also receives item taps, swipe deletions and
 * screen tracking. A single adapter, created lazily and kept for the fragment's lifetime, is
 * attached to the RecyclerView in onViewCreated and detached in onDestroyView. A flag makes the
 * entry animation play only once, and it survives state saving through the bundle.
 */
package com.talviren.radio.talviren.android.screen.starteddiffusions

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentStartedDiffusionsBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator as Navigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.starteddiffusions.callback.SwipeToDeleteItemCallback
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import decoration.DiffusionItemDecoration
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem.Diffusion
import adapters.StartedDiffusionsAdapter
import dagger.hilt.android.AndroidEntryPoint
import snackbar.SnackbarEvent
import androidx.paging.PagingData
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import extensions.setupWithFragment as setupToolbar
import extensions.showSnackbar
import scroll.BrowseScrollListener
import extensions.attachItemTouchCallback as attachSwipeToDelete
import loadstate.ShowsLoadStateAdapter as PagingLoadStateAdapter
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class StartedDiffusionsFragment :
    Hilt_StartedDiffusionsFragment(R.layout.fragment_started_diffusions) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Being lazy, the view model is not built until first use, which comes after Hilt has injected
     * viewModelFactory. Reading it earlier would throw on the uninitialised lateinit.
     */
    private val viewModel: StartedDiffusionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StartedDiffusionsViewModel::class.java)
    }

    private val binding: FragmentStartedDiffusionsBinding by viewBinding(FragmentStartedDiffusionsBinding::bind)

    /**
     * This flag is written to the saved state and read back in onViewCreated, so a recreated
     * fragment does not replay the layout animation.
     */
    private val recyclerViewAnimated = AtomicBoolean(false)

    class DiffusionItemActions(
        private val viewModel: StartedDiffusionsViewModel,
        private val navigator: Navigator,
    ) {
        // Builds the navigation target from the item's station id, its diffusion id and the view
        // model's current playlist, and tags it with the ListeningHistory source. The view model
        // is notified only after the navigate call.
        fun openDiffusion(startedDiffusionDto: Diffusion) {
            val navigationDiffusionDto =
                NavigationBottomSheet.NavigationDiffusion.Aod(startedDiffusionDto.stationDto.id, startedDiffusionDto.diffusionId, viewModel.getPlaylist())

            navigator.navigate(
                To.ToBottomSheet.DiffusionScreen(navigationDiffusionDto),
                NavigationOptions.FromSource(NavigationSource.ListeningHistory)
            )
            viewModel.onDiffusionItemClick(startedDiffusionDto)
        }

        fun deleteDiffusion(startedDiffusionDto: Diffusion) {
            viewModel.onDiffusionPlayPauseItemClick(startedDiffusionDto)
        }
    }

    /**
     * Because the adapter lives as long as the fragment, the same instance is reused when the view
     * is recreated.
     */
    private val startedDiffusionsAdapter: StartedDiffusionsAdapter by lazy {
        StartedDiffusionsAdapter(DiffusionItemActions(viewModel, navigator))
    }

    private val scrollListener = BrowseScrollListener()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every observer here uses binding, so this code relies on onActivityCreated running after
        // onViewCreated has produced the view.
        observeEvent(viewModel.snackbarQueue) { snackMessage ->
            showSnackbar(
                SnackbarEvent(
                    binding.startedDiffusionsCoordinatorlayout, snackMessage
                )
            )
        }
        observeEvent(viewModel.refreshEvent) {
            startedDiffusionsAdapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            startedDiffusionsAdapter.loadStateFlow.collectLatest { loadStates ->
                with(startedDiffusionsAdapter) {
                    // The list is revealed only when it has items and is still invisible. The
                    // animation is then scheduled only if compareAndSet changes the flag from
                    // false to true.
                    if (itemCount > 0 && binding.startedDiffusionsRecyclerview.isInvisible) {
                        binding.startedDiffusionsRecyclerview.isVisible = true
                        if (recyclerViewAnimated.compareAndSet(false, true)) { // animate only for the first time
                            binding.startedDiffusionsRecyclerview.layoutAnimation =
                                AnimationUtils.loadLayoutAnimation(
                                    context,
                                    R.anim.anim_activity_default_layout
                                )
                            binding.startedDiffusionsRecyclerview.scheduleLayoutAnimation()
                        }
                    }

                    // Error and loading views appear only while the list is empty. For example,
                    // with itemCount 0 and a source refresh of LoadState.Error, the error view is
                    // shown and the loading view is hidden. Once any item has loaded, neither view
                    // is shown.
                    binding.startedDiffusionsError.isVisible =
                        itemCount == 0 && loadStates.source.refresh is LoadState.Error

                    binding.startedDiffusionsLoading.isVisible =
                        itemCount == 0 && loadStates.source.refresh is LoadState.Loading

                    // The empty view checks the combined append state. It shows only when no items
                    // are present and no further pages can be appended.
                    binding.startedDiffusionsEmpty.isVisible =
                        itemCount == 0 && loadStates.append.endOfPaginationReached
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.diffusions.collectLatest { pagingData ->
                coroutineScope {
                    startedDiffusionsAdapter.submitData(pagingData)
                    with(binding) {
                        startedDiffusionsEmpty.isVisible = startedDiffusionsAdapter.itemCount == 0
                    }
                }
            }
        }
    }

    /**
     * The adapter outlives the view. Detaching it here keeps the adapter's observers from holding
     * on to the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        binding.startedDiffusionsRecyclerview.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Removing the listener in onPause and adding it in onResume keeps it registered at most
        // once, and only while the fragment is resumed.
        binding.startedDiffusionsRecyclerview.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
        binding.startedDiffusionsRecyclerview.addOnScrollListener(scrollListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, recyclerViewAnimated.get())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host is not a BaseActivity, the method returns early. The toolbar, adapter, swipe
        // handling, retry action and animation flag are then all left unset.
        val baseActivity = (activity as? BaseActivity) ?: return

        binding.startedDiffusionsToolbar.setupToolbar(
            fragment = this@StartedDiffusionsFragment,
            backgroundColor = ContextCompat.getColor(baseActivity, R.color.colorAccent)
        )

        with(binding.startedDiffusionsRecyclerview) {
            // The decoration is given the bare paging adapter. The RecyclerView itself gets the
            // concatenated adapter that wraps it with load-state header and footer rows.
            addItemDecoration(DiffusionItemDecoration(startedDiffusionsAdapter))
            adapter =
                startedDiffusionsAdapter.withLoadStateHeaderAndFooter(PagingLoadStateAdapter(), PagingLoadStateAdapter())
        }

        binding.startedDiffusionsRecyclerview.attachSwipeToDelete(SwipeToDeleteItemCallback(::removeDiffusion))
        // Retry re-attempts the failed load through the paging adapter instead of reloading the
        // screen.
        binding.startedDiffusionsError.showPrimaryAction(R.string.error_retry_action) {
            startedDiffusionsAdapter.retry()
        }

        // The saved flag is read only on recreation. A fresh fragment starts with false, so its
        // first non-empty load animates.
        if (savedInstanceState != null) {
            recyclerViewAnimated.set(savedInstanceState.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false))
        }
    }

    /**
     * Used as the swipe callback. The item is removed by its diffusion id before the swipe is
     * tracked.
     */
    internal fun removeDiffusion(item: Diffusion) {
        viewModel.deleteFromScreen(item.diffusionId)
        viewModel.trackItemSwipedToDelete(item)
    }

    /** Shows [pagingData] in the list, on the main thread. */
    suspend fun showPagingData(pagingData: PagingData<StartedDiffusionListItem>) =
        startedDiffusionsAdapter.submitData(pagingData)

    companion object {
        // This key is used both when saving and when restoring the animation flag, so the two must
        // stay identical.
        private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"
    }
}
