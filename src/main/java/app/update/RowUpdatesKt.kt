/*
 * Refreshes a content row after a StateUpdate. updateItem dispatches on the three ContentAction
 * variants. Download rows take the update's download state when content IDs match, list rows flip
 * their edit action on a matching membership change, and filter rows only refresh their action.
 * Every variant also hands its nested action and the same update to applyUpdate.
 */
package app.update

import app.builder.ActionKind
import app.builder.ContentAction
import app.builder.ContentAction.ContentList
import app.builder.ContentAction.ContentList.EditContentList
import app.builder.ContentAction.Download
import app.builder.ContentAction.Filter
import app.builder.DownloadState
import fr.talviren.domain.models.StateUpdate

// Content that was added to a list can now be removed, and content that was removed can be added again.
private fun actionOf(change: StateUpdate.ListMembershipChange): ActionKind =
    when (change) {
        is StateUpdate.ListMembershipChange.Added -> ActionKind.Remove
        is StateUpdate.ListMembershipChange.Removed -> ActionKind.Add
    }

// Only a change for this content and this list type alters the edit action.
private fun updateContentItemState(item: ContentList, update: StateUpdate): EditContentList {
    val oldEdit = item.editContentList
    return when {
        // All three checks must hold. Example: Added for content 7 with the item's list type gives
        // actionType Remove, while the same change for another list type leaves the edit action as
        // it was.
        update is StateUpdate.ListMembershipChange &&
            update.contentId == item.contentId &&
            update.listType == oldEdit.contentListType -> {
            oldEdit.copy(actionType = actionOf(update))
        }

        else -> oldEdit
    }
}

private fun updateRowState(item: ContentAction.Download, update: StateUpdate): DownloadState {
    return when {
        // The download state is replaced wholesale from the update, not merged.
        update is StateUpdate.Download && update.contentId == item.contentId -> {
            update.state
        }

        else -> item.downloadState
    }
}

/**
 * The when has no else, so it compiles only while these three branches cover every ContentAction
 * subtype; a new subtype needs a branch here.
 */
fun updateItem(
    item: ContentAction,
    update: StateUpdate,
): ContentAction =
    when (item) {
        is Download -> updateRowContent(item, update)
        is ContentList -> updateContentList(item, update)
        is Filter -> updateDynamicRow(item, update)
    }

fun updateContentList(
    contentList: ContentList,
    update: StateUpdate,
): ContentList {
    return contentList.copy(
        editContentList = updateContentItemState(contentList, update),
        action = applyUpdate(update, contentList.action),
    )
}

private fun updateRowContent(item: Download, update: StateUpdate): Download {
    return item.copy(
        downloadState = updateRowState(item, update),
        action = applyUpdate(update, item.action),
    )
}

fun updateDynamicRow(dynamicRow: Filter, update: StateUpdate): ContentAction {
    return dynamicRow.copy(
        action = applyUpdate(update, dynamicRow.action),
    )
}
