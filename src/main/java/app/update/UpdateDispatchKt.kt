/*
 * Applies one StateUpdate to a tree of UI models by dispatching on the runtime type of each node.
 * The generic applyUpdate picks a branch for each type and hands the node to a type-specific
 * updater. For the node's children it passes small lambdas, and each private helper below binds
 * the same update and calls applyUpdate again. The walk therefore descends down to nodes such as
 * CheckBoxState and ContentPlaybackState, whose two-argument overloads take the content first.
 * Every node receives the same update object, and the dispatcher itself keeps no state between
 * calls.
 */
package app.update

import app.builder.Button2
import app.builder.ButtonTray
import app.builder.Card
import app.builder.CardBase
import app.builder.CardItem
import app.builder.CheckBoxState
import app.builder.ContentSection
import app.builder.ContentZone
import app.builder.CardStory
import app.builder.HighlightDynamicOrStatic
import app.builder.HighlightRequest
import app.builder.Html
import app.builder.LayoutZone
import app.builder.PlaceholderLabel
import app.builder.PlaybackInfo
import app.builder.ContentPlaybackState
import app.builder.Progress
import app.builder.Progress.ProgressValue
import app.builder.ProgressState
import app.builder.CardTitles
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.Appendable
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.ScreenLayout
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.StateUpdate

// Routes the update to the updater of the concrete type; nested parts are updated recursively through this function.
fun <T : CardBase> applyUpdate(update: StateUpdate, updatable: T): T {
    // The result is cast back to T without a check, so every branch must return a value of the
    // same concrete type it received. CheckBoxState and ContentPlaybackState go to the two-argument
    // overloads that take the content first and the update second. ProgressState and Appendable
    // come back unchanged whatever the update is.
    return when (updatable) {
        is Button2 -> updateButton(
            updatable,
            update,
            { action: Action ->
                applyUpdateToAction(update, action)
            },
            { playbackState: ContentPlaybackState ->
                applyUpdateToButtonPlaybackState(update, playbackState)
            },
        )

        is ButtonTray -> updateButtonTray(updatable, update)

        is Html -> applyCheckboxUpdate(update, updatable)

        is Card -> updateCard(
            updatable,
            { action: Action ->
                applyUpdateToCardAction(update, action)
            },
            { payload: ContentZone ->
                applyUpdateToCardContentZone(update, payload)
            },
            { payload: LayoutZone ->
                applyUpdateToCardLayoutZone(update, payload)
            },
            { titles: CardTitles ->
                applyUpdateToCardTitles(update, titles)
            },
        )

        is CheckBoxState -> applyUpdate(updatable, update)

        is CardTitles -> updateTitles(
            updatable,
            { payload: ContentZone ->
                applyUpdateToTitlesContentZone(update, payload)
            },
        )

        is LayoutZone -> mapDropZoneDefault(
            updatable,
            { progress: Progress ->
                applyUpdateToLayoutZoneProgress(update, progress)
            },
            { button: Button2 ->
                applyUpdateToLayoutZoneButton(update, button)
            },
            { checkBox: CheckBoxState ->
                applyUpdateToLayoutZoneCheckBox(update, checkBox)
            },
            { playbackState: ContentPlaybackState ->
                applyUpdateToLayoutZonePlaybackState(update, playbackState)
            },
        )

        is ContentZone -> mapDropZoneMini(
            updatable,
            { progress: Progress ->
                applyUpdateToContentZoneProgress(update, progress)
            },
            { button: Button2 ->
                applyUpdateToContentZoneButton(update, button)
            },
            { checkBox: CheckBoxState ->
                applyUpdateToContentZoneCheckBox(update, checkBox)
            },
            { playbackState: ContentPlaybackState ->
                applyUpdateToContentZonePlaybackState(update, playbackState)
            },
        )

        is CardStory -> updateCardStory(
            updatable,
            { button: Button2 ->
                applyUpdateToFilterButton(update, button)
            },
            { action: Action ->
                applyUpdateToFilterAction(update, action)
            },
        )

        is ScreenLayout -> updateHeader(
            updatable,
            update,
            { button: Button2 ->
                applyUpdateToScreenLayoutButton(update, button)
            },
            { module: ScreenModule ->
                applyUpdateToScreenModule(update, module)
            },
        )

        is ScreenModule.Auto -> mapHighlightItems(
            updatable,
            { item: CardItem ->
                applyUpdateToAutoItem(update, item)
            },
        )

        is ScreenModule.ItemsScreenModule -> applyHighlightUpdate(updatable, update)

        is ContentItem -> applyItemUpdate(
            updatable,
            update,
            { layoutZone: LayoutZone ->
                applyUpdateToContentItemLayoutZone(update, layoutZone)
            },
            { button: Button2 ->
                applyUpdateToContentItemButton(update, button)
            },
            { card: Card ->
                applyUpdateToContentItemCard(update, card)
            },
            { module: ScreenModule.ItemsScreenModule ->
                applyUpdateToContentItemModule(update, module)
            },
            { payload: CardStory ->
                applyUpdateToContentItemFilter(update, payload)
            },
            { html: Html ->
                applyUpdateToContentItemHtml(update, html)
            },
        )

        is ContentSection -> updateContent(updatable, update)

        is Progress -> updateProgress(updatable, update)

        is Action -> applyUpdate(update, updatable as Action)

        is CardItem -> updatable.applyComponentActionUpdate(
            { action: Action ->
                applyUpdateToCardItemAction(update, action)
            },
            { label: PlaceholderLabel ->
                applyUpdateToPlaceholderLabel(update, label)
            },
        )

        is ContentPlaybackState -> applyUpdate(updatable, update)

        is Message -> updateMessage(updatable, update)

        is LayoutRequest -> updateLayoutRequest(update, updatable)

        is HighlightRequest -> updateUpdatableParameters(update, updatable)

        is HighlightDynamicOrStatic -> updateUpdatable(updatable, update)

        is Parameters -> updateParameters(updatable, update)

        is ProgressState -> updatable

        is PlaybackInfo -> updatable.updatePlaybackState(
            { value: ProgressValue ->
                applyUpdateToProgressValue(update, value)
            },
            { playbackState: ContentPlaybackState ->
                applyUpdateToPlaybackInfoPlaybackState(update, playbackState)
            },
        )

        is PlaceholderLabel -> updatable.mapPlaceholders(
            { info: PlaybackInfo ->
                applyUpdateToPlaybackInfo(update, info)
            },
        )

        is Appendable -> updatable
        else -> updatable
    } as T
}

