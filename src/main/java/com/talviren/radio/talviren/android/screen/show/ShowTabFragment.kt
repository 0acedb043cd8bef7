/*
 * Shows one show tab as a paged RecyclerView and picks the series or the diffusions stream of
 * ShowTabViewModel by an argument flag. newInstance writes the tab params into the arguments, and
 * readParams reads them back to build the view model through the injected factory, so the keys on
 * both sides must agree. While the view exists, the chosen paging stream is collected. Row clicks
 * go through the listener to the view model for tracking, and the view model's navigation and
 * search events become navigator calls with one fixed origin.
 */
package com.talviren.radio.talviren.android.screen.show

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentShowTabBinding
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.show.adapter.ShowTabAdapter
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.showSnackbar
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.SnackbarEvent

/**
 * One tab of a show's screen: the show's series, or its diffusions, paged from [ShowTabViewModel].
 * A diffusion opens its sheet (with the loaded diffusions as playlist), a series or a referenced
 * show opens its own screen, the search row the search among the show's diffusions.
 */
@AndroidEntryPoint
class ShowTabFragment : Hilt_ShowTabFragment(R.layout.fragment_show_tab) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    /**
     * Built by the viewBinding delegate with FragmentShowTabBinding.bind from the fragment's view.
     */
    private val showTabBinding: FragmentShowTabBinding by viewBinding(FragmentShowTabBinding::bind)

    /**
     * Read once from the arguments; a missing flag reads as false, which gives a diffusions tab.
     */
    private val isSeriesTab: Boolean by lazy { requireArguments().getBoolean(ARG_IS_SERIES_TAB) }

    /**
     * Created on first use, after injection has set viewModelFactory. The params are passed each
     * time, but the factory is used only when the store holds no ShowTabViewModel yet.
     */
    private val viewModel: ShowTabViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.withParams(readParams()))[ShowTabViewModel::class.java]
    }

    /**
     * Diffusion tabs show visuals and series tabs do not. tabListener is set during construction,
     * so it exists when this lazy first runs.
     */
    private val showTabAdapter: ShowTabAdapter by lazy { ShowTabAdapter(tabListener, displayShowVisuals = !isSeriesTab) }

    /**
     * Handed out by reference, so callers read and flip the same flag.
     */
    private val layoutAnimationStarted = AtomicBoolean(false)

    fun getAdapter(): ShowTabAdapter = showTabAdapter

    fun getBinding(): FragmentShowTabBinding = showTabBinding

    fun layoutAnimationStarted(): AtomicBoolean = layoutAnimationStarted

    /**
     * Offers a retry snackbar whose action makes the paging adapter retry the failed load.
     */
    fun showLoadError() {
        showSnackbar(
            SnackbarEvent(
                view = showTabBinding.root,
                snackContentUiModel = SnackContentUiModel.Retry(
                    message = getString(R.string.snackbar_default_error_message),
                    action = { showTabAdapter.retry() },
                ),
            ),
        )
    }

    /**
     * Missing strings become empty, except kind, which stays null.
     */
    private fun readParams() = with(requireArguments()) {
        ShowTabViewModel.ShowTabParams(
            showId = getString(ARG_SHOW_ID).orEmpty(),
            stationId = getString(ARG_STATION_ID).orEmpty(),
            kind = getString(ARG_KIND),
            showTitle = getString(ARG_SHOW_TITLE).orEmpty(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the stream starts, so the first page reaches a list that already has an
        // adapter.
        showTabBinding.recyclerView.adapter = showTabAdapter
        // Every change of load state goes to handleLoadStates together with this fragment.
        showTabAdapter.addLoadStateListener { handleLoadStates(this, it) }
        // The series tab is tracked each time its view is created.
        if (isSeriesTab) viewModel.trackSerieTabDisplay()
        // Runs in the view's lifecycle scope, so collection ends with the view. collectLatest
        // cancels the handling of an older PagingData when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            (if (isSeriesTab) viewModel.series else viewModel.diffusions).collectLatest { collectLatestPagingData(it) }
        }
        // Navigation events from the view model go to the navigator with this tab's origin.
        observeData(viewModel.navigationEvents) { navigator.navigate(it, ORIGIN) }
        // The view model's search event value becomes the argument of the show search screen.
        observeData(viewModel.showSearchEvents) { navigator.navigate(To.ToFragment.ShowSearchScreen(it), ORIGIN) }
    }

    override fun onDestroyView() {
        // The adapter outlives the view; the list lets go of it here.
        showTabBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Each callback hands off to the view model or the navigator.
     */
    private val tabListener = object : ShowTabListener {
        override fun onAodClicked(
            navigationDiffusion: NavigationBottomSheet.NavigationDiffusion.Aod,
            dto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto,
        ) = viewModel.onDiffusionItemClick(navigationDiffusion, dto)

        // The info button reuses the AOD click path with a sheet built from the diffusion's
        // station id and diffusion id, so both clicks are handled alike.
        override fun onInfoClicked(dto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto) =
            onAodClicked(NavigationBottomSheet.NavigationDiffusion.Aod(dto.stationDto.id, dto.diffusionId), dto)

        override fun onSerieClicked(dto: DiffusionOrShowScreenDto.ShowSerieScreenDto) {
            // The click is tracked before the concept screen opens.
            viewModel.trackItemClick(dto)
            navigator.navigate(To.ToFragment.ConceptScreen(NavigationShow(showId = dto.id, showTitle = dto.title, stationId = dto.stationId)), ORIGIN)
        }

        override fun onReferenceClicked(dto: DiffusionOrShowScreenDto.ShowReferenceScreenDto) {
            viewModel.trackReferenceClick(dto)
            // Series carry their station as a plain id and references as a station DTO, hence the
            // two ways of reading it.
            navigator.navigate(To.ToFragment.ConceptScreen(NavigationShow(showId = dto.id, showTitle = dto.title, stationId = dto.stationDto.id)), ORIGIN)
        }

        // Only asks the view model; the screen opens when showSearchEvents fires in the observer
        // set in onViewCreated.
        override fun onSearchClicked() = viewModel.navigateToShowSearch()
    }

    /** What a show tab's rows report to their fragment. */
    interface ShowTabListener {
        fun onAodClicked(
            navigationDiffusion: NavigationBottomSheet.NavigationDiffusion.Aod,
            dto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto,
        )

        fun onInfoClicked(dto: DiffusionOrShowScreenDto.ShowDiffusionScreenDto)

        fun onSerieClicked(dto: DiffusionOrShowScreenDto.ShowSerieScreenDto)

        fun onReferenceClicked(dto: DiffusionOrShowScreenDto.ShowReferenceScreenDto)

        fun onSearchClicked()
    }

    companion object {
        /**
         * Argument keys shared by newInstance, readParams and isSeriesTab.
         */
        private const val ARG_SHOW_ID = "ARG_SHOW_ID"
        private const val ARG_STATION_ID = "ARG_STATION_ID"
        private const val ARG_KIND = "ARG_KIND"
        private const val ARG_SHOW_TITLE = "ARG_SHOW_TITLE"
        private const val ARG_IS_SERIES_TAB = "ARG_IS_SERIES_TAB"
        /**
         * Every navigation from this tab uses the default source as its origin.
         */
        private val ORIGIN = NavigationOptions.ScreenOrigin(NavigationSource.Default)

        /**
         * The only place the fragment gets its arguments; a fragment made another way fails at
         * requireArguments.
         */
        fun newInstance(params: ShowTabViewModel.ShowTabParams, isSeriesTab: Boolean) = ShowTabFragment().apply {
            arguments = bundleOf(
                ARG_SHOW_ID to params.showId,
                ARG_STATION_ID to params.stationId,
                ARG_KIND to params.kind,
                ARG_SHOW_TITLE to params.showTitle,
                ARG_IS_SERIES_TAB to isSeriesTab,
            )
        }
    }
}
