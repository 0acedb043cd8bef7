/*
 * Builds flat lists of search-screen rows in which section header rows are interleaved with
 * content rows, each tagged with a Type so a list can tell the rows apart. Mapper converts domain
 * search results into screen DTOs through its injected per-kind mappers, and it reads the header
 * labels from the Context's string resources. One method builds the results view (shows, then
 * diffusions) and the other builds the idle view (recent searches, then top shows). A section and
 * its header are added only when that section's input list passes the isNullOrEmpty check.
 */
package com.talviren.radio.talviren.android.screen.search.items.model

import android.content.Context
import android.os.Parcelable
import com.talviren.echoes.core.domain.search.model.DiffusionSearchResultDto
import com.talviren.echoes.core.domain.search.model.RecentSearchResultDto
import com.talviren.echoes.core.domain.search.model.ShowSearchResultDto
import com.talviren.echoes.core.utils.extension.isNullOrEmpty
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultDiffusionScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultHeaderScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultRecentScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultScreenDto
import com.talviren.radio.talviren.android.screen.search.data.dto.SearchResultShowScreenDto
import kotlinx.android.parcel.Parcelize

@Parcelize
class SearchListItem(
    val type: Type,
    val dto: SearchResultScreenDto?
) : Parcelable {

    /**
     * Stateless apart from its injected dependencies; the Context is used only to resolve header
     * labels.
     */
    class Mapper(
        private val context: Context,
        private val searchResultShowScreenDtoMapper: SearchResultShowScreenDto.Mapper,
        private val searchResultDiffusionScreenDtoMapper: SearchResultDiffusionScreenDto.Mapper,
        private val searchResultRecentScreenDtoMapper: SearchResultRecentScreenDto.Mapper
    ) {

        /**
         * Output order is shows header, shows, diffusions header, diffusions. For example, two
         * shows and a null diffusion list give [HEADER, SHOW, SHOW], and two null lists give an
         * empty list.
         */
        fun fromShowsAndDiffusions(
            showResults: List<ShowSearchResultDto>?,
            diffusionResults: List<DiffusionSearchResultDto>?,
            currentPlayerDiffusionId: String?,
            currentPlayerPlaybackState: Int
        ): List<SearchListItem> =
            ArrayList<SearchListItem>().apply {
                // The !! on the list below depends on this check having ruled out null.
                if (showResults.isNullOrEmpty().not()) {
                    add(
                        SearchListItem(
                            Type.HEADER,
                            SearchResultHeaderScreenDto(context.getString(R.string.search_header_shows_label))
                        )
                    )
                    showResults!!.forEach {
                        add(
                            SearchListItem(
                                Type.SHOW,
                                searchResultShowScreenDtoMapper.fromDto(it)
                            )
                        )
                    }
                }
                // This section is independent of the shows section, so diffusions still get their
                // own header when there are no shows.
                if (diffusionResults.isNullOrEmpty().not()) {
                    add(
                        SearchListItem(
                            Type.HEADER,
                            SearchResultHeaderScreenDto(
                                context.getString(R.string.search_header_diffusions_label)
                            )
                        )
                    )
                    // Each diffusion is mapped with the current player diffusion id and playback
                    // state, so rows are built against the player status at call time.
                    diffusionResults!!.forEach {
                        add(
                            SearchListItem(
                                Type.DIFFUSION,
                                searchResultDiffusionScreenDtoMapper.fromDto(
                                    it,
                                    currentPlayerDiffusionId,
                                    currentPlayerPlaybackState
                                )
                            )
                        )
                    }
                }
            }

        /**
         * Recent searches come first, then top shows. Top shows reuse Type.SHOW and the show
         * mapper, so they produce the same row kind as show search results.
         */
        fun fromRecentAndTopShows(
            recentSearches: List<RecentSearchResultDto>?,
            topShows: List<ShowSearchResultDto>?
        ): List<SearchListItem> =
            ArrayList<SearchListItem>().apply {
                if (recentSearches.isNullOrEmpty().not()) {
                    add(
                        SearchListItem(
                            Type.HEADER,
                            SearchResultHeaderScreenDto(
                                context.getString(R.string.search_header_recent_searches_label)
                            )
                        )
                    )
                    recentSearches!!.forEach {
                        add(
                            SearchListItem(
                                Type.RECENT,
                                searchResultRecentScreenDtoMapper.fromDto(it)
                            )
                        )
                    }
                }
                if (topShows.isNullOrEmpty().not()) {
                    add(
                        SearchListItem(
                            Type.HEADER,
                            SearchResultHeaderScreenDto(
                                context.getString(R.string.search_header_top_shows_label)
                            )
                        )
                    )
                    topShows!!.forEach {
                        add(
                            SearchListItem(
                                Type.SHOW,
                                searchResultShowScreenDtoMapper.fromDto(it)
                            )
                        )
                    }
                }
            }
    }

    /**
     * HEADER rows carry a SearchResultHeaderScreenDto; the other kinds carry the DTO built by the
     * matching mapper.
     */
    enum class Type {
        HEADER,
        SHOW,
        DIFFUSION,
        RECENT
    }
}
