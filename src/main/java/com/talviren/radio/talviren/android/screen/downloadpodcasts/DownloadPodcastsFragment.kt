/*
 * Shows the downloaded podcasts and keeps the screen in step with the view model. onViewCreated
 * wires the toolbar, the list with its adapter and swipe-to-delete callback, and the empty-state
 * message, and starts two collectors on the view lifecycle. One collector renders each UI model:
 * toolbar mode, status bar colour, and the empty state or the list. The other shows snackbars or
 * navigates. A flag records whether the list's entrance animation has run and survives recreation
 * through the saved instance state, and the scroll listener is attached only between onResume and
 * onPause.
 */
package com.talviren.radio.talviren.android.screen.downloadpodcasts

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentDownloadPodcastsBinding
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.downloadpodcasts.callback.SwipeToDeleteItemSwipedCallback
import com.talviren.radio.talviren.android.screen.downloadpodcasts.adapter.DownloadPodcastsAdapter
import dagger.hilt.android.AndroidEntryPoint
import extensions.attachItemTouchCallback as addSwipeToDelete
import extensions.setupList as applyDefaultSetup
import extensions.setupWithFragment
import extensions.showSnackbar
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scroll.ShowSearchScrollListener as RecyclerViewScrollListener
import snackbar.SnackbarEvent
import uievent.NavigationEvent
import uimodel.AboutUiState
import en.DownloadPodcastsUiModel as UiModel
import downloaditem.DownloadPodcastUiModel

