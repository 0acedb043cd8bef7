/*
 * Reports how many favorites there are, as text.
 */
package app.usecase

import app.builder.ContentListType
import app.repository.ContentListRepository

class FavoriteCountProvider(
    private val contentListRepository: ContentListRepository
) {
    /**
     * Any failure while reading the list gives "0" rather than an exception.
     */
    fun countFavorites(): String = runCatching {
        contentListRepository.getContentList(ContentListType.Favorite).size.toString()
    }.getOrDefault("0")
}
