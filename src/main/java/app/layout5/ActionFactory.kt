/*
 * Builds ContentAction values for a content item by combining the caller's Action with state read
 * from repositories at call time. Download actions carry the current download state. Bookmark and
 * queue actions carry an EditContentList whose kind is Remove when the id is already in that list
 * and Add otherwise, so the action toggles membership. Filter actions use only caller data. The
 * repositories are read on every call, so a result reflects state when it was created, not later
 * changes.
 */
package app.layout5

import app.builder.ActionKind
import app.builder.ContentAction
import app.builder.ContentListType
import app.repository.ContentListRepository
import app.repository.DownloadStateRepository
import fr.talviren.domain.models.Action

class ActionFactory(
    private val downloadStateRepository: DownloadStateRepository,
    private val contentListRepository: ContentListRepository,
) {
    fun createDownloadAction(
        contentId: String,
        action: Action,
    ): ContentAction {
        return ContentAction.Download(
            contentId = contentId,
            action = action,
            downloadState = downloadStateRepository.getDownloadState(contentId),
        )
    }

    fun createBookmarkAction(
        contentId: String,
        action: Action,
    ): ContentAction {
        return ContentAction.ContentList(
            contentId = contentId,
            action = action,
            editContentList = createBookmarkState(contentId, ContentListType.Bookmark),
        )
    }

    fun createQueueAction(
        contentId: String,
        action: Action,
    ): ContentAction {
        return ContentAction.ContentList(
            contentId = contentId,
            action = action,
            editContentList = createBookmarkState(contentId, ContentListType.Queue),
        )
    }

    fun createContentAction(
        title: String,
        subtitle: String?,
        action: Action,
        isSelected: Boolean?,
    ): ContentAction {
        // A null isSelected is treated as not selected.
        return ContentAction.Filter(title, subtitle, action, isSelected ?: false)
    }

    private fun createBookmarkState(
        contentId: String,
        listType: ContentListType,
    ): ContentAction.ContentList.EditContentList {
        return ContentAction.ContentList.EditContentList(
            actionType = resolveToggleAction(contentId, listType),
            contentListType = listType,
        )
    }

    private fun resolveToggleAction(
        contentId: String,
        listType: ContentListType,
    ): ActionKind {
        // Example: if the Queue list holds "a1", contentId "a1" gives Remove and "b2" gives Add.
        // The same id can be Remove for Queue and Add for Bookmark, since each list is checked on
        // its own.
        return if (contentListRepository.getContentList(listType).contains(contentId)) {
            ActionKind.Remove
        } else {
            ActionKind.Add
        }
    }
}
