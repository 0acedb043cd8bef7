/*
 * Shows a station's shows in a tabbed pager, under a toolbar and status bar colored with the
 * station's primary color. The view model is built through an injected factory that receives the
 * mainStationId from the navigation arguments. It is created on its first access, when
 * onViewCreated starts observing its view state. Every emitted state replaces the pager adapter,
 * recolors the toolbar, tabs and status bar, and shows or hides a progress bar. Once loading ends,
 * tabs are linked to pages, with the first tab labeled by the year filter string and every other
 * tab by the all filter string.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.parent

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.talviren.radio.talviren.android.databinding.FragmentAlphabeticalShowsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.common.statusbar.StatusBarViewModel
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.utils.extension.observeData
import dagger.hilt.android.AndroidEntryPoint
import adapter.AlphabeticalShowsAdapter
import javax.inject.Inject
import ui.ToolbarMenuUtils
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import com.talviren.design.atoms.statusbar.StatusIconProperty
import views.hideTopProgressBar
import views.showTopProgressBar

@AndroidEntryPoint
class AlphabeticalShowsFragment : Hilt_AlphabeticalShowsFragment(R.layout.fragment_alphabetical_shows) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams

    @Inject
    lateinit var statusBarViewModel: StatusBarViewModel

    private val navArgs: AlphabeticalShowsFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentAlphabeticalShowsBinding::bind)

    /**
     * Lazy because the injected factory is not set at construction; by the first access in
     * onViewCreated, injection has already happened.
     */
    private val viewModel: AlphabeticalShowsViewModel by lazy {
        val factory = viewModelFactory.withParams(createViewModelParams())
        ViewModelProvider(this, factory)[AlphabeticalShowsViewModel::class.java]
    }

    private fun createViewModelParams() = AlphabeticalShowsViewModel.MainStationArgs(
        mainStationId = navArgs.mainStationId
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not a BaseActivity; the activity is used here only as the
        // context for resolving the toolbar color.
        val activity = activity as BaseActivity
        ToolbarMenuUtils.setupMenu(
            binding.alphabeticalShowsToolbar,
            this,
            ContextCompat.getColor(activity, R.color.color_fix_white)
        )

        // A new adapter is built for every state, so the pages are recreated on each emission,
        // including loading ones.
        observeData(viewModel.alphabeticalShowsViewStateLiveData) { state ->
            binding.alphabeticalShowsViewPager.adapter = AlphabeticalShowsAdapter(
                this,
                state.mainStation,
                state.contextMenuItems
            )
            // The app bar becomes visible only once the first state arrives.
            binding.alphabeticalShowsAppbarlayout.visibility = View.VISIBLE
            binding.alphabeticalShowsToolbar.title = state.title
            binding.alphabeticalShowsToolbar.contentDescription = state.title
            binding.alphabeticalShowsToolbar.setBackgroundColor(state.mainStation.primaryColorInt)
            binding.alphabeticalShowsTabLayout.setBackgroundColor(state.mainStation.primaryColorInt)
            // The status bar background uses the same station color, so the bars look continuous
            // with the toolbar.
            statusBarViewModel.applyProperty(requireContext(), StatusIconProperty.Background.Color(state.mainStation.primaryColorInt))

            if (state.isLoading) {
                binding.alphabeticalShowsTabLayout.showTopProgressBar()
            } else {
                binding.alphabeticalShowsTabLayout.hideTopProgressBar()
                // Position 0 gets the year filter label, and positions 1 and above get the all
                // filter label.
                TabLayoutMediator(binding.alphabeticalShowsTabLayout, binding.alphabeticalShowsViewPager) { tab, position ->
                    tab.text = getString(
                        if (position == 0) R.string.alphabetical_shows_tab_filter_year else R.string.alphabetical_shows_tab_filter_all
                    )
                }.attach()
            }
        }
    }
}
