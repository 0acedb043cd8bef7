/*
 * Rebuilds buttons and button trays after a state change by returning modified copies. Plain text,
 * icon and progress contents pass through untouched. Each content item kind reacts only to its own
 * StateUpdate subtype, and most also need a matching id. Playback items ignore the update and take
 * their new state from the caller's function.
 */
package app.update

import app.builder.Button
import app.builder.ButtonContent
import app.builder.ButtonTray
import app.builder.ContentItem
import app.builder.ContentPlaybackState
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.StateUpdate

/**
 * The action depends only on actionUpdater. The update value reaches only the content.
 */
fun updateButton(
   button: Button,
   update: StateUpdate,
   actionUpdater: (Action) -> Action,
   contentPlaybackStateUpdater: (ContentPlaybackState) -> ContentPlaybackState,
) = button.copy(
   action = actionUpdater(button.action),
   content = updateButtonContent(button.content, update, contentPlaybackStateUpdater),
)

private fun updateButtonContent(
   content: ButtonContent,
   update: StateUpdate,
   contentPlaybackStateUpdater: (ContentPlaybackState) -> ContentPlaybackState,
): ButtonContent = when (content) {
   is ButtonContent.Text -> content
   is ButtonContent.Icon -> content
   is ButtonContent.ProgressButtonContent -> content
   is ButtonContent.ProgressWithText -> content
   is ContentItem.DownloadIcon -> updateDownloadIcon(content, update)
   is ContentItem.ActionItem -> updateActionItem(content, update)
   is ContentItem.PlaybackItem -> updatePlaybackItem(content, contentPlaybackStateUpdater)
   is ContentItem.NotificationPermissionRequestState -> updateNotificationPermissionRequest(content, update)
   is ContentItem.Radio -> updateRadioItem(content, update)
   is ContentItem.Switch -> updateSwitchItem(content, update)
}

/**
 * Each button goes through applyUpdate with the same update, and the result is cast back to
 * Button. Button order and count are kept.
 */
fun updateButtonTray(
   buttonTray: ButtonTray,
   update: StateUpdate,
): ButtonTray = buttonTray.copy(
   buttons = buttonTray.buttons.map { applyUpdate(update, it) as Button },
)

private fun updateDownloadIcon(
   icon: ContentItem.DownloadIcon,
   update: StateUpdate,
): ContentItem.DownloadIcon = when (update) {
   !is StateUpdate.Download -> icon
   else -> when (update.contentId) {
      // Only the icon whose contentId matches takes the new download state. Every other icon is
      // returned as is.
      icon.contentId -> icon.copy(
         downloadState = update.state,
      )
      else -> icon
   }
}

private fun updateActionItem(
   item: ContentItem.ActionItem,
   update: StateUpdate,
): ButtonContent = when (update) {
   !is StateUpdate.ListMembershipChange -> item
   else -> when {
      // Both the content id and the list type must match, so a change to another list for the same
      // content is ignored.
      update.contentId != item.contentId -> item
      update.listType != item.contentListType -> item
      else -> when (item) {
         is ContentItem.ActionItem.Icon -> item.copy(
            actionType = toChangeType(update),
         )
         is ContentItem.ActionItem.Text -> item.copy(
            actionType = toChangeType(update),
         )
      }
   }
}

private fun updatePlaybackItem(
   item: ContentItem.PlaybackItem,
   playbackStateUpdater: (ContentPlaybackState) -> ContentPlaybackState,
): ContentItem.PlaybackItem {
   // The updater runs on every call, even when nothing changed. Both variants then receive the
   // same resulting state.
   val playbackState = playbackStateUpdater(item.contentPlaybackState)
   return when (item) {
      is ContentItem.PlaybackItem.Icon -> item.copy(contentPlaybackState = playbackState)
      is ContentItem.PlaybackItem.Text -> item.copy(contentPlaybackState = playbackState)
   }
}

private fun updateNotificationPermissionRequest(
   request: ContentItem.NotificationPermissionRequestState,
   update: StateUpdate,
): ContentItem.NotificationPermissionRequestState = when (update) {
   // There is no id check here, so any Notification update sets its state on every
   // permission-request item.
   !is StateUpdate.Notification -> request
   else -> request.copy(state = update.state)
}

fun updateRadioItem(
   content: ContentItem.Radio,
   update: StateUpdate,
): ButtonContent = when (update) {
   !is StateUpdate.Radio -> content
   else -> when (update.groupId) {
      // Within the matching group, only the item named by the update ends up checked. For example,
      // in group g with items a and b, an update naming b leaves a unchecked and b checked.
      content.groupId -> content.copy(
         checked = update.contentId == content.contentId,
      )
      else -> content
   }
}

private fun updateSwitchItem(
   item: ContentItem.Switch,
   update: StateUpdate,
): ContentItem.Switch = when (update) {
   !is StateUpdate.Toggle -> item
   else -> when (update.contentId) {
      // The matching switch copies the update's checked value directly rather than flipping its
      // current one.
      item.contentId -> item.copy(
         toggled = update.checked,
      )
      else -> item
   }
}
