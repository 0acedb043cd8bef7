/*
 * Builds the flat list of rows for the library screen, where each row pairs a Type with an
 * optional LibraryDto payload. Mapper maps favourite shows to SHOW rows and then inserts fixed
 * rows at the front. The online list always starts with the downloads access row and the
 * favourite-shows header. It then holds either the show rows or a single empty placeholder. The
 * offline list holds only the downloads row followed by an offline marker.
 */
package com.talviren.radio.talviren.android.screen.library.items.model

import android.content.res.Resources
import android.os.Parcelable
import com.talviren.echoes.core.domain.library.model.FavouriteShowDto
import com.talviren.echoes.core.domain.library.model.LibraryDto
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryAccessDto
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryAccessType
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryHeaderDto
import com.talviren.radio.talviren.android.screen.library.data.dto.LibraryShowScreenDto
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LibraryListItem @JvmOverloads constructor(
    val type: Type,
    val dto: LibraryDto? = null
) : Parcelable {

    /**
     * Row kind. FAVOURITE_SHOWS_EMPTY and LIBRARY_OFFLINE rows are built without a dto, so their
     * dto stays null.
     */
    enum class Type {
        ACCESS,
        HEADER,
        SHOW,
        FAVOURITE_SHOWS_EMPTY,
        LIBRARY_OFFLINE,
    }

    class Mapper(
        private val resources: Resources,
        private val libraryFavouriteShowScreenDtoMapper: LibraryShowScreenDto.Mapper
    ) {

        private val itemNewReleasesAccess by lazy {
            LibraryListItem(
                type = Type.ACCESS,
                dto = LibraryAccessDto(
                    R.drawable.ic_news,
                    R.string.library_access_new_releases,
                    null,
                    type = LibraryAccessType.NEW_RELEASES
                )
            )
        }

        /**
         * Built on first use, so the string is resolved from resources once. The same instance is
         * then reused by every later fromDtos call on this Mapper.
         */
        private val itemFavouriteShowsHeader by lazy {
            LibraryListItem(
                type = Type.HEADER,
                dto = LibraryHeaderDto(
                    resources.getString(R.string.favourite_shows_header_shows_label)
                )
            )
        }

        fun fromDtos(
            favouritesShows: List<FavouriteShowDto>,
            downloadPodcastsCount: Int
        ): List<LibraryListItem> {
            // Show rows are created first. The later inserts at index 0 and 1 push them back, so
            // with 3 shows they end up at indices 2 to 4.
            val items =
                favouritesShows.map {
                    LibraryListItem(
                        type = Type.SHOW,
                        dto = libraryFavouriteShowScreenDtoMapper.fromDto(it)
                    )
                }.toMutableList()

            // download podcasts
            items.add(
                0,
                LibraryListItem(
                    type = Type.ACCESS,
                    dto = LibraryAccessDto(
                        R.drawable.ic_download,
                        R.string.library_access_download_diffusions,
                        downloadPodcastsCount,
                        type = LibraryAccessType.DOWNLOAD_DIFFUSIONS
                    )
                )
            )

            // list header
            if (favouritesShows.isEmpty()) {
                // With no favourites the result is exactly three rows: downloads access, header,
                // then the empty placeholder at index 2.
                items.add(1, itemFavouriteShowsHeader)
                items.add(
                    2,
                    LibraryListItem(type = Type.FAVOURITE_SHOWS_EMPTY)
                )
            } else {
                // With favourites the header sits between the downloads row and the first show.
                items.add(1, itemFavouriteShowsHeader)
            }

            return items
        }

        /**
         * Ignores favourites entirely and always returns two rows: the downloads access row
         * carrying the count, then the offline marker.
         */
        fun toOfflineItems(downloadPodcastsCount: Int): List<LibraryListItem> {
            val items =
                mutableListOf<LibraryListItem>()

            // download podcasts
            items.add(
                0,
                LibraryListItem(
                    type = Type.ACCESS,
                    dto = LibraryAccessDto(
                        R.drawable.ic_download,
                        R.string.library_access_download_diffusions,
                        downloadPodcastsCount,
                        type = LibraryAccessType.DOWNLOAD_DIFFUSIONS
                    )
                )
            )

            // Offline
            items.add(1, LibraryListItem(type = Type.LIBRARY_OFFLINE))

            return items
        }
    }
}
