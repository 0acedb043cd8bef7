/*
 * Builds the screen content for a set of promotional pages as a ContentSection. buildLayout opens
 * the DSL layout, sets a header, and turns each page from promoteProvider.createOnboarding() into
 * a highlight container tagged with that page's id. Promo pages show one local image. Feature
 * pages map each entry to an icon-and-text row, a button or a centered title. The Action handed to
 * buildLayout is passed down unchanged to every button, where it is wrapped inside a sign-in or
 * sign-up account action.
 */
package app.library

import app.builder.ButtonSize
import app.builder.ButtonState as ButtonStyle
import app.builder.ButtonWidth
import app.builder.ContentSection
import app.builder.ContentZone
import app.builder.DslFactory
import app.builder.Section
import app.builder.TextModel
import app.ui.model.TextStyle
import layout.ActionFactory as ActionFactory2
import app.layout5.ButtonBuilder
import app.layout5.HighlightContainerBuilder
import app.layout5.LayoutBuilder
import app.layout5.ListsBuilder
import app.layout5.TextStyleBuilder
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem as ItemMobile
import fr.talviren.domain.models.ScreenModule
import icon.Icon
import image.ImageShape
import onboarding.OnboardingPages
import onboarding.page.FeatureItem as PromoteEntry
import onboarding.page.OnboardingPage as PromoteBlock
import app.repository.PromoteRepository

