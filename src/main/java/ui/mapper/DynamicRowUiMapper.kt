/*
 * Turns each ContentAction row into a ListUiModel through mapRow, the only public method.
 * Content-list edits get a title and a resource icon, downloads get a progress state, and filters
 * get an optional checkmark. Every private builder lays out its text with buildRow and converts
 * the row's action with UiActionMapper, and label wording comes from the injected Strings.
 */
package ui.mapper

import app.builder.ActionKind
import app.builder.ContentAction
import app.builder.ContentAction.ContentList
import app.builder.ContentAction.ContentList.EditContentList
import app.builder.ContentAction.Download
import app.builder.ContentAction.Filter
import app.builder.ContentListType
import app.builder.DownloadState
import strings.Strings
import app.ui.model.CardTitlesUiModel
import app.ui.model.ImageUiModel
import app.ui.model.ListUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.UiDsl
import progress.StateProgressUiModel

class DynamicRowUiMapper(
    private val actionMapper: UiActionMapper,
    private val strings: Strings,
    private val uiModelsFactory: UiDsl,
) {
    /**
     * Title and icon read the same EditContentList. The title depends on list type, and also on
     * action kind for Bookmark and Queue, while the icon depends on action kind and then list
     * type.
     */
    private fun mapActionRow(row: ContentList): ListUiModel {
        val title = mapActionTitle(row.editContentList)
        val label = getActionLabel(row.editContentList)
        return ListUiModel.ContentListUiModel(
            titles = buildRow(
                title = title,
            ),
            icon = createTextLabel(label),
            action = actionMapper.toUiAction(row.action)
        )
    }

    /**
     * Download rows carry no icon. The state drives both the title and the progress model, so for
     * any one state the two always agree.
     */
    private fun mapToggleRow(download: Download): ListUiModel {
        return ListUiModel.DownloadUiModel(
            titles = buildRow(
                title = mapDownloadTitle(download.downloadState),
            ),
            stateProgressUiModel = mapDownloadState(download.downloadState),
            action = actionMapper.toUiAction(download.action)
        )
    }

    /**
     * Title and subtitle share TITLE_MEDIUM with unlimited lines, and a missing subtitle reaches
     * buildRow as null.
     */
    private fun mapCheckRow(filter: Filter): ListUiModel {
        return ListUiModel.FilterUiModel(
            titles = buildRow(
                title = TextUiModel(
                    label = filter.title,
                    style = TextStyle.TITLE_MEDIUM,
                    maxLines = TextUiModel.MaxLines.Unlimited,
                ),
                subtitle = filter.subtitle?.let {
                    TextUiModel(
                        label = it,
                        style = TextStyle.TITLE_MEDIUM,
                        maxLines = TextUiModel.MaxLines.Unlimited,
                    )
                },
            ),
            icon = checkmarkIcon(filter.isChecked),
            action = actionMapper.toUiAction(filter.action)
        )
    }

    /**
     * Only Downloaded shows the downloaded label; Error, InProgress and NotStarted all show the
     * download label.
     */
    private fun mapDownloadTitle(downloadState: DownloadState) =
        TextUiModel(
            label =
                if (downloadState is DownloadState.Downloaded) {
                    strings.downloadedLabel()
                } else {
                    strings.downloadLabel()
                },
            style = TextStyle.TITLE_MEDIUM,
            maxLines = TextUiModel.MaxLines.Unlimited,
        )

    /**
     * Each progress state is created visible; InProgress hands its percentage through unchanged,
     * so the range check is left to StateProgressUiModel.
     */
    private fun mapDownloadState(downloadState: DownloadState): StateProgressUiModel =
        when (downloadState) {
            is DownloadState.Downloaded -> StateProgressUiModel.Success(true)
            // This follows the same table as DownloadStateUiMapper but returns the bare state
            // instead of wrapping it in ButtonContent.Progress, so a change to one table does not
            // change the other.
            DownloadState.Error -> StateProgressUiModel.Error(true)
            is DownloadState.InProgress ->
                StateProgressUiModel.Determined(
                    progress = downloadState.downloadedPercentage,
                    isEnabled = true,
                )

            DownloadState.NotStarted -> StateProgressUiModel.Initial(true)
        }

    /**
     * Unchecked filters get no icon object at all. Checked ones use ic_checkmark.xml directly,
     * which already has its extension, so the path skips toResourceFile.
     */
    private fun checkmarkIcon(checked: Boolean): ImageUiModel? =
        when {
            checked -> ImageUiModel.Resource("ic_checkmark.xml", null)
            else -> null
        }

    /**
     * Every row uses size S in ROW orientation, with the title as primary text and the optional
     * subtitle as secondary text.
     */
    private fun buildRow(
        title: TextUiModel,
        subtitle: TextUiModel? = null,
    ): CardTitlesUiModel =
        uiModelsFactory.buildTextComponent {
            setPrimaryStyle(title)
            setSecondaryStyle(subtitle)
        }.build(
            size = CardTitlesUiModel.Size.S,
            style = CardTitlesUiModel.Orientation.ROW,
        )

    /**
     * Favorite and Follow show one fixed label for either action kind, while Bookmark and Queue
     * switch between add and remove wording.
     */
    private fun mapActionTitle(editContentList: EditContentList): TextUiModel {
        val text =
            when (editContentList.contentListType) {
                ContentListType.Favorite -> strings.favoriteLabel()
                ContentListType.Bookmark -> getBookmarkLabel(editContentList.actionType)
                ContentListType.Follow -> strings.followLabel()
                ContentListType.Queue -> getQueueLabel(editContentList.actionType)
            }
        return TextUiModel(
            label = text,
            style = TextStyle.TITLE_MEDIUM,
            maxLines = TextUiModel.MaxLines.Unlimited,
        )
    }

    /**
     * Returns the string from getListAddIcon or getListCheckedIcon for the given list type, and
     * mapActionRow then uses it as a resource path through createTextLabel.
     */
    private fun getActionLabel(editContentList: EditContentList) =
        when (editContentList.actionType) {
            ActionKind.Add -> getListAddIcon(editContentList.contentListType)
            ActionKind.Remove -> getListCheckedIcon(editContentList.contentListType)
        }

    private fun getBookmarkLabel(action: ActionKind): String =
        when (action) {
            ActionKind.Add -> strings.addBookmarkLabel()
            ActionKind.Remove -> strings.removeBookmarkLabel()
        }

    private fun getQueueLabel(action: ActionKind): String {
        return when (action) {
            ActionKind.Add -> strings.addToQueueLabel()
            ActionKind.Remove -> strings.removeFromQueueLabel()
        }
    }

    /**
     * Wraps the string as an image resource path with no content description.
     */
    private fun createTextLabel(label: String) = ImageUiModel.Resource(label, null)

    /**
     * There is no else branch, so each new ContentAction subtype must be added here before the
     * code compiles.
     */
    fun mapRow(dynamicRow: ContentAction): ListUiModel {
        return when (dynamicRow) {
            is ContentList -> mapActionRow(dynamicRow)
            is Download -> mapToggleRow(dynamicRow)
            is Filter -> mapCheckRow(dynamicRow)
        }
    }
}
