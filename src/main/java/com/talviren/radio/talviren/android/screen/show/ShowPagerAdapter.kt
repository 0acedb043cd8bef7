/*
 * Builds the show screen's ShowTabFragment pages from the params given for each tab. The page
 * count stays at two whatever displaySeries says.
 */
package com.talviren.radio.talviren.android.screen.show

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The show screen's two tabs: the series of the show first, then its diffusions. Without series to
 * show, the series tab stays on the diffusions of the show.
 */
class ShowPagerAdapter(
    fragment: Fragment,
    private val series: ShowTabViewModel.ShowTabParams,
    private val diffusions: ShowTabViewModel.ShowTabParams,
    shareShowId: String?,
    selectedShareEpisodeId: String?,
    private val displaySeries: Boolean,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Position 0 is a series page only when displaySeries is true; every other position is built
     * from diffusions.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0 && displaySeries) {
            ShowTabFragment.newInstance(series, isSeriesTab = true)
        } else {
            ShowTabFragment.newInstance(diffusions, isSeriesTab = false)
        }
}
