/*
 * Gives a ViewPager2 one schedule-day page for each entry of dayItems, built from the station id
 * and that day's own start and end time. The host fragment passed in both owns the pages and is
 * searched for the page to reload when a tab is reselected.
 */
package com.talviren.radio.talviren.android.screen.schedule.grid

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talviren.radio.talviren.android.screen.schedule.day.ScheduleDayFragment

/**
 * One [ScheduleDayFragment] page per day of the grid, for [stationId].
 */
class ScheduleGridPagerAdapter(
    private val dayItems: List<ScheduleGridViewModel.DayItem>,
    private val stationId: String,
    private val fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    /**
     * The page count follows the list given at construction, so positions run from 0 to
     * dayItems.size - 1.
     */
    override fun getItemCount(): Int = dayItems.size

    override fun createFragment(position: Int): Fragment =
        ScheduleDayFragment.newInstance(stationId, dayItems[position].startTime, dayItems[position].endTime)

    /**
     * Reselecting a day's tab scrolls its page back to the current program. FragmentStateAdapter
     * tags each page "f" + its item id, which is its position.
     */
    fun onTabReselected(position: Int) {
        (fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? ScheduleDayFragment)
            ?.reloadSchedule()
    }
}