class PromoteLayout(
    private val modelsFactory: DslFactory,
    private val promoteProvider: OnboardingPages
) : PromoteRepository {

    /**
     * The action is never opened directly here; it only ends up as the original action inside the
     * AccountParams of each button built below.
     */
    override fun buildLayout(originalAction: Action): ContentSection =
        modelsFactory.layout { layoutContent(originalAction, this) }.build()

    private fun layoutContent(
        action: Action,
        layout: LayoutBuilder
    ) {
        layout.setHeaderBuilder(modelsFactory.header())
        // Every page becomes one container, and the id supplied alongside each page is later
        // passed to setItemId.
        layout.items(promoteProvider.createOnboarding().pages) { id, block ->
            buildContainer(id, block, action)
        }
    }

    private fun buildContainer(
        id: String,
        block: PromoteBlock,
        originalAction: Action
    ): HighlightContainerBuilder =
        buildHighlight(id, block, originalAction)

    private fun buildHighlight(
        id: String,
        block: PromoteBlock,
        originalAction: Action
    ): HighlightContainerBuilder =
        when (block) {
            is PromoteBlock.PromoPage -> modelsFactory.highlightContainer {
                configureTextHighlight(id, block, this)
            }

            is PromoteBlock.FeaturePage -> modelsFactory.highlightContainer {
                configureItemHighlight(id, block, originalAction, this)
            }
        }

    private fun configureTextHighlight(
        id: String,
        block: PromoteBlock.PromoPage,
        container: HighlightContainerBuilder
    ) {
        container.setItemId(id)

        // The single image is wrapped in a one-element list so it goes through the same mapItems
        // call that feature pages use.
        container.mapItems(listOf(block.imageRes), ::mapImageRes)

        container.setVerticalLayout(
            Section.DefaultSection,
            ScreenModule.ItemsScreenModule.Vertical.VerticalBehavior.Default
        )
    }

    private fun configureItemHighlight(
        id: String,
        block: PromoteBlock.FeaturePage,
        action: Action,
        container: HighlightContainerBuilder
    ) {
        container.setItemId(id)

        // Each data item yields one ItemMobile, and the original action is passed along so that
        // button entries can embed it.
        container.mapItems(block.dataItems) {
            mapItem(it, action)
        }

        container.setVerticalLayout(
            Section.DefaultSection,
            ScreenModule.ItemsScreenModule.Vertical.VerticalBehavior.Default
        )
    }

    private fun mapImageRes(res: String): ItemMobile.ImageContent =
        ItemMobile.ImageContent(
            ImageShape.Local(res),
            emptyList()
        )

    private fun mapItem(item: PromoteEntry, action: Action): ItemMobile =
        itemContent(item, action)

    private fun itemContent(
        item: PromoteEntry,
        action: Action
    ): ItemMobile =
        when (item) {
            is PromoteEntry.Item -> ItemMobile.DropZone(
                modelsFactory.buildLists { addLeadingAndTrailing(item) }.build(),
                emptyList()
            )

            is PromoteEntry.Action -> ItemMobile
                .ButtonContainer(
                    modelsFactory.button {
                        configureButton(
                            item,
                            action,
                            this
                        )
                    }.textButton(item.text),
                    emptyList()
                )

            is PromoteEntry.Title -> ItemMobile.TextContent(
                modelsFactory.text {
                    titleLargeText()
                }.build(item.text),
                emptyList()
            )
        }

    private fun configureButton(
        item: PromoteEntry,
        action: Action,
        button: ButtonBuilder
    ) {
        button.setSize { ButtonSize.M }

        button.applyWidth(null) { ButtonWidth.FILL }

        // The cast is valid only because itemContent calls this from its Action branch, and any
        // other entry type throws ClassCastException. After the cast, the smart cast allows
        // item.actionHintLabel to be used on the next line without another cast.
        button.applyState((item as PromoteEntry.Action).actionHintLabel, ::mapStyle)

        button.applyAction(item.actionHintLabel) {
            buildAction(action, it)
        }
    }

    /**
     * The login hint gets the Inverse style and the create-account hint gets Filled, so the two
     * buttons look different.
     */
    private fun mapStyle(
        buttonType: PromoteEntry.Action.Button
    ): ButtonStyle = when (buttonType) {
        is PromoteEntry.Action.Button.LoginHint -> ButtonStyle.Inverse
        is PromoteEntry.Action.Button.CreateAccountHint -> ButtonStyle.Filled
    }

    private fun buildAction(
        action: Action,
        type: PromoteEntry.Action.Button
    ): Action = openAccount(type, action)

    private fun openAccount(
        buttonType: PromoteEntry.Action.Button,
        originalAction: Action
    ): Action {
        // Before the account action is built, the factory's origin is set to the button type's
        // label.
        val factory = modelsFactory.action { applyAccountType(buttonType, this) }
        // LoginHint opens SignIn and CreateAccountHint opens SignUp. Both carry the same true and
        // false flags around the original action, so the only difference is the account mode.
        return when (buttonType) {
            is PromoteEntry.Action.Button.LoginHint ->
                factory.openAccount(AccountParams.SignIn(true, originalAction, false))

            is PromoteEntry.Action.Button.CreateAccountHint ->
                factory.openAccount(AccountParams.SignUp(true, originalAction, false))
        }
    }

    private fun applyAccountType(
        buttonType: PromoteEntry.Action.Button,
        factory: ActionFactory2
    ) {
        factory.setOrigin(buttonType.label)
    }

    /**
     * The cast assumes only Item entries reach this function, which holds for its single caller in
     * itemContent's Item branch.
     */
    private fun ListsBuilder.addLeadingAndTrailing(item: PromoteEntry) = setItems(
        listOf(
            ContentZone.IconZone(
                Icon(
                    (item as PromoteEntry.Item).icon,
                    null
                )
            ),
            ContentZone.TextZone(
                modelsFactory.text { paragraphText() }.build(item.text)
            )
        )
    )

    /**
     * Titles are centered, while paragraph text below is start-aligned, and each uses its own
     * fixed TextStyle.
     */
    private fun TextStyleBuilder.titleLargeText() {
        setAlignment(TextModel.TextAlign.Center)
        updateStyle { titleLargeStyle() }
    }

    private fun TextStyleBuilder.paragraphText() {
        setAlignment(TextModel.TextAlign.Start)
        updateStyle { paragraphStyle() }
    }
}

/**
 * These functions sit at top level outside the class and simply return fixed TextStyle constants
 * for the updateStyle blocks above.
 */
private fun titleLargeStyle(): TextStyle = TextStyle.TITLE_LARGE

private fun paragraphStyle(): TextStyle = TextStyle.PARAGRAPH_TEXT_MEDIUM