/**
 * Serves the Button2 branch for the button's action. It re-enters the dispatcher, which routes the
 * node by its runtime type.
 */
private fun applyUpdateToAction(
    update: StateUpdate,
    it: Action,
): Action = applyUpdate(update, it)

/**
 * Button playback state is rebuilt only for player updates. Any other update returns it unchanged,
 * through the ContentPlaybackState overload.
 */
private fun applyUpdateToButtonPlaybackState(
    update: StateUpdate,
    it: ContentPlaybackState,
): ContentPlaybackState = applyUpdate(update, it)

/**
 * Playback state inside a LayoutZone takes the same route as the button's playback state above.
 */
private fun applyUpdateToLayoutZonePlaybackState(
    update: StateUpdate,
    it: ContentPlaybackState,
): ContentPlaybackState = applyUpdate(update, it)

/**
 * The updated Progress is cast to ProgressValue. For a content zone the Progress branch must
 * therefore return a ProgressValue, or the cast throws ClassCastException.
 */
private fun applyUpdateToContentZoneProgress(
    update: StateUpdate,
    it: Progress,
): ProgressValue = applyUpdate(update, it) as ProgressValue

/**
 * Button inside a ContentZone. The Button2 branch then updates its action and its playback state
 * through the helpers above.
 */
private fun applyUpdateToContentZoneButton(
    update: StateUpdate,
    it: Button2,
): Button2 = applyUpdate(update, it)

/**
 * Checkbox inside a ContentZone. Through the CheckBoxState branch, a Toggle for id x changes only
 * a box whose contentId is x.
 */
private fun applyUpdateToContentZoneCheckBox(
    update: StateUpdate,
    it: CheckBoxState,
): CheckBoxState = applyUpdate(update, it)

/**
 * Playback state inside a ContentZone. It is rebuilt from the player state only when the update is
 * a StateUpdate.Player.
 */
private fun applyUpdateToContentZonePlaybackState(
    update: StateUpdate,
    it: ContentPlaybackState,
): ContentPlaybackState = applyUpdate(update, it)

/**
 * Button of a CardStory. It is walked like any other Button2, including its action and its
 * playback state.
 */
private fun applyUpdateToFilterButton(
    update: StateUpdate,
    it: Button2,
): Button2 = applyUpdate(update, it)

/**
 * Action of a CardStory, dispatched the same way as button and card actions.
 */
private fun applyUpdateToFilterAction(
    update: StateUpdate,
    it: Action,
): Action = applyUpdate(update, it)

/**
 * Header button of a ScreenLayout, passed to updateHeader as its button mapper.
 */
private fun applyUpdateToScreenLayoutButton(
    update: StateUpdate,
    it: Button2,
): Button2 = applyUpdate(update, it)

/**
 * T is ScreenModule here, so the branch depends on the module's runtime type. For example, Auto
 * maps its items, and ItemsScreenModule goes to applyHighlightUpdate.
 */
private fun applyUpdateToScreenModule(
    update: StateUpdate,
    it: ScreenModule,
): ScreenModule = applyUpdate(update, it)

/**
 * An item of an Auto module goes back through the ContentItem branch.
 */
private fun applyUpdateToAutoItem(
    update: StateUpdate,
    item: CardItem,
): CardItem = applyUpdate(update, item)

/**
 * Action of a Card. updateCard receives no update, only these helpers for action, content zone,
 * layout zone and titles, which close over it.
 */
private fun applyUpdateToCardAction(
    update: StateUpdate,
    it: Action,
): Action = applyUpdate(update, it)

