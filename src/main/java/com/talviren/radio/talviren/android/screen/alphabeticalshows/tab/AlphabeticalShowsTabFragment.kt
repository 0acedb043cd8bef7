package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab

import adapter.Retryable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentAlphabeticalShowsTabBinding
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model.AlphabeticalShowsTabUiModel
import com.talviren.radio.talviren.android.screen.base.BaseFragment
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingDecoration
import extensions.showSnackbar
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loadstate.ShowsLoadStateAdapter
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import scroll.ItemFavoriteCallback
import snackbar.SnackbarEvent
import javax.inject.Inject

@AndroidEntryPoint
class AlphabeticalShowsTabFragment : BaseFragment(R.layout.fragment_alphabetical_shows_tab) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    internal val binding: FragmentAlphabeticalShowsTabBinding by viewBinding(FragmentAlphabeticalShowsTabBinding::bind)

    /**
     * Lazy, so the arguments are read on first use. That first use comes in onViewCreated, after
     * arguments are set and the factory is injected.
     */
    private val viewModel: AlphabeticalShowsTabViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.withParams(readArgs()))[AlphabeticalShowsTabViewModel::class.java]
    }

    private val scrollListener = ItemFavoriteCallback()

    /**
     * Throws if either argument is missing or of another type. newInstance always sets both under
     * these keys.
     */
    private fun readArgs(): AlphabeticalShowsTabViewModel.ScreenArgs =
        AlphabeticalShowsTabViewModel.ScreenArgs(
            brandEntity = requireArguments().getSerializable(ARG_BRAND_ENTITY) as? BrandEntity
                ?: error("Alphabetical shows filter : missing BrandEntity argument"),
            filter = requireArguments().getSerializable(ARG_FILTER) as? AlphabeticalShowsTabViewModel.Filter
                ?: error("Alphabetical shows filter : missing filter argument"),
        )

    /**
     * Returning true marks every touch as consumed.
     */
    private fun consumeTouch(
        @Suppress("UNUSED_PARAMETER") view: View,
        @Suppress("UNUSED_PARAMETER") event: MotionEvent,
    ) = true

    private fun showErrorSnackbar(retrier: Retryable) {
        showSnackbar(
            SnackbarEvent(
                view = binding.alphabeticalShowsTabCoordinatorlayout,
                snackContentUiModel = SnackContentUiModel.Retry(
                    message = getString(R.string.snackbar_default_error_message),
                    action = { retrier.retry() },
                ),
            ),
        )
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the list drops the adapter here and the adapter is
        // not kept alive through the destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with onResume, so the one listener instance is attached only while resumed and
        // never added twice.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.recyclerView.addOnScrollListener(scrollListener)

        viewModel.refreshTrackingOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigationHandler = ShowNavigationHandler(viewModel, navigator)
        val retrier = Retryable(navigationHandler)
        // The saved scroll position is held back until the adapter has items, so it is not spent
        // on the empty list shown before the first page arrives.
        retrier.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)

        binding.shimmerLayout.isVisible = true

        binding.recyclerView.apply {
            itemAnimator = null
            addItemDecoration(SpacingDecoration(retrier))
            adapter = retrier.withLoadStateHeaderAndFooter(
                header = ShowsLoadStateAdapter(),
                footer = ShowsLoadStateAdapter(),
            )
        }

        // The loading overlay swallows touches so the list underneath cannot be used
        binding.loadingView.setOnTouchListener { view, event -> consumeTouch(view, event) }

        observeEvent(viewModel.snackContentUiModelLiveEvent) {
            showSnackbar(
                SnackbarEvent(
                    view = binding.alphabeticalShowsTabCoordinatorlayout,
                    snackContentUiModel = it,
                ),
            )
        }
        // An empty event from the view model reloads the paged list.
        observeEmptyEvent(viewModel.emptyEvent) {
            retrier.retry()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            retrier.loadStateFlow.collectLatest {
                // Swaps the loading overlay for the list on the first load state that has items
                // while the list is still hidden. Later emissions skip this.
                if (retrier.itemCount > 0 && binding.recyclerView.isInvisible) {
                    binding.recyclerView.isVisible = true
                    binding.loadingView.isGone = true
                }

                // Both the source refresh and the combined refresh are checked, so a refresh error
                // from either shows the retry snackbar.
                if (it.source.refresh is LoadState.Error || it.refresh is LoadState.Error) {
                    showErrorSnackbar(retrier)
                }
            }
        }

        // Pages are collected off the main thread and submitted to the adapter on the main thread
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // submitData suspends while its generation is active. collectLatest cancels that call
            // so a newer PagingData can be submitted.
            viewModel.shows.collectLatest { pagingData ->
                withContext(Dispatchers.Main) {
                    retrier.submitData(pagingData)
                }
            }
        }
    }

    class ShowNavigationHandler(
        private val viewModel: AlphabeticalShowsTabViewModel,
        private val navigator: AppNavigator,
    ) {
        /**
         * Concept screen navigation is tagged with the AlphabeticalShows source.
         */
        fun navigateToConcept(navigationShow: NavigationShow) {
            navigator.navigate(
                To.ToFragment.ConceptScreen(navigation = navigationShow),
                NavigationOptions.FromSource(NavigationSource.AlphabeticalShows),
            )
        }

        fun onShowClicked(show: AlphabeticalShowsTabUiModel.Show) {
            viewModel.navigateToShow(show, navigator)
        }
    }

    /**
     * Both arguments go in as Serializable because readArgs reads them back with getSerializable.
     */
    companion object Factory {
        private const val ARG_BRAND_ENTITY = "ARG_BRAND_ENTITY"
        private const val ARG_FILTER = "ARG_FILTER"

        fun newInstance(
            brandEntity: BrandEntity,
            filter: AlphabeticalShowsTabViewModel.Filter,
        ) = AlphabeticalShowsTabFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_BRAND_ENTITY, brandEntity)
                putSerializable(ARG_FILTER, filter)
            }
        }
    }
}
