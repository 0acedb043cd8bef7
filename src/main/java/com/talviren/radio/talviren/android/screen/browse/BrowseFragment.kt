/*
 * Hosts the browse screen as a grid of items supplied by `BrowseViewModel`. `onViewCreated` builds
 * a grid in which certain item types fill a whole row, attaches the adapter, and observes both the
 * item list and the one-off navigation events. Every resume re-installs the toolbar, notifies the
 * view model and reloads data, and the same scroll listener is passed to the list in `onResume`
 * and `onPause`. `BrowseActions` routes item clicks either to the view model or straight to the
 * navigator, and `BrowseEventObserver` turns navigation events into navigator calls.
 */
package com.talviren.radio.talviren.android.screen.browse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import browseadapter.BrowseAdapter
import browseevent.BrowseEvent
import browsescroll.BrowseScrollListener
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.utils.extension.configure
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentBrowseBinding
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ScrollableScreen
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.Navigator
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.browse.data.dto.BrowseItemDto
import com.talviren.radio.talviren.android.screen.categoryshows.navigation.NavigationCategoryShowsDto
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearchDto
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplateDto
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import navigationrequest.NavigationRequest
import navigationrequest.Page
import uiextensions.observe
import uiextensions.observeEvents
import javax.inject.Inject

@AndroidEntryPoint
class BrowseFragment : Hilt_BrowseFragment(R.layout.fragment_browse), ScrollableScreen {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding by viewBinding(FragmentBrowseBinding::bind)
    /**
     * The view model is lazy because the factory is a `lateinit` injected field, and reading it
     * before injection would throw.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[BrowseViewModel::class.java] }
    private val scrollListener = BrowseScrollListener()

    /**
     * This is created on first access, from `getSpanSize` or from the adapter assignment, and then
     * lives as long as the fragment rather than the view.
     */
    private val browseAdapter by lazy {
        BrowseAdapter(
            BrowseActions(
                viewModel,
                navigator
            )
        )
    }

    override fun scrollToTop() {
        binding.browseRecyclerView.y1(0)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to stop the destroyed RecyclerView
        // from remaining referenced through it.
        binding.browseRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        binding.browseRecyclerView.h1(scrollListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setupToolbar(
            binding.browseToolbar,
            activity,
            R.menu.menu_main,
            NavigationRequest.ToPage(Page.Browse)
        )
        // This runs on every resume, not once, so returning to the screen always triggers a fresh
        // load.
        viewModel.onScreenResumed()
        viewModel.loadData()
        binding.browseRecyclerView.l(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a `BaseActivity`, all setup is skipped: no layout manager, no adapter
        // and no observers.
        val activity = activity as? BaseActivity ?: return
        // The column count comes from resources, so it can differ per device configuration.
        val span = resources.getInteger(R.integer.browse_recyclerview_column_count)
        val layoutManager = GridLayoutManager(activity, span).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter's view type is used as an ordinal index into `Type.values()`; a
                    // view type outside that range would throw.
                    val type = BrowseItemDto.Type.values()[browseAdapter.getItemViewType(position)]
                    return when (type) {
                        // These types span the full row and the rest take one column; with a span
                        // of 3, a header fills its row while ordinary items sit three per row.
                        BrowseItemDto.Type.HEADER,
                        BrowseItemDto.Type.PARTNERS_SEPARATION,
                        BrowseItemDto.Type.SEARCH,
                        BrowseItemDto.Type.PARTNERS_HEADER,
                        BrowseItemDto.Type.PARTNERS,
                        BrowseItemDto.Type.MUSIC_CARD -> span
                        else -> 1
                    }
                }
            }
        }

        binding.browseRecyclerView.apply {
            this.layoutManager = layoutManager
            configure()
            adapter = browseAdapter
        }

        observe(viewModel.browseItems, browseAdapter::submitList)

        // Events are consumed by the observer below, which acts only on navigation requests.
        observeEvents(viewModel.events, BrowseEventObserver())
    }

    /**
     * Brand and category clicks are delegated to the view model, whereas search and music navigate
     * directly through the navigator.
     */
    class BrowseActions(
        private val viewModel: BrowseViewModel,
        private val navigator: Navigator
    ) {
        fun onBrandClicked(brand: BrandDto) {
            viewModel.onBrandClicked(brand)
        }

        fun onSearchClicked(dto: NavigationSearchDto) {
            navigator.navigate(
                screen = To.ToFragment.SearchScreen(dto),
                request = NavigationRequest.ToPage(Page.Search)
            )
        }

        fun onCategoryShowsClicked(dto: NavigationCategoryShowsDto) {
            viewModel.onCategoryShowsClicked(dto)
        }

        /**
         * Music opens the template screen with a fixed template key.
         */
        fun onMusicClicked() {
            navigator.navigate(
                To.ToFragment.TemplateScreen(NavigationTemplateDto("vertical_musique")),
                NavigationRequest.ToPage(Page.Music)
            )
        }
    }

    companion object

    private inner class BrowseEventObserver : (BrowseEvent) -> Unit {
        override fun invoke(browseEvent: BrowseEvent) {
            // Any event that is not a `NavigateEvent` is ignored.
            if (browseEvent is BrowseEvent.NavigateEvent) {
                navigator.navigate(
                    screen = browseEvent.screen,
                    request = browseEvent.request
                )
            }
        }
    }
}