/**
 * LayoutZone of a ContentItem. It descends into mapDropZoneDefault for its progress, button,
 * checkbox and playback parts.
 */
private fun applyUpdateToContentItemLayoutZone(
    update: StateUpdate,
    it: LayoutZone,
): LayoutZone = applyUpdate(update, it)

/**
 * Button of a ContentItem. Besides these helpers, applyItemUpdate also receives the update itself.
 */
private fun applyUpdateToContentItemButton(
    update: StateUpdate,
    it: Button2,
): Button2 = applyUpdate(update, it)

/**
 * Card nested in a ContentItem. The recursion continues through updateCard and from there into the
 * card's zones and titles.
 */
private fun applyUpdateToContentItemCard(
    update: StateUpdate,
    it: Card,
): Card = applyUpdate(update, it)

/**
 * With T inferred as ItemsScreenModule, the result of its branch is cast back to that type without
 * a check.
 */
private fun applyUpdateToContentItemModule(
    update: StateUpdate,
    it: ScreenModule.ItemsScreenModule,
): ScreenModule.ItemsScreenModule = applyUpdate(update, it)

/**
 * CardStory nested in a ContentItem, updated through updateCardStory and its filter helpers.
 */
private fun applyUpdateToContentItemFilter(
    update: StateUpdate,
    it: CardStory,
): CardStory = applyUpdate(update, it)

/**
 * Html nested in a ContentItem. The Html branch passes it to applyCheckboxUpdate.
 */
private fun applyUpdateToContentItemHtml(
    update: StateUpdate,
    it: Html,
): Html = applyUpdate(update, it)

/**
 * Action of a CardItem, given to applyComponentActionUpdate together with the placeholder-label
 * helper.
 */
private fun applyUpdateToCardItemAction(
    update: StateUpdate,
    it: Action,
): Action = applyUpdate(update, it)

/**
 * Placeholder label of a CardItem. Its PlaybackInfo values are reached through mapPlaceholders and
 * applyUpdateToPlaybackInfo.
 */
private fun applyUpdateToPlaceholderLabel(
    update: StateUpdate,
    it: PlaceholderLabel,
): PlaceholderLabel = applyUpdate(update, it)

/**
 * Progress value inside a PlaybackInfo. Since T is ProgressValue, the dispatcher's result is cast
 * back to ProgressValue.
 */
private fun applyUpdateToProgressValue(
    update: StateUpdate,
    value: ProgressValue,
): ProgressValue = applyUpdate(update, value)

/**
 * Playback state inside a PlaybackInfo. It is the last step of the path CardItem,
 * PlaceholderLabel, PlaybackInfo, ContentPlaybackState.
 */
private fun applyUpdateToPlaybackInfoPlaybackState(
    update: StateUpdate,
    it: ContentPlaybackState,
): ContentPlaybackState = applyUpdate(update, it)

/**
 * ContentZone of a Card, updated through mapDropZoneMini and its four part helpers.
 */
private fun applyUpdateToCardContentZone(
    update: StateUpdate,
    it: ContentZone,
): ContentZone = applyUpdate(update, it)

/**
 * PlaybackInfo reached from a placeholder label. Its branch updates the progress value and the
 * playback state through the two helpers above.
 */
private fun applyUpdateToPlaybackInfo(
    update: StateUpdate,
    it: PlaybackInfo,
): PlaybackInfo = applyUpdate(update, it)

/**
 * LayoutZone of a Card, handled the same way as the one inside a ContentItem.
 */
private fun applyUpdateToCardLayoutZone(
    update: StateUpdate,
    it: LayoutZone,
): LayoutZone = applyUpdate(update, it)

/**
 * Titles of a Card. The CardTitles branch in turn updates their ContentZone through
 * applyUpdateToTitlesContentZone.
 */
private fun applyUpdateToCardTitles(
    update: StateUpdate,
    it: CardTitles,
): CardTitles = applyUpdate(update, it)

/**
 * ContentZone inside CardTitles. Through it, a checkbox or playback state under a card's titles is
 * reached as well.
 */
private fun applyUpdateToTitlesContentZone(
    update: StateUpdate,
    it: ContentZone,
): ContentZone = applyUpdate(update, it)

/**
 * Uses the same ProgressValue cast as the content-zone helper. The LayoutZone mapper needs a
 * ProgressValue, and any other Progress type would make the cast throw.
 */
private fun applyUpdateToLayoutZoneProgress(
    update: StateUpdate,
    it: Progress,
): ProgressValue = applyUpdate(update, it) as ProgressValue

/**
 * Button inside a LayoutZone, walked like every other Button2.
 */
private fun applyUpdateToLayoutZoneButton(
    update: StateUpdate,
    it: Button2,
): Button2 = applyUpdate(update, it)

/**
 * Checkbox inside a LayoutZone. Any update other than Toggle returns it unchanged.
 */
private fun applyUpdateToLayoutZoneCheckBox(
    update: StateUpdate,
    it: CheckBoxState,
): CheckBoxState = applyUpdate(update, it)
