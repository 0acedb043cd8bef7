/*
 * Hosts a search screen: text typed into the toolbar field goes to SearchViewModel through a text
 * watcher and an editor action listener, and the view model's LiveData model is rendered into the
 * results list and the no-results, no-connectivity, clear-icon and loading views. The view model
 * is created lazily from the navigation args through the injected factory, so it must not be
 * touched before injection and arguments are available. Result rows call back through
 * WeakSearchCallbacks, which forwards clicks to the view model and the navigator without holding
 * strong references. A scroll listener, attached only between onResume and onPause, drives two
 * value animators that reshape the toolbar card. The flag that limits the list layout animation to
 * one run survives recreation through the saved state bundle.
 */
package com.talviren.radio.talviren.android.screen.search

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.talviren.radio.talviren.android.databinding.FragmentSearchBinding
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.search.listeners.OnRecyclerViewScrollListener
import com.talviren.radio.talviren.android.screen.search.model.SearchItemUiModel
import com.talviren.radio.talviren.android.screen.search.model.SearchUiModel
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import com.talviren.domain.utils.extension.empty
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import adapters.SearchResultsAdapter
import extensions.hideKeyboard
import extensions.showKeyboard
import extensions.showSnackbar
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import snackbar.SnackbarEvent
import screens.SearchScreenCallbacks
import searchui.SearchAnimationUpdateListener
import searchui.SearchAnimatorListener
import searchui.SearchEditorActionListener
import searchui.SearchRecyclerTouchListener
import searchui.SearchTextWatcher
import sharedelement.SharedElementEnterCallback
import sharedelement.SharedElementExitCallback
import viewhelpers.ProgressBarBinder

