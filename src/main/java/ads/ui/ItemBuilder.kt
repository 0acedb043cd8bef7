/*
 * Collects card fields through setters, then turns them into one of four card models: full,
 * middle, side or top. Each build call reads the current state and derives accessibility actions
 * from the titles, the badge and the footer zone. Because the state is not reset, one builder can
 * produce several cards, and a setter called between builds changes only the later ones. The image
 * and overlay arguments that differ between card kinds are passed to the build calls.
 */
package ads.ui

import app.ui.model.Accessory
import app.ui.model.ActionList
import app.ui.model.CardContent
import app.ui.model.CardModel.CardSize
import app.ui.model.CardModel.FullCard
import app.ui.model.CardModel.MiddleCard
import app.ui.model.CardModel.SideCard
import app.ui.model.CardModel.SideCard.ImageScale
import app.ui.model.CardModel.TopCard
import app.ui.model.CardPaintersUiModel
import app.ui.model.CardTitlesUiModel
import app.ui.model.FooterZone
import app.ui.model.ImageShape
import app.ui.model.ImageUiModel
import app.ui.model.Labeled
import app.ui.model.TextUiModel
import app.theme2.Overlay

class ItemBuilder {
    /**
     * The four lateinit fields (id, size, painters, uiAction) must be set before any build call,
     * or reading them throws UninitializedPropertyAccessException; the other fields have defaults.
     */
    private lateinit var id: String
    private lateinit var size: CardSize
    private lateinit var painters: CardPaintersUiModel
    private var badge: CardContent? = null
    private var leading: CardTitlesUiModel? = null
    private lateinit var uiAction: Labeled
    /**
     * Only buildSideCard reads this field, so an accessory set before another build call is
     * ignored.
     */
    private var accessory: Accessory? = null
    private var items : List<TextUiModel> = emptyList()
    private var content: FooterZone = FooterZone.NoZone.NONE
    private var label: String = ""

    fun setItems(value: List<TextUiModel>) { this.items = value }
    fun setLeading(value: CardTitlesUiModel) { this.leading = value }
    fun setLabel(value: String) { this.label = value }
    fun setContent(value: FooterZone) { this.content = value }
    fun setItemId(value: String) { this.id = value }
    fun setPainters(value: CardPaintersUiModel) { this.painters = value }
    fun setSize(value: CardSize) { this.size = value }
    fun setBadge(badge: CardContent?) { this.badge = badge }
    fun setAccessory(accessory: Accessory?) { this.accessory = accessory }
    fun setUiAction(value: Labeled) { this.uiAction = value }

    private fun buildAccessoryItems(): List<Labeled> {
        // Null when no titles were set or the titles have no mini drop zone, and also when that
        // accessory is text or an icon, so the list holds zero or one action.
        val dropZone = leading?.dropZoneMini?.let { it.asLabeled() }
        val accessoryItems = listOfNotNull(dropZone)
        return accessoryItems
    }

    private fun buildButtons(): List<Labeled> {
        // Only a Button badge gives a button action here, and the badge's logo action follows it.
        // Any null is dropped, so the result has zero to two entries.
        val button2 = (badge as? CardContent.Button)?.buttonUiModel?.action
        // The right-hand side still reads the badge field; from this line on, the name badge means
        // the local logo action.
        val badge = badge?.logo?.action
        val badgeItems = listOfNotNull( button2, badge )
        return badgeItems
    }

    /**
     * Because this when is used as an expression it must cover every FooterZone kind, so adding a
     * new zone kind needs a new branch here.
     */
    private fun buildContentItems(): List<Labeled> =
        when (val content = content) {
            is FooterZone.LeadingAndTrailingZone -> content.run { listOf(leading,trailing).flatten().mapNotNull { it.asLabeled() } }
            is FooterZone.PlayWithProgressZone -> content.run { listOf(content.content.button.action) }
            is FooterZone.ActionBarZone -> content.run { content.content.buttons.map { it.action } }
            is FooterZone.ColumnZone -> content.run { content.items.mapNotNull { it.asLabeled() } }
            is FooterZone.ButtonTrayZone -> content.run { content.widget.buttons.map { it.action } }
            // A card with no footer zone adds no actions.
            FooterZone.NoZone.NONE -> buildList { }
        }

    // Actions from the titles, the badge and the footer zone, in that order
    private fun buildAccessibilityActions(): List<Labeled> =
        buildAccessoryItems() + buildButtons() + buildContentItems()

    /**
     * Every build call recomputes the accessibility actions, so the list reflects the fields as
     * they are at that call.
     */
    fun buildFullCard(imageUiModel: ImageShape, overlay: Overlay): FullCard =
        FullCard (
                itemId = id,
                size = size,
                painters = painters,
                badge = badge,
                leading = leading,
                details = items.run(::ActionList),
                uiAction = uiAction,
                content = content,
                label = label,
                accessibilityActions = buildAccessibilityActions(),
                image = imageUiModel,
                overlay = overlay,
            )

    fun buildMiddleCard(imageUiModel: ImageShape): MiddleCard =
        MiddleCard(
                itemId = id,
                size = size,
                painters = painters,
                badge = badge,
                leading = leading,
                details = items.run(::ActionList),
                uiAction = uiAction,
                content = content,
                label = label,
                accessibilityActions = buildAccessibilityActions(),
                image = imageUiModel,
            )

    /**
     * The only card kind that takes the accessory field. Its image, overlay and icon may be null,
     * unlike the images of the other card kinds.
     */
    fun buildSideCard(imageUiModel: ImageShape?, knot: Overlay?, imageSize: ImageScale, iconUiModel: ImageUiModel?): SideCard =
        SideCard  (
            itemId = id,
            size = size,
            painters = painters,
            badge = badge,
            leading = leading,
            details = items.run(::ActionList),
            uiAction = uiAction,
            content = content,
            label = label,
            accessibilityActions = buildAccessibilityActions(),
            accessory = accessory,
            image = imageUiModel,
            imageOverlay = knot,
            imageScale = imageSize,
            icon = iconUiModel,
        )

    /**
     * Same fields as the full card, but here the overlay is passed as imageOverlay.
     */
    fun buildTopCard(imageUiModel: ImageShape, overlay: Overlay): TopCard =
            TopCard(
                    itemId = id,
                    size = size,
                    painters = painters,
                    badge = badge,
                    leading = leading,
                    details = items.run(::ActionList),
                    uiAction = uiAction,
                    content = content,
                    label = label,
                    accessibilityActions = buildAccessibilityActions(),
                    image = imageUiModel,
                    imageOverlay = overlay,
            )
}

/**
 * Extracts the action of an accessory that has one. Text and icon accessories carry no action and
 * give null, which callers remove with mapNotNull or listOfNotNull.
 */
private fun Accessory.asLabeled(): Labeled? =
    when (this) {
        is Accessory.ButtonAccessory -> uiModel.action
        is Accessory.CheckBoxAccessory -> uiModel.action
        is Accessory.ProgressButtonAccessory -> uiModel.button.action
        is Accessory.LogoAccessory -> uiModel.action
        is Accessory.TextAccessory, is Accessory.IconAccessory -> null
    }
