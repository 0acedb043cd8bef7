/*
 * Produces Button models of several content kinds that share one action, style, size, width and
 * enabled flag held in the builder. These shared settings are set through the set and apply
 * methods and persist across every factory call, as nothing resets them. Each factory reads the
 * injected repositories at call time for live state such as download, playback, list membership or
 * toggle status, then passes the content to build. The action has no default, so a factory called
 * before setAction or applyAction throws when build reads it.
 */
package app.layout5

import app.builder.ActionKind
import app.builder.Button
import app.builder.ButtonContent
import app.builder.ButtonContent.Icon as IconContent
import app.builder.ButtonContent.ProgressWithText as ProgressTextContent
import app.builder.ButtonContent.Text as TextContent
import app.builder.ButtonIcon.Start as Complex
import app.builder.ButtonIcon.End as Simple
import app.builder.ButtonListType
import app.builder.ButtonProgress
import app.builder.ButtonSize
import app.builder.ButtonState
import app.builder.ButtonWidth
import app.builder.ContentItem.ActionItem.Icon as ActionIcon
import app.builder.ContentItem.ActionItem.Text as ActionText
import app.builder.ContentItem.DownloadIcon
import app.builder.ContentItem.NotificationPermissionRequestState as NotificationPermissionRequest
import app.builder.ContentItem.PlaybackItem.Icon as PlaybackIcon
import app.builder.ContentItem.PlaybackItem.Text as PlaybackText
import app.builder.ContentItem.Radio as RadioItem
import app.builder.ContentItem.Switch as SwitchItem
import app.builder.ContentListType
import app.builder.PermissionState
import app.repository.AutoPlayRepository
import app.repository.ContentListRepository
import app.repository.DownloadStateRepository
import app.repository.NotificationsRepository
import app.repository.PlayerStateRepository
import app.repository.ThemeRepository
import fr.talviren.domain.models.Action

