package com.talviren.domain.show.usecase

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map

import com.talviren.domain.utils.CoroutineDispatcherProvider
import bj.PagingConfigHolder

import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase.ListItem.LetterSectionItem
import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase.ListItem.ShowItem
import com.talviren.domain.utils.extension.mapWithContext

import com.talviren.domain.show.ShowRepository

import xe.Show as ShowEntity
import xe.isDeactivated
import xe.isHidden
import xe.isUnavailable

import java.text.Normalizer
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

import ph.ShowPagingSource

/**
 * Fetches shows for a given brand and station
 *
 * We need to insert separators (i.e. LetterSectionItem) when first letter changes during iteration.
 */
class GetAlphabeticalShowsUseCase @Inject constructor(
    private val showRepository: ShowRepository,
    private val coroutineContextProvider: CoroutineDispatcherProvider
) {
    sealed class ListItem {
        data class ShowItem(val showEntity: ShowEntity) : ListItem()
        /**
         * The internal constructor keeps section headers from being created outside this module.
         */
        data class LetterSectionItem internal constructor(val letter: Char) : ListItem()
    }

    // whether sections follow the title (true) or the alternative title (false), set per brand
    private var titleSort: Boolean = false

    operator fun invoke(
        coroutineScope: CoroutineScope,
        brandId: String,
        stationId: String,
        filterFavorites: Boolean,
    ): Flow<PagingData<ListItem>> {

        // Pages of shows, cached in the given scope
        val paging = Pager(
            PagingConfigHolder.makePagingConfig(),
            null
        ) {
            // This is set inside the source factory, so it is set again each time a new
            // ShowPagingSource is created. The separator step below reads this field, not a local
            // copy.
            titleSort = brandId == BrandId.INTER.label || brandId == BrandId.CULTURE.label
            ShowPagingSource(stationId, titleSort, filterFavorites, showRepository)
        }.flow.cachedIn(coroutineScope)

        // Re-emits on every favorites change, so isFavorite tracks the repository without
        // reloading pages.
        return paging.combine(showRepository.getAllFavoriteShows()) { pagingData, favorites ->
            // update `isFavorite` of each show from the observed favorites list
            pagingData.map {
                it.copy(
                    isFavorite = favorites.any { show -> show.id == it.id }
                )
            }
        }.map {
            // Filtering happens before separators are inserted, so a letter whose shows are all
            // hidden gets no header.
            it.filter { showEntity ->
                // hide unavailable, hidden and deactivated shows
                !showEntity.status.isUnavailable
                        && !showEntity.status.isHidden
                        && !showEntity.status.isDeactivated
            }
                .mapWithContext(coroutineContextProvider.io) {
                    ShowItem(it)
                }
                .insertSeparators { before, after ->
                    when {
                        // end of the list, no section needed
                        after == null -> null

                        // start of the list, header for the first item
                        before == null -> {
                            val afterLetter = if (titleSort) {
                                extractFirstLetter(after.showEntity.title)
                            } else  {
                                extractFirstLetter(after.showEntity.alternativeTitle)
                            }

                            if (afterLetter != null) {
                                LetterSectionItem(afterLetter)
                            } else {
                                // no title: 'null' indicates no section is needed
                                null
                            }
                        }

                        // item in the list, verify if heading needs to be inserted after 'before' item
                        else -> {
                            val beforeLetter = if (titleSort) {
                                extractFirstLetter(before.showEntity.title)
                            }   else {
                                extractFirstLetter(before.showEntity.alternativeTitle)
                            }

                            val afterLetter = if (titleSort) {
                                extractFirstLetter(after.showEntity.title)
                            }   else {
                                extractFirstLetter(after.showEntity.alternativeTitle)
                            }

                            // In the middle of the list, a null or ' ' next letter never adds a
                            // header. A digit after any non-null letter stays in the current
                            // section.
                            if (
                                afterLetter != null
                                && isNewSection(beforeLetter, afterLetter)) {
                                // new is a number/a new letter
                                LetterSectionItem(afterLetter)
                            } else {
                                null
                            }
                        }
                    }
                }
        }
    }

    // fallback for a missing 'before' letter in isNewSection(); never assigned, so it stays null
    private var lastLetter: Char? = null

    // (1) normalize letter
    private fun normalizeLetter(character: Char?): String? {
        val stringValue = character?.toString() ?: return null
        // Lowercases with the French locale, then NFD splits an accented letter into its base
        // letter plus combining marks, and the regex strips the marks. For example, 'É' becomes
        // "é", then "e", so "Émile" and "Eric" share the 'e' section.
        return Normalizer.normalize(
            stringValue.lowercase(Locale.FRANCE),
            Normalizer.Form.NFD
        ).replace(
            "[\\p{InCombiningDiacriticalMarks}]".toRegex(),
            ""
        )
    }

    // (2) extract normalized first letter, ' ' for a blank value
    private fun extractFirstLetter(value: String?): Char? {
        // A null title gives null, so no header is made. A title that is blank after trimming
        // gives ' ', and a ' ' header is still made at the start of the list.
        val characterValue = value?.trim() ?: return null
        return (
                if (characterValue.isNotEmpty()) {
                    normalizeLetter(characterValue[0])
                } else {
                    null
                }
                )?.first() ?: ' '
    }

    // section header needed if first letter of the next item is not the same (or it is a number)
    // compare between normalized first letters
    private fun isNewSection(
        beforeLetter: Char?,
        afterLetter: Char,
    ): Boolean {
        // no letter to compare with
        val currentBefore = beforeLetter ?: lastLetter ?: return true

        // The first branch never matches here, because a null beforeLetter has already returned
        // true above. The function only reaches this point with a non-null beforeLetter.
        return when {
            (beforeLetter == null && afterLetter.isDigit()) -> {
                true
            }
            // A letter starts a section only when it differs from the previous normalized letter.
            // For example, 'a' then 'b' adds a header, while 'e' then 'e' does not.
            afterLetter.isLetter() && currentBefore != afterLetter -> {
                true
            }
            else -> {
                // case 1: afterLetter is a number and beforeLetter is a letter --> already included in section
                // case 2: same letter --> same section
                false
            }
        }
    }
}
