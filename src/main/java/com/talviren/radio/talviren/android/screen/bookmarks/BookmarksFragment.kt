/*
 * Shows the bookmarks as a paged list of playable cells and switches between that list and an
 * empty-state layout as paging load states arrive. onViewCreated builds the adapter chain, the
 * swipe-to-delete handler and the restored animation flag. onActivityCreated, which the fragment
 * lifecycle calls afterwards, then subscribes to navigation events, messages, load states and
 * paged data in the view lifecycle scope. The entry animation is guarded by an atomic flag kept in
 * the saved state, so it plays at most once for the screen, even across recreation.
 */
package com.talviren.radio.talviren.android.screen.bookmarks

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.talviren.radio.talviren.android.databinding.FragmentBookmarksBinding
import com.talviren.design.molecules.playablecell.PlayableCellAdapter
import com.talviren.design.molecules.playablecell.PlayableCellSwipeToDeleteItemCallback
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.BaseFragment
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.ShowsLoadStateAdapter as PagingLoadStateAdapter
import extensions.attachItemTouchCallback
import extensions.setupWithFragment
import extensions.showToast
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import views.hide as gone
import views.show as visible

/**
 * Bundle key under which the entry-animation flag survives fragment recreation.
 */
private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"

@AndroidEntryPoint
class BookmarksFragment : BaseFragment(R.layout.fragment_bookmarks) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy because viewModelFactory is a lateinit field filled by injection after construction, so
     * building the view model any earlier would throw.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BookmarksViewModel::class.java)
    }

    private val binding by viewBinding(FragmentBookmarksBinding::bind)

    /**
     * Becomes true once the entry animation has been scheduled and is never reset by this class.
     */
    private val recyclerViewAnimated = AtomicBoolean(false)
    private val playableCellAdapter = PlayableCellAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeEvent(viewModel.events) { navigator.navigate(it) }
        observeEvent(viewModel.snackContentUiModelLiveEvent) {
            showMessage(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The list-versus-empty decision reads the adapter's item count rather than the load
            // state alone, so items already shown keep the list visible while later pages load.
            playableCellAdapter.loadStateFlow.collectLatest {
                if (playableCellAdapter.itemCount > 0) {
                    binding.bookmarksEmptyLayout.gone()
                    binding.bookmarksRecyclerview.visible()
                    // On the first non-empty emission this turns false into true and the animation
                    // runs; every later emission sees true and skips it.
                    if (recyclerViewAnimated.compareAndSet(false, true)) {
                        binding.bookmarksRecyclerview.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                            context,
                            R.anim.anim_activity_default_layout
                        )
                        binding.bookmarksRecyclerview.scheduleLayoutAnimation()
                    }
                }
                // Nothing left to load and no items: show the empty state
                if (it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && playableCellAdapter.itemCount < 1) {
                    binding.bookmarksRecyclerview.gone()
                    binding.bookmarksEmptyLayout.visible()
                    binding.bookmarksEmptyLayout.hideActions()
                }
            }
        }
        // submitData suspends while its PagingData is in use, so collectLatest cancels it when a
        // newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.bookmarksData.collectLatest {
                playableCellAdapter.submitData(it)
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, so returning to this screen tracks it again.
        viewModel.trackScreen()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that a recreated fragment does not replay the entry animation.
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, this.recyclerViewAnimated.get())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With any other host the method returns here, before the adapter, swipe handler and flag
        // restore are set up.
        val baseActivity = activity as? BaseActivity ?: return
        binding.bookmarksToolbar.setupWithFragment(this, ContextCompat.getColor(baseActivity, R.color.color_secondary))
        binding.bookmarksEmptyLayout.showMessageWithIcon(
            R.string.bookmarks_no_results_message,
            R.drawable.vd_bookmark_filled,
            R.string.a11y_bookmarks_no_results_message
        )
        binding.bookmarksRecyclerview.adapter = playableCellAdapter.withLoadStateHeaderAndFooter(
            PagingLoadStateAdapter(),
            PagingLoadStateAdapter()
        )
        // With no item animator, rows removed by a swipe disappear without the default change
        // animation.
        binding.bookmarksRecyclerview.itemAnimator = null
        binding.bookmarksRecyclerview.attachItemTouchCallback(PlayableCellSwipeToDeleteItemCallback { playableCellProperty, _ ->
            viewModel.deleteFromScreen(playableCellProperty)
        })

        // Restored here, before onActivityCreated starts collecting, so the flag is already set
        // when the first load state arrives.
        if (savedInstanceState != null) {
            recyclerViewAnimated.set(savedInstanceState.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false))
        }
    }

    private fun showMessage(content: SnackContentUiModel) {
        // Messages are dropped while the fragment has no context.
        context?.let { showToast(it, content.message) }
    }
}