@AndroidEntryPoint
class DownloadPodcastsFragment :
    Hilt_DownloadPodcastsFragment(
        R.layout.fragment_download_podcasts,
    ) {

    private val binding by viewBinding(FragmentDownloadPodcastsBinding::bind)
    private val downloadPodcastsAdapter by lazy { DownloadPodcastsAdapter() }
    private val scrollListener = RecyclerViewScrollListener()
    /**
     * Set to true once the layout animation is scheduled, so later data updates and restored
     * instances do not replay it.
     */
    private var hasRecyclerViewAnimated: AtomicBoolean = AtomicBoolean(false)

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy so the injected factory is read only on first use, after Hilt has injected the
     * fragment.
     */
    private val viewModel: DownloadPodcastsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DownloadPodcastsViewModel::class.java)
    }

    companion object {
        private const val KEY_HAS_RECYCLERVIEW_ANIMATED_STATE = "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the flag keeps a recreated fragment from animating the list a second time.
        outState.putBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, hasRecyclerViewAnimated.get())
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
        // Paired with the removal in onPause so repeated resume cycles never register the same
        // listener twice.
        binding.downloadPodcastsRecyclerview.addOnScrollListener(scrollListener)
    }

    override fun onPause() {
        binding.downloadPodcastsRecyclerview.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.downloadPodcastsToolbar.setupWithFragment(this)
        observeUiModel()
        observeEvents()
        binding.downloadPodcastsRecyclerview.applyDefaultSetup()
        binding.downloadPodcastsRecyclerview.adapter = downloadPodcastsAdapter
        binding.downloadPodcastsRecyclerview.addSwipeToDelete(
            SwipeToDeleteItemSwipedCallback(DownloadPodcastItemAction::invokeAction),
        )

        binding.downloadPodcastsNoResultsLayout.showMessageWithIcon(
            R.string.download_podcasts_no_results_message,
            R.drawable.vd_download_filled,
            R.string.download_podcasts_no_results_message_content_description,
        )
        // The restored flag is set before any UI model is rendered, because each render is posted
        // to the main thread and runs only after this method returns.
        if (savedInstanceState != null) {
            hasRecyclerViewAnimated.set(savedInstanceState.getBoolean(KEY_HAS_RECYCLERVIEW_ANIMATED_STATE, false))
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an event that is still running when a newer event
            // arrives.
            viewModel.uiMessageFlow.collectLatest { event: NavigationEvent ->
                when (event) {
                    is NavigationEvent.Snackbar -> showSnack(event.snackContentUiModel)
                    is NavigationEvent.NavigationEventItem -> navigator.navigate(
                        event.destination.target,
                        event.destination.options,
                    )
                }
            }
        }
    }

    private fun observeUiModel() {
        // Collects on the IO dispatcher, but every render switches to Main because views may only
        // be touched there, and collectLatest drops an unfinished render when a newer model
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.uiModel.collectLatest { uiModel: UiModel ->
                withContext(Dispatchers.Main) {
                    renderToolbar(uiModel.toolbarUiState)
                    // The order matters: setNoResultsVisible always hides the list, and only a
                    // Podcasts model shows it again through showPodcasts. A model that is neither
                    // Empty nor Podcasts leaves both the list and the empty layout hidden.
                    setNoResultsVisible(uiModel is UiModel.Empty)
                    if (uiModel is UiModel.Podcasts) {
                        showPodcasts(uiModel.podcasts)
                    }
                }
            }
        }
    }

    /**
     * The title formats selectedCount into titleRes. The menu is cleared before inflating so that
     * repeated renders do not stack duplicate items. Delete is enabled only when isDeleteEnabled
     * is true.
     */
    private fun AboutUiState.ActionMode.bindActionModeToolbar() {
        with(binding.actionModeDownloadPodcastsToolbar) {
            title = getString(titleRes, selectedCount)
            menu.clear()
            inflateMenu(menuRes)
            menu.findItem(R.id.menu_action_delete_downloads).isEnabled = isDeleteEnabled
            setOnMenuItemClickListener { item -> onActionModeMenuItemClick(item) }
            navigationIcon = ContextCompat.getDrawable(context, navigationIconRes)
            setNavigationOnClickListener { view -> onActionModeNavigationClick(view) }
        }
    }

    private fun AboutUiState.ActionMode.onActionModeMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_action_delete_downloads -> onDeleteClick.execute()
        }
        // Returns true for every item, so the click counts as handled even for an unrecognised id.
        return true
    }

    private fun AboutUiState.ActionMode.onActionModeNavigationClick(view: View) {
        onNavigationClick.execute()
    }

    /**
     * Clearing the menu removes any select-mode items left from an earlier render.
     */
    private fun AboutUiState.Default.bindDefaultToolbar() {
        with(binding.downloadPodcastsToolbar) {
            title = getString(titleRes)
            menu.clear()
        }
    }

    private fun AboutUiState.SelectMode.bindSelectModeToolbar() {
        with(binding.downloadPodcastsToolbar) {
            title = getString(titleRes)
            menu.clear()
            // The menu is inflated afresh on each render, after the clear, so items never
            // accumulate.
            inflateMenu(menuRes)
            setOnMenuItemClickListener { item: MenuItem -> onSelectModeMenuItemClick(item) }
        }
    }

    private fun AboutUiState.SelectMode.onSelectModeMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_action_select_to_delete_downloads -> onSelectToDeleteClick.execute()
        }
        return true
    }

    private fun setStatusBarColor(@ColorRes statusBarColor: Int) {
        // Does nothing while the fragment is detached from its activity. The flag lets the window
        // paint the colour set on the next line.
        activity?.let { activity ->
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = ContextCompat.getColor(activity, statusBarColor)
        }
    }

    private fun renderToolbar(uiState: AboutUiState) {
        // Action mode uses its own toolbar, so exactly one of the two toolbars is visible at a
        // time.
        val isActionMode = uiState is AboutUiState.ActionMode
        binding.actionModeDownloadPodcastsToolbar.isVisible = isActionMode
        binding.downloadPodcastsToolbar.isVisible = !isActionMode
        when {
            uiState is AboutUiState.SelectMode -> {
                uiState.bindSelectModeToolbar()
                setStatusBarColor(R.color.color_alt_white)
            }

            // The cast cannot fail because isActionMode already checked this type. For example, an
            // ActionMode state binds the action toolbar and turns the status bar to
            // color_secondary.
            isActionMode -> {
                (uiState as AboutUiState.ActionMode).bindActionModeToolbar()
                setStatusBarColor(R.color.color_secondary)
            }

            uiState is AboutUiState.Default -> {
                uiState.bindDefaultToolbar()
                setStatusBarColor(R.color.color_alt_white)
            }
        }
    }

    private fun setNoResultsVisible(visible: Boolean) {
        // The list is hidden here unconditionally, and showPodcasts makes it visible again when
        // there is data.
        binding.downloadPodcastsRecyclerview.visibility = View.GONE
        binding.downloadPodcastsNoResultsLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.downloadPodcastsNoResultsLayout.requestLayout()
    }

    private fun showPodcasts(podcasts: List<DownloadPodcastUiModel>) {
        binding.downloadPodcastsRecyclerview.visibility = View.VISIBLE
        binding.downloadPodcastsNoResultsLayout.visibility = View.GONE
        downloadPodcastsAdapter.setData(podcasts)
        // Only the first list shown gets the layout animation, and later updates just swap the
        // adapter data.
        if (!hasRecyclerViewAnimated.get()) {
            hasRecyclerViewAnimated.set(true)
            binding.downloadPodcastsRecyclerview.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(context, R.anim.anim_activity_default_layout)
            binding.downloadPodcastsRecyclerview.scheduleLayoutAnimation()
        }
    }

    private fun showSnack(mode: SnackContentUiModel) {
        // Anchors the snackbar to the coordinator layout so it is laid out within this screen's
        // coordinator.
        showSnackbar(
            SnackbarEvent(
                view = binding.downloadPodcastsCoordinatorlayout,
                snackContentUiModel = mode,
            ),
        )
    }
}