@AndroidEntryPoint
class SearchFragment :
    Hilt_SearchFragment(R.layout.fragment_search),
    SearchScreenCallbacks {

    /**
     * Injected by Hilt and read only inside the lazy viewModel initializer, so that initializer
     * must run after injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams
    /**
     * Created in onViewCreated. submitSearchResults reads it, and the observers that call it are
     * registered in onActivityCreated, which runs later, so it is set before the first render.
     */
    private lateinit var searchAdapter: SearchResultsAdapter
    private val navArgs: SearchFragmentArgs by navArgs()
    /**
     * Built on first access by passing the screen origin from the nav args into the factory. For
     * this fragment, the provider returns the same instance on later calls.
     */
    private val viewModel by lazy {
        val searchViewModelParams = buildViewModelArgs(navArgs)
        ViewModelProvider(
            this,
            viewModelFactory.withParams(searchViewModelParams)
        ).get(SearchViewModel::class.java)
    }

    private val binding by viewBinding(FragmentSearchBinding::bind)
    /**
     * Until this is true, submitted lists are kept INVISIBLE. It is set by the two origin values
     * checked in onViewCreated, by restored state, or by showContent.
     */
    private var isContentInitialized = false

    /**
     * Lazy so that the same watcher instance is added in onViewCreated and removed in closeSearch;
     * a second instance could not be removed.
     */
    private val searchTextWatcher by lazy {
        SearchTextWatcher(
            viewModel
        )
    }

    /**
     * Limits the layout animation to one run: compareAndSet in submitSearchResults flips it, and
     * it is saved and restored with the instance state so recreation does not replay it.
     */
    private val hasRecyclerViewAnimated: AtomicBoolean = AtomicBoolean(false)
    /**
     * Assigned in setupScrollListener from onViewCreated, which precedes onResume, where it is
     * first attached.
     */
    private lateinit var recyclerViewScrollListener: OnRecyclerViewScrollListener

    private fun buildViewModelArgs(navArgs: SearchFragmentArgs) =
        SearchViewModel.ScreenParams(navArgs.fromScreen)

    /**
     * Both callbacks receive the same color and flag from the nav args; the enter callback also
     * gets the fragment and the arrow icon.
     */
    private fun setupSharedElementCallbacks() {
        val searchBackgroundColor = navArgs.transitionColor
        val shouldTransitionClose = navArgs.isTransitionEnabled

        setEnterSharedElementCallback(
            SharedElementEnterCallback(
                this,
                binding.searchToolbar.searchToolbarCardview,
                binding.searchToolbar.searchToolbarLayout,
                binding.searchToolbar.searchIconArrowImageview,
                searchBackgroundColor,
                shouldTransitionClose
            )
        )
        setExitSharedElementCallback(
            SharedElementExitCallback(
                binding.searchToolbar.searchToolbarCardview,
                binding.searchToolbar.searchToolbarLayout,
                searchBackgroundColor,
                shouldTransitionClose
            )
        )
    }

    /**
     * Results are submitted first; each flag then maps to VISIBLE or GONE, so a hidden view gives
     * up its layout space.
     */
    private fun renderUiModel(searchUiModel: SearchUiModel) {
        submitSearchResults(searchUiModel.items)
        binding.searchNoResultsLayout.visibility =
            if (searchUiModel.showNoResults) View.VISIBLE else View.GONE
        binding.searchNoConnectivityLayout.visibility =
            if (searchUiModel.showNoConnectivity) View.VISIBLE else View.GONE
        binding.searchToolbar.searchIconClearImageview.visibility =
            if (searchUiModel.showClearIcon) View.VISIBLE else View.GONE
        binding.searchToolbar.searchLoadingLayout.visibility =
            if (searchUiModel.showLoading) View.VISIBLE else View.GONE
    }

    /**
     * Resets the toolbar card margins to the top and horizontal dimensions, the same values handed
     * to the animation listeners below.
     */
    private fun setupScrollListener() {
        val layoutParams =
            binding.searchToolbar.searchToolbarCardview.layoutParams as ViewGroup.MarginLayoutParams
        val marginHorizontal = binding.searchToolbar.searchToolbarCardview.resources
            .getDimensionPixelSize(R.dimen.search_toolbar_margin_horizontal)
        layoutParams.topMargin = binding.searchToolbar.searchToolbarCardview.resources
            .getDimensionPixelSize(R.dimen.search_toolbar_margin_top)
        layoutParams.marginStart = marginHorizontal
        layoutParams.marginEnd = marginHorizontal
        binding.searchToolbar.searchToolbarCardview.layoutParams = layoutParams

        val searchHeaderTopMargin =
            resources.getDimensionPixelSize(R.dimen.search_toolbar_margin_top)
        val searchHeaderMarginHorizontal =
            resources.getDimensionPixelSize(R.dimen.search_toolbar_margin_horizontal)
        val searchHeaderHeight = resources.getDimensionPixelSize(R.dimen.search_toolbar_min_height)
        val toolbarMaxHeight =
            resources.getDimensionPixelSize(R.dimen.search_toolbar_max_height)
        val toolbarToCircleCornerRadius =
            resources.getDimensionPixelSize(R.dimen.search_toolbar_radius)
        // Forward animator running from 0 to 1. The one below runs from 1 to 0 with an identically
        // built listener pair, so the same toolbar change can be played in either direction.
        val transitionValueAnimator1 = ValueAnimator.ofFloat(0F, 1F).apply {
            addUpdateListener(
                SearchAnimationUpdateListener(
                    binding.searchToolbar.searchToolbarCardview,
                    searchHeaderTopMargin,
                    searchHeaderMarginHorizontal,
                    searchHeaderHeight,
                    toolbarMaxHeight
                )
            )
            addListener(
                SearchAnimatorListener(
                    binding.searchToolbar.searchToolbarCardview,
                    toolbarToCircleCornerRadius
                )
            )
        }
        val transitionValueAnimator2 = ValueAnimator.ofFloat(1F, 0F).apply {
            addUpdateListener(
                SearchAnimationUpdateListener(
                    binding.searchToolbar.searchToolbarCardview,
                    searchHeaderTopMargin,
                    searchHeaderMarginHorizontal,
                    searchHeaderHeight,
                    toolbarMaxHeight
                )
            )
            addListener(
                SearchAnimatorListener(
                    binding.searchToolbar.searchToolbarCardview,
                    toolbarToCircleCornerRadius
                )
            )
        }

        // The card and both animators are handed to the scroll listener, which decides when to run
        // them; nothing here starts them.
        recyclerViewScrollListener =
            OnRecyclerViewScrollListener(
                this,
                binding.searchContentRecyclerview,
                binding.searchToolbar.searchToolbarCardview,
                transitionValueAnimator1,
                transitionValueAnimator2
            )
    }

    /**
     * The watcher is removed before the text is cleared, so clearing, which fires TextWatcher
     * callbacks, does not reach it. After that the list's progress indicator is hidden and the
     * back stack is popped.
     */
    private fun closeSearch() {
        hideKeyboard()
        removeSearchTextWatcher()

        binding.searchToolbar.searchToolbarSearchEdittext.text?.clear()

        ProgressBarBinder.hide(binding.searchContentRecyclerview)

        findNavController().popBackStack()
    }

    private fun removeSearchTextWatcher() {
        binding.searchToolbar.searchToolbarSearchEdittext.removeTextChangedListener(searchTextWatcher)
    }

    /**
     * Example: while isContentInitialized is false, the list receives the items but stays
     * INVISIBLE and keeps its layout size, until the flag is set and a later model makes it
     * VISIBLE.
     */
    private fun submitSearchResults(searchResults: List<SearchItemUiModel>) {
        // The list stays hidden until the content is initialized
        binding.searchContentRecyclerview.visibility = if (!isContentInitialized) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        searchAdapter.submitList(searchResults)
        // Only the first call gets true from compareAndSet(false, true) and schedules the layout
        // animation; every later call sees true and skips it.
        if (hasRecyclerViewAnimated.compareAndSet(false, true)) {
            binding.searchContentRecyclerview.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.anim_activity_default_layout
            )
            binding.searchContentRecyclerview.scheduleLayoutAnimation()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reading the view model into a local forces the lazy initializer once, before the three
        // observers subscribe.
        val viewModel = this.viewModel
        observeData(viewModel.searchItemListLiveData) { renderUiModel(it) }
        observeEvent(viewModel.snackContentUiModelLiveEvent) {
            showSnackbar(
                SnackbarEvent(
                    binding.searchCoordinatorlayout,
                    it
                )
            )
        }
        // The empty event carries no data; each emission only hides the keyboard.
        observeEmptyEvent(viewModel.emptyEvent) { hideKeyboard() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared elements move into place with the platform move transition; setting the return
        // transition to null means none is played on the way back.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        sharedElementReturnTransition = null
    }

    override fun onDestroyView() {
        // The adapter lives on in the searchAdapter field after the view is gone, so it is
        // detached from the RecyclerView first.
        binding.searchContentRecyclerview.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Removed here and re-added in onResume, so the toolbar animators are driven only while
        // the fragment is resumed and the listener is never added twice.
        binding.searchContentRecyclerview.removeOnScrollListener(recyclerViewScrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.searchContentRecyclerview.addOnScrollListener(recyclerViewScrollListener)
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the animation flag is stored; this key must match the one read in onViewCreated.
        outState.putBoolean(
            "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE",
            hasRecyclerViewAnimated.get()
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hint depends on which screen opened search; one origin value gets a different
        // string.
        binding.searchToolbar.searchToolbarSearchEdittext.hint =
            getString(
                if (navArgs.fromScreen == "onglet_biblioth\u00e8que") {
                    R.string.action_bar_search_exclude_diffusions
                } else {
                    R.string.action_bar_search
                }
            )
        binding.searchToolbar.searchToolbarSearchEdittext.addTextChangedListener(searchTextWatcher)
        // The adapter gets weakly held callbacks instead of the fragment, so rows keep no strong
        // link to the view model, the text field or the navigator.
        searchAdapter = SearchResultsAdapter(
            WeakSearchCallbacks(
                viewModel,
                binding.searchToolbar.searchToolbarSearchEdittext,
                navigator
            )
        ).apply {
            // Whenever items are removed, for example when a new query yields a shorter list, the
            // list jumps back to the top so it is not left scrolled past the new end.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    binding.searchContentRecyclerview.scrollToPosition(0)
                }
            })
        }
        binding.searchContentRecyclerview.adapter = searchAdapter
        // With no item animator, list diffs apply without change animations; the one-time layout
        // animation is separate.
        binding.searchContentRecyclerview.itemAnimator = null
        // Must run before onResume, which attaches the listener created here.
        setupScrollListener()
        binding.searchContentRecyclerview.setOnTouchListener(SearchRecyclerTouchListener(this))
        binding.searchToolbar.searchToolbarSearchEdittext.setOnEditorActionListener(
            SearchEditorActionListener(viewModel)
        )

        binding.searchToolbar.searchIconArrowImageview.setOnClickListener { closeSearch() }
        // Unlike closeSearch, this clears the text with the watcher still attached, so the change
        // passes through it, and the keyboard reopens for a new query.
        binding.searchToolbar.searchIconClearImageview.setOnClickListener {
            binding.searchToolbar.searchToolbarSearchEdittext.setText(String.empty())
            binding.searchToolbar.searchToolbarSearchEdittext.showKeyboard()
        }

        // The retry action in the no-connectivity layout asks the view model to run the search
        // again.
        binding.searchNoConnectivityLayout.showPrimaryAction(R.string.error_retry_action) { viewModel.refreshSearch() }

        // For these two origins, results are shown at once and the keyboard opens; other origins
        // wait for showContent.
        if ((navArgs.fromScreen == "onglet_biblioth\u00e8que") ||
            (navArgs.fromScreen == "onglet_recherche")
        ) {
            isContentInitialized = true
            binding.searchToolbar.searchToolbarSearchEdittext.showKeyboard()
        }

        // After recreation, content always counts as initialized, and the animation flag is
        // restored, defaulting to false when the key is absent.
        if (savedInstanceState != null) {
            isContentInitialized = true
            hasRecyclerViewAnimated.set(
                savedInstanceState.getBoolean(
                    "KEY_HAS_RECYCLERVIEW_ANIMATED_STATE",
                    false
                )
            )
        }
        setupSharedElementCallbacks()
    }

    /**
     * Acts once; later calls return early. It marks content as initialized and shows the progress
     * indicator on the list, which becomes visible on the next rendered model.
     */
    override fun showContent() {
        if (isContentInitialized) return
        isContentInitialized = true
        ProgressBarBinder.show(binding.searchContentRecyclerview)
    }

    override fun focusSearchField() {
        binding.searchToolbar.searchToolbarSearchEdittext.showKeyboard()
    }

    /**
     * Holds each dependency weakly, and every method does nothing for a referent that has been
     * collected. A collected navigator therefore skips navigation even after the view model was
     * notified.
     */
    class WeakSearchCallbacks(
        viewModel: SearchViewModel,
        editText: AppCompatEditText,
        navigator: AppNavigator
    ) {
        private val modelRef = WeakReference(viewModel)
        private val navigatorRef = WeakReference(navigator)
        private val editTextRef = WeakReference(editText)

        /**
         * The view model is told about the click first, then the concept screen opens with the
         * show, tagged with SearchShow as its source.
         */
        fun navigateToShow(navigationShow: NavigationShow) {
            modelRef.get()?.onShowItemClick(navigationShow)
            navigatorRef.get()?.navigate(
                To.ToFragment.ConceptScreen(
                    navigationShow
                ),
                NavigationOptions.FromSource(NavigationSource.SearchShow)
            )
        }

        /**
         * Same order as navigateToShow, but opens a bottom sheet tagged with SearchDiffusion.
         */
        fun navigateToDiffusion(navigationDiffusion: NavigationBottomSheet.NavigationDiffusion) {
            modelRef.get()?.onDiffusionItemClick(navigationDiffusion)
            navigatorRef.get()?.navigate(
                To.ToBottomSheet.DiffusionScreen(
                    navigationDiffusion
                ),
                NavigationOptions.FromSource(NavigationSource.SearchDiffusion)
            )
        }

        fun onDiffusionSelected(diffusion: SearchItemUiModel.Diffusion) {
            modelRef.get()?.onDiffusionItemPlayPauseClick(diffusion)
        }

        fun onShowSelected(show: SearchItemUiModel.Show) {
            // Opening the show is left to the view model, which gets the navigator, or null if it
            // was collected.
            modelRef.get()?.openShow(show, navigatorRef.get())
        }

        /**
         * Puts the cursor at the end of the text; for example, a key of "jazz" gives selection 4.
         * Setting the text also fires the field's text watcher.
         */
        fun fillSearchText(recentSearchKey: String) {
            editTextRef.get()?.apply {
                setText(recentSearchKey)
                setSelection(recentSearchKey.length)
            }
        }

        fun resetSearch() {
            modelRef.get()?.onSeeMoreShowsClick()
        }
    }
}
