/*
 * Chooses, for each kind of button content, which injected mapper builds its UI form. Plain icons,
 * spinners, text, progress text, switches and radios go to the basic progress mapper. Action
 * items, download icons, notification permission states and playback icons or labels each go to a
 * mapper of their own. The class keeps no state of its own and only routes content.
 */
package ui.mapper

import app.builder.ButtonContent
import app.builder.ButtonContent.Icon as IconContent
import app.builder.ButtonContent.ProgressButtonContent
import app.builder.ButtonContent.ProgressWithText as ProgressTextContent
import app.builder.ButtonContent.Text as TextContent
import app.builder.ContentItem
import app.builder.ContentItem.DownloadIcon
import app.builder.ContentItem.NotificationPermissionRequestState as NotificationPermissionRequest
import app.builder.ContentItem.PlaybackItem.Icon as PlaybackIcon
import app.builder.ContentItem.PlaybackItem.Text as PlaybackText
import app.builder.ContentItem.Radio as RadioItem
import app.builder.ContentItem.Switch as SwitchItem
import button.ButtonContent as ButtonContentUiModel

class ContentUiMapper(
    private val playMapper : PlayPauseMapper,
    private val listMapper : EditContentMapper,
    private val downloadMapper : DownloadStateUiMapper,
    private val contentNotificationPermissionUiMapper : StateActionMapper,
    private val basicMapper : StateProgressUiMapper
) {

    /**
     * The when returns a value and has no else branch, so it must name every content subtype.
     * Switch items pass only their toggled flag to the empty-progress mapping, and radio items
     * only their checked flag to the checkmark mapping. Playback and action items are passed
     * whole.
     */
    fun mapContent(content: ButtonContent): ButtonContentUiModel {
        return when (content) {
            is IconContent -> basicMapper.mapResourceImage(content.iconId)
            is ProgressButtonContent -> basicMapper.mapLoading()
            is TextContent -> basicMapper.mapTextIcon(content.text, content.icon)
            is ProgressTextContent -> basicMapper.mapTextProgress(content.text, content.progress)
            is ContentItem.ActionItem -> listMapper.mapEditContent(content)
            is DownloadIcon -> downloadMapper.mapDownloadState(content.downloadState)
            is NotificationPermissionRequest -> contentNotificationPermissionUiMapper.mapState(content.state)
            is PlaybackIcon -> playMapper.mapPlayIcon(content)
            is PlaybackText -> playMapper.mapPlayLabel(content)
            is SwitchItem -> basicMapper.mapEmptyProgress(content.toggled)
            is RadioItem -> basicMapper.mapCheckmark(content.checked)
        }
    }
}
