/*
 * Shows the favourite tracks as a paged list, and switches between the list and an empty state
 * using the adapter's item count and paging load states. The view model provides an observable
 * holder of paging flows, and the current flow is collected into a TrackListAdapter. Taps on list
 * items go back to the view model through a small listener class. Snack bar messages and
 * navigation intents arrive as one-shot events. A flag saved in the instance state bundle keeps
 * the entry layout animation from running again once it has run.
 */
package com.talviren.radio.talviren.android.screen.favouritetracks

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentFavouriteTracksBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.model.SnackMessage
import com.talviren.radio.talviren.android.screen.base.model.toSnackBar
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import extensions.observe
import extensions.observeEvent
import extensions.setupToolbar
import extensions.showSnackBar
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tracklist.TrackListAdapter
import viewutils.ViewVisibilityUtils

class FavouriteTracksFragment : Hilt_FavouriteTracksFragment(R.layout.fragment_favourite_tracks) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, so the injected factory is already set when the view model is
     * built.
     */
    private val viewModel: FavouriteTracksViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavouriteTracksViewModel::class.java]
    }

    private val binding by viewBinding(FragmentFavouriteTracksBinding::bind)

    /**
     * The adapter lives as long as the fragment, not the view, so it is reused when the view is
     * recreated.
     */
    private val adapter by lazy { TrackListAdapter(ViewModelTrackListener(viewModel)) }

    /**
     * Set by compareAndSet, so the layout animation is scheduled at most once while it stays true.
     */
    private val animationStarted = AtomicBoolean(false)

    private var tracksJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a BaseActivity, all setup is skipped, including the observers.
        val baseActivity = activity as? BaseActivity ?: return

        binding.favouriteTracksToolbar.setupToolbar(
            this,
            ContextCompat.getColor(baseActivity, R.color.colorAccent)
        )

        binding.favouriteTracksNoResults.setEmptyState(
            messageTxtId = R.string.favourite_tracks_no_results_message,
            drawableId = R.drawable.ic_favourite_tracks_blue,
            descriptionTxtId = R.string.a11y_favourite_tracks_no_results_message
        )

        binding.favouriteTracksRecyclerView.adapter = adapter

        // Restores the flag so a recreated fragment does not replay the animation.
        if (savedInstanceState != null) {
            animationStarted.set(savedInstanceState.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false))
        }
        observeEvents()
        observeData()
    }

    override fun onDestroyView() {
        // Because the adapter outlives the view, this clears the recycler view's hold on it before
        // the view is destroyed.
        binding.favouriteTracksRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first display.
        viewModel.trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, animationStarted.get())
        super.onSaveInstanceState(outState)
    }

    private fun observeData() = with(viewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // With collectLatest, a new load state cancels any unfinished handling of the previous
            // one, and itemCount is read again for each emission.
            adapter.loadStateFlow.collectLatest { loadStates ->
                val itemsCount = adapter.itemCount
                if (itemsCount > 0) {
                    ViewVisibilityUtils.hide(binding.favouriteTracksNoResults)
                    ViewVisibilityUtils.show(binding.favouriteTracksRecyclerView)
                    // For example, the first emission with 3 items changes the flag from false to
                    // true and schedules the animation, and later emissions see true and skip it.
                    if (animationStarted.compareAndSet(false, true)) {
                        binding.favouriteTracksRecyclerView.layoutAnimation =
                            AnimationUtils.loadLayoutAnimation(
                                context,
                                R.anim.anim_activity_default_layout
                            )
                        binding.favouriteTracksRecyclerView.scheduleLayoutAnimation()
                    }
                }

                // Empty state only once loading is done and the end of the list was reached
                if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached) {
                    // For example, a finished refresh with the end reached and 0 items shows the
                    // empty state; with items, the earlier branch has already shown the list.
                    if (itemsCount < 1) {
                        ViewVisibilityUtils.hide(binding.favouriteTracksRecyclerView)
                        ViewVisibilityUtils.show(binding.favouriteTracksNoResults)
                    }
                }
            }
        }

        observe(viewModel.tracks) {
            // Each change of tracks starts a new collector in the view lifecycle scope; submitData
            // suspends while its flow is active, so the previous collector is cancelled first.
            tracksJob?.cancel()
            tracksJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Reads the holder's current value when the job starts, so a null value collects
                // nothing.
                viewModel.tracks.value?.collect { pagedTrackList ->
                    adapter.submitData(pagedTrackList)
                }
            }
        }
    }

    private fun observeEvents() = with(viewModel) {
        // Navigation events carry an intent that is started directly from this fragment.
        observeEvent(viewModel.snackBarMessages, ::showSnackMessage)
        observeEvent(viewModel.navigationEvents) { startActivity(it.intent) }
    }

    private fun showSnackMessage(message: SnackMessage) {
        val coordinatorLayout = binding.favouriteTracksCoordinatorlayout
        showSnackBar(message.toSnackBar(coordinatorLayout))
    }

    /**
     * A remove tap toggles the favourite, a row tap toggles the track filter, and an affiliate tap
     * passes the URL to the view model.
     */
    private class ViewModelTrackListener(
        private val viewModel: FavouriteTracksViewModel
    ) : TrackListAdapter.Listener {
        override fun onRemoveTrack(trackId: String) {
            viewModel.toggleFavouriteTrack(trackId)
        }

        override fun onTrackClick(trackId: String) {
            viewModel.toggleTrackFilter(trackId)
        }

        override fun onAffiliateClick(affiliateUrl: String) {
            viewModel.openAffiliateUrl(affiliateUrl)
        }
    }

    companion object {
        /**
         * Bundle key for the animation flag, written in onSaveInstanceState and read in
         * onViewCreated.
         */
        private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"
    }
}
