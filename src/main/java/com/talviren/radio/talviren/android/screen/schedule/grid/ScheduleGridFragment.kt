/*
 * Shows a station's schedule as a ViewPager with one page per day and a TabLayout of custom day
 * tabs. The view model comes from a factory given Params built from the stationId navigation
 * argument. Each uiStateLiveData emission creates a new pager adapter, attaches the tabs, selects
 * the saved or the initial page, and either wires or hides the see-all button. The current page
 * index survives recreation through the saved-state bundle. Day views are tracked on resume and on
 * each tab selection, and the selected tab's texts are bolded.
 */
package com.talviren.radio.talviren.android.screen.schedule.grid

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToWebView
import com.talviren.radio.talviren.android.screen.base.navigator.To
import dagger.hilt.android.AndroidEntryPoint
import com.talviren.radio.talviren.android.databinding.FragmentScheduleGridBinding
import com.talviren.radio.talviren.android.databinding.ScheduleGridTabBinding
import views.hide
import ui.ToolbarMenuUtils
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import utils.whenViewAvailable
import javax.inject.Inject

/**
 * Bundle key for the ViewPager page index saved in onSaveInstanceState.
 */
private const val SAVE_INSTANCE_SELECTED_TAB = "SAVE_INSTANCE_SELECTED_TAB"

@AndroidEntryPoint
class ScheduleGridFragment : Hilt_ScheduleGridFragment(R.layout.fragment_schedule_grid) {

    private val args: ScheduleGridFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentScheduleGridBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithParams
    /**
     * Created on first use, in onResume or on a tab selection. Because the owner and class match,
     * ViewModelProvider returns the same instance that onViewCreated observes.
     */
    private val viewModel: ScheduleGridViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.withParams(createViewModelParams(args)))[ScheduleGridViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarMenuUtils.setupToolbar(
            binding.scheduleGridToolbar,
            fragment = this,
            backgroundColor = ContextCompat.getColor(
                activity as BaseActivity,
                R.color.color_secondary
            )
        )

        // -1 marks a missing value and takeIf turns it into null. A saved 2 reopens day 2; a fresh
        // start gives null, so initialItemIndex is used.
        val savedTab = savedInstanceState?.getInt(SAVE_INSTANCE_SELECTED_TAB, -1)?.takeIf { it != -1 }

        // Sets the params on the factory before the view model is fetched from it
        viewModelFactory.withParams(createViewModelParams(args))
        ViewModelProvider(this, viewModelFactory)[ScheduleGridViewModel::class.java]
            .uiStateLiveData.observe(viewLifecycleOwner) { scheduleGridUiModel ->
                val adapter = ScheduleGridPagerAdapter(scheduleGridUiModel.dayItems, scheduleGridUiModel.stationId, this)
                binding.viewPager.adapter = adapter

                // Called after the adapter is set because TabLayoutMediator.attach throws if the
                // ViewPager2 has no adapter yet.
                setupTabs(scheduleGridUiModel.dayItems, adapter)
                // false jumps straight to the page without a scroll animation.
                binding.viewPager.setCurrentItem(savedTab ?: scheduleGridUiModel.initialItemIndex, false)

                // A null programGridWebsiteUrl hides the see-all button instead of wiring it.
                scheduleGridUiModel.programGridWebsiteUrl?.let { url ->
                    binding.scheduleGridSeeAllButton.setOnClickListener {
                        openProgramGrid(url, scheduleGridUiModel, it)
                    }
                } ?: run {
                    binding.scheduleGridSeeAllButton.hide()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // selectedTabPosition is -1 when no tab is selected.
        viewModel.trackScheduleDayView(binding.tabLayout.selectedTabPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because onSaveInstanceState can run while the fragment has no view, when the
        // binding cannot be read.
        whenViewAvailable {
            outState.putInt(SAVE_INSTANCE_SELECTED_TAB, binding.viewPager.currentItem)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the pager does not keep an adapter built with this fragment
        // after the view is gone.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun setupTabs(dayItems: List<ScheduleGridViewModel.DayItem>, adapter: ScheduleGridPagerAdapter) {
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> bindTabView(dayItems, tab, position) }.attach()

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(adapter, this))
    }

    private fun bindTabView(
        dayItems: List<ScheduleGridViewModel.DayItem>,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Inflated without a parent; the tab takes it as its custom view. dayItems is indexed by
        // the position the mediator passes in.
        val tabBinding = ScheduleGridTabBinding.inflate(LayoutInflater.from(context))
        tabBinding.titleView.text = dayItems[position].title
        tabBinding.titleView.contentDescription = dayItems[position].contentDescription
        tabBinding.subtitleView.text = dayItems[position].subtitle
        tab.customView = tabBinding.root
    }

    private fun createViewModelParams(args: ScheduleGridFragmentArgs) =
        ScheduleGridViewModel.Params(
            stationId = args.stationId
        )

    private fun openProgramGrid(
        url: String,
        scheduleGridUiModel: ScheduleGridViewModel.ScheduleGridUiModel,
        it: View
    ) {
        // Opens the grid URL in the web view screen, with the toolbar tinted in the brand primary
        // color.
        navigator.navigate(
            To.WebViewScreen(
                NavigationToWebView(
                    uri = Uri.parse(url),
                    toolBarColor = scheduleGridUiModel.brandPrimaryColor
                )
            )
        )
    }

    /**
     * Nested, so it can read the fragment's private viewModel for tracking.
     */
    private class TabSelectionListener(
        private val adapter: ScheduleGridPagerAdapter,
        private val fragment: ScheduleGridFragment,
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            fragment.viewModel.trackScheduleDayView(tab.position)
            // The !! relies on the custom view from bindTabView having title_view and
            // subtitle_view; only the style changes, and the current typeface family is kept.
            with(tab.view.findViewById<TextView>(R.id.title_view)!!) {
                setTypeface(this.typeface, Typeface.BOLD)
            }
            with(tab.view.findViewById<TextView>(R.id.subtitle_view)!!) {
                setTypeface(this.typeface, Typeface.BOLD)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            with(tab.view.findViewById<TextView>(R.id.title_view)!!) {
                setTypeface(this.typeface, Typeface.NORMAL)
            }
            with(tab.view.findViewById<TextView>(R.id.subtitle_view)!!) {
                setTypeface(this.typeface, Typeface.NORMAL)
            }
        }

        /**
         * A tap on the already selected tab is passed to the adapter with that tab's page
         * position.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            adapter.onTabReselected(tab.position)
        }
    }
}
