/*
 * Runs a paged search screen: typed text goes to a view model built from the navigation arguments,
 * and that view model's paging flow is fed into a list adapter. The adapter's load states decide
 * whether the loading layout, the result list or the no-results layout shows. The searchRestored
 * flag ties the shared-element enter transition to the list: the list appears once the transition
 * ends, unless the screen was restored from saved state. The scroll listener is attached only
 * while the screen is resumed. The back arrow detaches the text watcher, clears the field and
 * navigates up.
 */
package com.talviren.radio.talviren.android.screen.showsearch

import adapters.ShowSearchAdapter
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.talviren.domain.utils.extension.empty
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentShowSearchBinding
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import dagger.hilt.android.AndroidEntryPoint
import extensions.hideCursor
import extensions.hideKeyboard
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import loadstate.ShowsLoadStateAdapter as SearchLoadStateAdapter
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import scroll.ShowSearchScrollListener
import sharedelement.SharedElementEnterCallback
import sharedelement.SharedElementExitCallback
import transitions.SearchScreenCallbacks
import views.hide
import views.show

@AndroidEntryPoint
class ShowSearchFragment : Hilt_ShowSearchFragment(R.layout.fragment_show_search), SearchScreenCallbacks {

    /**
     * Hilt sets this before onCreate, so it is already there when the lazy view model is first
     * read in onViewCreated or onResume.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    private val binding by viewBinding(FragmentShowSearchBinding::bind)
    private val navArgs by navArgs<ShowSearchFragmentArgs>()
    /**
     * Scoped to this fragment's ViewModelStore, so the factory and its params are used only when
     * no instance exists yet; a recreated view gets the same view model back.
     */
    private val viewModel: ShowSearchViewModel by lazy {
        ViewModelProvider(
            this@ShowSearchFragment,
            viewModelFactory.withParams(createViewModelParams(navArgs))
        )[ShowSearchViewModel::class.java]
    }

    /**
     * Becomes true once the list has been revealed, either by a state restore or by the first
     * enter-transition end; the transition callbacks below check it.
     */
    private var searchRestored = false
    /**
     * One shared instance, so the add in onResume and the remove in onPause always act on the same
     * listener.
     */
    private val scrollListener = ShowSearchScrollListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fadeMove = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        sharedElementEnterTransition = fadeMove
        // A null return transition means the shared element gets no return animation when leaving.
        sharedElementReturnTransition = null
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down, so the RecyclerView lets go of its
        // adapter and view holders.
        binding.showSearchRecyclerview.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        binding.showSearchRecyclerview.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.showSearchRecyclerview.addOnScrollListener(scrollListener)
        // Runs on every resume, so coming back to this screen reports the view again.
        viewModel.trackViewScreen()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The weak reference stops the adapter-held actions from keeping a destroyed fragment
        // alive.
        val searchNavigationActions = SearchNavigationActions(WeakReference(this), viewModel, navigator)
        val adapter = ShowSearchAdapter(searchNavigationActions)
        val searchTextWatcher = SearchTextWatcher(viewModel)

        binding.searchToolbar.searchToolbarCardview.radius = 0f

        // Disables item animations, so paging updates show without change animations.
        binding.showSearchRecyclerview.itemAnimator = null
        // The header shows the prepend load state and the footer shows the append load state, each
        // with its own adapter instance.
        binding.showSearchRecyclerview.adapter = adapter.withLoadStateHeaderAndFooter(
            SearchLoadStateAdapter(),
            SearchLoadStateAdapter()
        )

        // A null or empty title falls back to the generic label; otherwise the title fills the
        // hint's format argument.
        binding.searchToolbar.searchToolbarSearchEdittext.hint = if (navArgs.showTitle.isNullOrEmpty()) {
            getString(R.string.show_search_label)
        } else {
            getString(R.string.show_search_hint, navArgs.showTitle)
        }
        binding.searchToolbar.searchToolbarSearchEdittext.hideCursor()

        // Registered on the inner adapter, so positions match result items and not the load-state
        // header.
        adapter.registerAdapterDataObserver(ScrollToTopObserver(binding.showSearchRecyclerview))
        // Add an hide keyboard on touch listener
        binding.showSearchRecyclerview.setOnTouchListener(HideKeyboardOnTouchListener(this))
        // The arrow clears the search text then navigates back
        binding.searchToolbar.searchIconArrowImageview.setOnClickListener {
            clearSearch(searchTextWatcher)
        }
        // Forward search text changes to the view model
        binding.searchToolbar.searchToolbarSearchEdittext.addTextChangedListener(searchTextWatcher)
        // The clear icon empties the search field
        binding.searchToolbar.searchIconClearImageview.setOnClickListener {
            // Setting empty text also goes through the text watcher, so the view model receives
            // the empty query.
            binding.searchToolbar.searchToolbarSearchEdittext.hideCursor()
            binding.searchToolbar.searchToolbarSearchEdittext.setText(String.empty())
        }

