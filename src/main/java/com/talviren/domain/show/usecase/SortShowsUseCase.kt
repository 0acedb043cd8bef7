/*
 * Orders shows by one of four sort orders. Title sorts collate with the provider's locale when one
 * is given, date sorts use publishDate, and channel order groups non-partner shows by brand and
 * then appends partner shows by title.
 */
package com.talviren.domain.show.usecase

import com.talviren.domain.utils.LocaleProvider
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.settings.model.UserPreferenceEntity.SortOrder
import xe.Show as ShowEntity
import java.text.Collator
import java.util.Locale
import javax.inject.Inject

class SortShowsUseCase @Inject constructor(private val localeProvider: LocaleProvider) {

    fun sortShows(shows: List<ShowEntity>, sortOrder: SortOrder): List<ShowEntity> {
        val sortedShows = when (sortOrder) {
            SortOrder.AlphabeticalOrder -> shows.asSequence()
                .sortedWithLocale(localeProvider.getLocale()) { it.title }
            SortOrder.OldestFirstOrder -> shows.asSequence().sortedBy { it.publishDate }
            SortOrder.NewestFirstOrder -> shows.asSequence().sortedByDescending { it.publishDate }
            SortOrder.ChannelOrder -> {
                val sortedShowsByChannel = sortShowsByChannel(shows, localeProvider.getLocale())
                sortedShowsByChannel
            }
        }

        return sortedShows.toList()
    }

    // Radio France shows grouped by brand come first, partner shows are appended at the end.
    private fun sortShowsByChannel(
        shows: List<ShowEntity>,
        deviceLocale: Locale?,
    ): Sequence<ShowEntity> {
        // partition puts the shows whose brand type is PARTNER_PUBLIC in the first list and all
        // other shows in the second.
        val (partnerShows, rfRadioPodcasts) =
            shows.partition { it.station.brand.type == BrandType.PARTNER_PUBLIC }

        return rfRadioPodcasts
            .groupByBrandAndSort(deviceLocale)
            .plus(partnerShows.asSequence().sortedWithLocale(deviceLocale) { it.title })
    }

    /**
     * Brands are ordered by title first, and the stable descending sort by show count then moves
     * larger brands ahead while keeping title order among ties, so brands A (2 shows), B (3) and C
     * (2) come out as B, A, C. Each brand's shows are then sorted by title.
     */
    private fun List<ShowEntity>.groupByBrandAndSort(deviceLocale: Locale?): Sequence<ShowEntity> =
        this.groupBy { it.station.brand }
            .toList()
            .asSequence()
            .sortedWithLocale(deviceLocale) { it.first.title }
            .sortedByDescending { it.second.size }
            .flatMap { (_, brandShows) ->
                brandShows.asSequence().sortedWithLocale(deviceLocale) { it.title }
            }

    /**
     * Without a locale, titles fall back to String's natural ordering, which compares code units
     * and is case-sensitive.
     */
    private fun <T> Sequence<T>.sortedWithLocale(
        deviceLocale: Locale?,
        selector: (T) -> String?,
    ): Sequence<T> = if (deviceLocale != null) {
        this.sortedWith(compareBy<T, String?>(Collator.getInstance(deviceLocale)) { selector(it) })
    } else {
        this.sortedBy { selector(it) }
    }
}
