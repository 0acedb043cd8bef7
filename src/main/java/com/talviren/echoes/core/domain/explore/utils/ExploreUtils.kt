package com.talviren.echoes.core.domain.explore.utils

import com.talviren.echoes.core.data.echoes.remoteconfig.model.ExploreHighlight
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object ExploreUtils {
    private const val EXPLORE_TIMEOUT_HOURS = 2

    /**
     * Returns true when the cached list is empty or its timestamp is more than two hours old, e.g.
     * cached at 10:00 means a refetch from just after 12:00.
     */
    fun <T> needToFetchData(exploreData: Pair<Long, List<T>>): Boolean {
        val cacheCalendar = Calendar.getInstance().apply {
            timeInMillis = exploreData.first
            add(Calendar.HOUR_OF_DAY, EXPLORE_TIMEOUT_HOURS)
        }
        return exploreData.second.isEmpty() || cacheCalendar.before(Calendar.getInstance())
    }

    fun getHighLightShowIds(
        exploreHighlights: List<ExploreHighlight>?,
        date: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
    ): List<String> {
        if (exploreHighlights != null) {
            // Day names use the English locale so they match the lowercase day keys in the
            // highlight config, whatever the device language.
            val dayOfWeek = SimpleDateFormat("E", Locale.ENGLISH)
                .apply { timeZone = date.timeZone }
                .format(date.time).lowercase(Locale.getDefault())
            val nowHour = date.get(Calendar.HOUR_OF_DAY)
            val nowMinute = date.get(Calendar.MINUTE)
            val hlOfCurrentDay = exploreHighlights.filter {
                // We search for the highlight that correspond to the current day
                dayOfWeek in it.days
            }.sortedWith(
                // We sort the hl by their start date of day
                compareBy(ExploreHighlight::startHour, ExploreHighlight::startMinute)
            )
            // An empty day list gives -1, so the loop never runs and the method returns an empty
            // list.
            val lastIndex = hlOfCurrentDay.size.minus(1)
            for (index in 0..lastIndex) {
                val currentHl = hlOfCurrentDay[index]
                // If last index, it means that current time is after the last start date
                if (index == lastIndex) return currentHl.showIds
                val nextHl = hlOfCurrentDay[index + 1]
                // current time is after the start date
                // current time is before the end date
                val isAfterStart =
                    nowHour > currentHl.startHour || nowHour == currentHl.startHour && nowMinute >= currentHl.startMinute
                val isBeforeEnd =
                    nowHour < nextHl.startHour || nowHour == nextHl.startHour && nowMinute < nextHl.startMinute
                // If the time is before the first start of the day, no earlier index matches and
                // the last highlight is returned.
                if (isAfterStart && isBeforeEnd) return currentHl.showIds
            }
        }
        return emptyList()
    }
}