class ButtonBuilder(
    private val autoPlayRepository: AutoPlayRepository,
    private val contentListRepository: ContentListRepository,
    private val downloadStateRepository: DownloadStateRepository,
    private val notificationsRepository: NotificationsRepository,
    private val playerStateRepository: PlayerStateRepository,
    private val themeRepository: ThemeRepository,
) {
    /**
     * The first factory call fails with UninitializedPropertyAccessException unless an action was
     * set beforehand.
     */
    private lateinit var action: Action
    private var state: ButtonState = ButtonState.Filled
    private var size: ButtonSize = ButtonSize.M
    private var enabled: Boolean = true
    private var width: ButtonWidth = ButtonWidth.WRAP

    private fun build(
        content: ButtonContent,
        isActive: Boolean,
    ) = Button(
        action = action,
        style = state,
        content = content,
        size = size,
        width = width,
        isEnabled = enabled,
        isActive = isActive,
    )

    /**
     * A null or unlisted list type gives false; NewEpisodes and Selection read global flags and
     * ignore id.
     */
    private fun isChecked(
        buttonListType: ButtonListType?,
        id: String,
    ) = when (buttonListType) {
        ButtonListType.AutoPlay -> autoPlayRepository.isAutoPlay(id)
        ButtonListType.NewEpisodes -> notificationsRepository.isEnabled()
        ButtonListType.Podcast -> notificationsRepository.isSubscribed(id)
        ButtonListType.Selection -> notificationsRepository.isSelectionEnabled()
        else -> false
    }

    /**
     * For example, an id already in the repository's list for that type gives Remove, otherwise
     * Add, so the button offers the opposite of its current membership.
     */
    private fun resolveListAction(
        id: String,
        contentListType: ContentListType,
    ): ActionKind = if (id in contentListRepository.getContentList(contentListType)) ActionKind.Remove else ActionKind.Add

    private fun getDownloadState(id: String) = downloadStateRepository.getDownloadState(id)

    /**
     * Creates a fresh PlaybackStateMapper on each call and gives it the id with the player's
     * current state, so the result reflects the moment the button is built.
     */
    private fun getPlayerState(id: String) = PlaybackStateMapper().toPlayerState(id, playerStateRepository.getCurrentState())

    fun progressButton(
        text: String,
        progress: ButtonProgress,
        isActive: Boolean,
    ) = build(
        ProgressTextContent(
            text = text,
            progress = progress,
        ),
        isActive = isActive,
    )

    fun setAction(block: () -> Action?) {
        applyAction(Unit) { block() }
    }

    fun <T> applyAction(
        value: T,
        transform: (T) -> Action?,
    ) {
        // Unlike size, style and width, a null action gets no default: requireNotNull throws
        // IllegalArgumentException before assignment, so any previous action is kept.
        action = requireNotNull(transform(value)) { "ButtonBuilder action must not be null" }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun setSize(block: () -> ButtonSize?) {
        applySize(Unit) { block() }
    }

    fun <T> applySize(
        value: T,
        transform: (T) -> ButtonSize?,
    ) {
        // runCatching catches both a throw from transform and the IllegalArgumentException from a
        // null result, so either case resets size to M rather than keeping the earlier value.
        size =
            runCatching {
                requireNotNull(transform(value))
            }.getOrDefault(ButtonSize.M)
    }

    fun setState(block: () -> ButtonState?) {
        applyState(Unit) { block() }
    }

    fun <T> applyState(
        value: T,
        transform: (T) -> ButtonState?,
    ) {
        // Same fallback rule as size: a null or failing transform sets the style to Filled.
        state =
            runCatching {
                requireNotNull(transform(value))
            }.getOrDefault(ButtonState.Filled)
    }

    fun <T> applyWidth(
        value: T,
        transform: (T) -> ButtonWidth?,
    ) {
        // A null or failing transform sets width to WRAP; width has no no-argument setter as size
        // and style do.
        width =
            runCatching {
                requireNotNull(transform(value))
            }.getOrDefault(ButtonWidth.WRAP)
    }

    fun downloadButton(
        id: String,
        isActive: Boolean = false,
    ) = build(
        DownloadIcon(contentId = id, downloadState = getDownloadState(id)),
        isActive = isActive,
    )

    fun contentListButton(
        id: String,
        contentListType: ContentListType,
        isActive: Boolean = false,
    ): Button =
        build(
            ActionIcon(
                contentId = id,
                actionType = resolveListAction(id, contentListType),
                contentListType = contentListType,
            ),
            isActive = isActive,
        )

    /**
     * Same action resolution as contentListButton, but with ActionItem.Text content in place of
     * Icon.
     */
    fun contentListToggleButton(
        id: String,
        contentListType: ContentListType,
        isActive: Boolean = false,
    ): Button =
        build(
            ActionText(
                contentId = id,
                actionType = resolveListAction(id, contentListType),
                contentListType = contentListType,
            ),
            isActive = isActive,
        )

    fun iconButton(
        iconId: String,
        isActive: Boolean = false,
    ) = build(IconContent(iconId = iconId), isActive = isActive)

    /**
     * The permission state is always PermissionState.Default; no repository is consulted.
     */
    fun placeholderButton(isActive: Boolean = false) =
        build(
            NotificationPermissionRequest(state = PermissionState.Default),
            isActive = isActive,
        )

    fun playerStateButton(
        contentId: String,
        isActive: Boolean = false,
    ) = build(PlaybackIcon(contentId = contentId, contentPlaybackState = getPlayerState(contentId)), isActive = isActive)

    fun playerStateToggleButton(
        contentId: String,
        isActive: Boolean = false,
    ) = build(
        PlaybackText(contentId, contentPlaybackState = getPlayerState(contentId)),
        isActive = isActive,
    )

    /**
     * The radio is checked if either the auto-play repository or the theme repository reports this
     * id.
     */
    fun selectionButton(
        id: String,
        groupId: String,
        isActive: Boolean = false,
    ) = build(
        RadioItem(
            contentId = id,
            groupId = groupId,
            checked = autoPlayRepository.isAutoPlay(id) || themeRepository.isThemeSelected(id),
        ),
        isActive = isActive,
    )

    /**
     * The toggle comes from isChecked, so the list type decides which repository answers, and a
     * null type gives an untoggled switch.
     */
    fun autoPlayButton(
        id: String,
        buttonListType: ButtonListType?,
        isActive: Boolean = false,
    ) = build(
        content = SwitchItem(
            contentId = id,
            toggled = isChecked(buttonListType, id),
        ),
        isActive = isActive,
    )

    fun textButton(
        text: String,
        isActive: Boolean = false,
    ) = build(TextContent(text = text, icon = null), isActive = isActive)

    /**
     * Uses ButtonIcon.Start, imported as Complex; textIconSimpleButton differs only by using
     * ButtonIcon.End, imported as Simple.
     */
    fun textIconButton(
        text: String,
        iconId: String,
        isActive: Boolean = false,
    ) = build(TextContent(text = text, icon = Complex(iconId)), isActive = isActive)

    fun textIconSimpleButton(
        text: String,
        iconId: String,
        isActive: Boolean = false,
    ) = build(TextContent(text = text, icon = Simple(iconId)), isActive = isActive)
}
