/*
 * Reports the bookmark list size as text, returning "0" if reading the list throws anything.
 */
package app.usecase

import app.builder.ContentListType
import app.repository.ContentListRepository

class GetBookmarkCountUseCase(private val contentListRepository: ContentListRepository) {
    fun getBookmarkCount(): String = try {
        contentListRepository.getContentList(ContentListType.Bookmark).size.toString()
    }
    catch (e: Throwable) {
        "0"
    }
}