        // On a restore, the list is treated as already revealed, and the arrow is tinted and
        // selected right away instead of waiting for the enter transition.
        if (savedInstanceState != null) {
            searchRestored = true
            ImageViewCompat.setImageTintList(
                binding.searchToolbar.searchIconArrowImageview,
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.color_primary)
                )
            )
            binding.searchToolbar.searchIconArrowImageview.isSelected = true
        }

        setEnterSharedElementCallback(
            SharedElementEnterCallback(
                this,
                binding.searchToolbar.searchToolbarCardview,
                binding.searchToolbar.searchToolbarLayout,
                binding.searchToolbar.searchIconArrowImageview,
                R.color.color_alt_grey_200,
                false,
                true
            )
        )
        setExitSharedElementCallback(
            SharedElementExitCallback(
                binding.searchToolbar.searchToolbarCardview,
                binding.searchToolbar.searchToolbarLayout,
                R.color.color_alt_grey_200,
                false
            )
        )

        // The clear icon is shown only while the view model reports non-empty search text.
        observeData(viewModel.hasSearchTextLiveData) { hasSearchText ->
            binding.searchToolbar.searchIconClearImageview.visibility = if (hasSearchText) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Empties the displayed results when the view model emits its clear event.
        observeEmptyEvent(viewModel.clearEvent) {
            adapter.clearResults()
        }

        // Loading shows when the list is empty and a refresh is running, or when any append is
        // running. For example, with 0 items, refresh NotLoading and append at its end, only the
        // no-results layout is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                val searchResultsCount = adapter.itemCount
                binding.searchToolbar.searchLoadingLayout.isVisible =
                    (searchResultsCount == 0 && loadStates.refresh is LoadState.Loading) || loadStates.append is LoadState.Loading
                binding.showSearchRecyclerview.isVisible = searchResultsCount > 0
                // "No results" needs zero items, a finished refresh and an append that reached the
                // end, so it does not flash while loading.
                binding.showSearchNoResultsLayout.isVisible = searchResultsCount == 0 &&
                    loadStates.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // submitData suspends while a PagingData is active; collectLatest cancels that call
            // when a new one arrives, so only the latest search is shown.
            viewModel.diffusionsFlow.collectLatest(adapter::submitData)
        }
    }

    /**
     * Reveals the list once, after the enter animation, so results do not appear mid-transition.
     */
    override fun onEnterTransitionEnd() {
        if (searchRestored.not()) {
            searchRestored = true
            binding.showSearchRecyclerview.show() // will display results (if any)
        }
    }

    /**
     * Hides the cursor only if the list was never revealed, that is, when leaving before the enter
     * transition finished.
     */
    override fun onExitTransitionStart() {
        if (searchRestored.not()) {
            binding.searchToolbar.searchToolbarSearchEdittext.hideCursor()
        }
    }

    private fun createViewModelParams(args: ShowSearchFragmentArgs): ShowSearchViewModel.ShowSearchArgs =
        ShowSearchViewModel.ShowSearchArgs(args.showId, args.showTitle ?: "", args.stationId)

    /**
     * [HideKeyboardOnTouchListener] hides the keyboard when the search result list is dragged
     */
    private class HideKeyboardOnTouchListener(private val fragment: ShowSearchFragment) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Any drag on the list hides the keyboard; every branch returns false, so the
            // RecyclerView still receives the event and scrolls.
            return when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    fragment.hideKeyboard()
                    false
                }
                else -> false
            }
        }
    }

    /**
     * The watcher is removed before the text is cleared, so clearing the field on the way out does
     * not start a new empty search in the view model.
     */
    private fun clearSearch(watcher: TextWatcher) {
        hideKeyboard()
        // Stops a fling before hiding the list, so no scroll runs on the hidden view.
        binding.showSearchRecyclerview.stopScroll()
        binding.showSearchRecyclerview.hide()
        binding.searchToolbar.searchIconClearImageview.hide()
        binding.searchToolbar.searchToolbarSearchEdittext.removeTextChangedListener(watcher)
        binding.searchToolbar.searchToolbarSearchEdittext.text?.clear()
        binding.searchToolbar.searchIconArrowImageview.isSelected = false
        findNavController().navigateUp()
    }

    /**
     * [ScrollToTopObserver] scrolls to the top when items are inserted at the start of the list
     */
    private class ScrollToTopObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only insertions at position 0 (such as a fresh result set) jump to the top; appended
            // pages leave the scroll position alone.
            if (positionStart == 0) recyclerView.scrollToPosition(0)
        }
    }

    private class SearchTextWatcher(private val viewModel: ShowSearchViewModel) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        /**
         * Sends the whole current text on every change, including programmatic setText calls.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.onSearchTextChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    class SearchNavigationActions constructor(
        private val fragmentRef: WeakReference<ShowSearchFragment>,
        private val viewModel: ShowSearchViewModel,
        private val navigator: AppNavigator
    ) {

        /**
         * Hides the keyboard only if the fragment is still referenced, then opens the bottom sheet
         * with Search as the navigation source.
         */
        fun navigateToDiffusion(navigationDiffusionDto: NavigationBottomSheet.NavigationDiffusion) {
            fragmentRef.get()?.hideKeyboard()
            navigator.navigate(
                To.ToBottomSheet.DiffusionScreen(navigationDiffusionDto),
                NavigationOptions.Sheet(NavigationSource.Search)
            )
        }

        /**
         * Passes the selected id straight to the view model's play/pause handler.
         */
        fun onDiffusionSelected(diffusionId: String) {
            viewModel.onDiffusionPlayPauseItemClick(diffusionId)
        }
    }
}
