/*
 * Builds the library screen's three empty states, fetch error, sign-in prompt and offline, as
 * EmptyState models through DslFactory. Each public override opens an emptyState builder and hands
 * it to a private overload of the same name. That overload sets a local image, a title and
 * subtitle each with its own text style, and a list of buttons. Buttons come from
 * modelsFactory.button, their actions from modelsFactory.action, and each text from
 * modelsFactory.text with a small style helper. The offline state picks its wording and its
 * buttons from the connectivity and downloads flags.
 */
package app.library

import app.builder.ButtonState
import app.builder.DslFactory
import app.builder.EmptyState
import app.builder.Button
import app.builder.TextModel
import app.ui.model.TextStyle
import app.repository.EmptyStateRepository
import layout.ActionFactory as ActionFactory2
import app.layout5.ButtonBuilder
import app.layout5.ListSectionBuilder
import app.layout5.TextStyleBuilder
import strings.Strings
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest
import image.ImageShape

class LibraryEmptyStates(
    private val modelsFactory: DslFactory,
    private val strings: Strings,
) : EmptyStateRepository {

    override fun fetchErrorState(
        originalLayoutRequest: LayoutRequest,
        layoutIdTab: String?,
    ): EmptyState =
        modelsFactory.emptyState { fetchErrorState(originalLayoutRequest, layoutIdTab, this) }.build()

    /**
     * Retry is passed isPrimary = true because it is the only button here, so it gets the Filled
     * style.
     */
    private fun fetchErrorState(
        originalLayoutRequest: LayoutRequest,
        layoutIdTab: String?,
        emptyStateBuilder: ListSectionBuilder,
    ) {
        emptyStateBuilder.setMedia("image_fetch_layout_error.webp", ImageShape::Local)
        // The styling lambda casts its argument to String, so a non-String value passed to it
        // would throw ClassCastException.
        emptyStateBuilder.setTitle("Erreur de chargement") { errorTitleText(it as String) }
        emptyStateBuilder.setSubtitle(
            "Une erreur s’est produite, nous vous invitons à réessayer."
        ) { noticeText(it as String) }
        emptyStateBuilder.setItems(
            listOf(retryLayout(originalLayoutRequest, true, layoutIdTab))
        )
    }

    override fun promoteState(): EmptyState =
        modelsFactory.emptyState { promoteState(this) }.build()

    /**
     * Both buttons open the account flow; they differ only in AccountParams and in style.
     */
    private fun promoteState(emptyStateBuilder: ListSectionBuilder) {
        emptyStateBuilder.setMedia("promote.webp", ImageShape::Local)
        emptyStateBuilder.setTitle(
            "Connectez-vous pour profiter de votre bibliothèque !"
        ) { promoteTitleText(it as String) }
        emptyStateBuilder.setSubtitle(
            "Retrouvez vos podcasts, vos épisodes et vos téléchargements sur tous vos appareils"
        ) { promoteDescriptionText(it as String) }
        // Sign-up comes first with the Filled style, and sign-in follows with the Inverse style.
        emptyStateBuilder.setItems(
            listOf(
                modelsFactory.button { signUpButton(this) }.textButton("Créer un compte"),
                modelsFactory.button { signInButton(this) }.textButton("Se connecter")
            )
        )
    }

    override fun noNetworkState(
        isNetworkConnected: Boolean,
        hasDownloads: Boolean,
        originalLayoutRequest: LayoutRequest,
        layoutIdTab: String?,
    ): EmptyState =
        modelsFactory.emptyState {
            noNetworkState(
                isNetworkConnected,
                hasDownloads,
                originalLayoutRequest,
                layoutIdTab,
                this,
            )
        }.build()

    private fun noNetworkState(
        isNetworkConnected: Boolean,
        hasDownloads: Boolean,
        originalLayoutRequest: LayoutRequest,
        layoutIdTab: String?,
        emptyStateBuilder: ListSectionBuilder,
    ) {
        emptyStateBuilder.setMedia("image_no_network_error.webp", ImageShape::Local)
        emptyStateBuilder.setTitle(
            offlineMessage(isNetworkConnected, hasDownloads)
        ) { offlineTitleText(it as String) }
        emptyStateBuilder.setSubtitle(
            networkMessage(isNetworkConnected, hasDownloads)
        ) { errorMessageText(it as String) }
        // With downloads the list is [downloads (Filled), retry (Inverse)]; without downloads
        // listOfNotNull drops the null and leaves [retry (Filled)]. Passing !hasDownloads to retry
        // keeps exactly one Filled button in both cases.
        emptyStateBuilder.setItems(
            listOfNotNull(
                if (hasDownloads) downloadsButton() else null,
                retryLayout(originalLayoutRequest, !hasDownloads, layoutIdTab)
            )
        )
    }

    /**
     * The action's result is passed through applyAction's second lambda unchanged.
     */
    private fun signUpButton(it: ButtonBuilder) {
        it.applyAction(
            modelsFactory.action { signUpAction(this) }
                .openAccount(AccountParams.SignUp(true, Action.None, false))
        ) { it }
        it.setState { primaryStyle() }
    }

    private fun signUpAction(it: ActionFactory2) {
        // Sign-in and sign-up set the same origin text.
        it.setOrigin("Ouvrir la connexion au compte")
    }

    private fun primaryStyle(): ButtonState = ButtonState.Filled

    private fun signInButton(it: ButtonBuilder) {
        it.applyAction(
            modelsFactory.action { signInAction(this) }
                .openAccount(AccountParams.SignIn(true, Action.None, false))
        ) { it }
        it.setState { inverseStyle() }
    }

    private fun signInAction(it: ActionFactory2) {
        it.setOrigin("Ouvrir la connexion au compte")
    }

    private fun inverseStyle(): ButtonState = ButtonState.Inverse

    /**
     * Builds the "Réessayer" button; isPrimary picks Filled or Inverse through buttonStyle, and
     * the action reloads either the tab or the screen.
     */
    private fun retryLayout(
        originalLayoutRequest: LayoutRequest,
        isPrimary: Boolean,
        layoutIdTab: String?,
    ): Button =
        modelsFactory.button { retryButton(isPrimary, layoutIdTab, originalLayoutRequest, this) }
            .textButton("Réessayer")

    private fun retryButton(
        isPrimary: Boolean,
        layoutIdTab: String?,
        originalLayoutRequest: LayoutRequest,
        it: ButtonBuilder,
    ) {
        it.setState { buttonStyle(isPrimary) }
        it.setAction { retryAction(layoutIdTab, originalLayoutRequest) }
    }

    private fun buttonStyle(primary: Boolean): ButtonState =
        if (primary) ButtonState.Filled else ButtonState.Inverse

    // Reloads only the tab when a tab id is given, otherwise the whole screen.
    private fun retryAction(
        layoutIdTab: String?,
        originalLayoutRequest: LayoutRequest,
    ): Action = modelsFactory.action { reloadAction(layoutIdTab, this) }.let {
        if (null != layoutIdTab) it.reloadTabLayout(originalLayoutRequest, layoutIdTab)
        else it.reloadScreenLayout(originalLayoutRequest)
    }

    private fun reloadAction(
        layoutIdTab: String?,
        it: ActionFactory2,
    ) {
        // Uses the same null test as retryAction, so the origin label always matches the reload
        // that was chosen.
        it.setOrigin(if (null != layoutIdTab) "Recharger le contenu" else "Recharger la page")
    }

    /**
     * Each text helper comes as a pair of overloads: the String one builds the TextModel, and the
     * builder one sets style, content style and alignment.
     */
    private fun errorMessageText(text: String): TextModel =
        modelsFactory.text { errorMessageText(this) }.build(text)

    private fun errorMessageText(it: TextStyleBuilder) {
        it.updateStyle { paragraphTextStyle() }
        it.updateContentStyle { paragraphTextColor() }
        it.updateAlignment { paragraphTextAlignment() }
    }

    private fun paragraphTextStyle() = TextStyle.PARAGRAPH_TEXT_MEDIUM

    /**
     * The content style given here is MaxLines.Unlimited, as in every other text helper in this
     * class.
     */
    private fun paragraphTextColor() = TextModel.MaxLines.Unlimited

    private fun paragraphTextAlignment() = TextModel.TextAlign.Center

    private fun offlineTitleText(text: String): TextModel =
        modelsFactory.text { offlineTitleText(this) }.build(text)

    private fun offlineTitleText(it: TextStyleBuilder) {
        it.updateStyle { offlineTitleStyle() }
        it.updateContentStyle { offlineTitleColor() }
        it.updateAlignment { offlineTitleAlignment() }
    }

    /**
     * All titles use TITLE_MEDIUM and all bodies use PARAGRAPH_TEXT_MEDIUM; every text is centred,
     * so the helpers differ only in this value.
     */
    private fun offlineTitleStyle() = TextStyle.TITLE_MEDIUM

    private fun offlineTitleColor() = TextModel.MaxLines.Unlimited

    private fun offlineTitleAlignment() = TextModel.TextAlign.Center

    private fun errorTitleText(text: String): TextModel =
        modelsFactory.text { errorTitleText(this) }.build(text)

    private fun errorTitleText(it: TextStyleBuilder) {
        it.updateStyle { errorTitleStyle() }
        it.updateContentStyle { errorTitleColor() }
        it.updateAlignment { errorTitleAlignment() }
    }

    private fun errorTitleStyle() = TextStyle.TITLE_MEDIUM

    private fun errorTitleColor() = TextModel.MaxLines.Unlimited

    private fun errorTitleAlignment() = TextModel.TextAlign.Center

    private fun noticeText(text: String): TextModel =
        modelsFactory.text { noticeText(this) }.build(text)

    private fun noticeText(it: TextStyleBuilder) {
        it.updateStyle { noticeTextStyle() }
        it.updateContentStyle { noticeTextColor() }
        it.updateAlignment { noticeTextAlignment() }
    }

    private fun noticeTextStyle() = TextStyle.PARAGRAPH_TEXT_MEDIUM

    private fun noticeTextColor() = TextModel.MaxLines.Unlimited

    private fun noticeTextAlignment() = TextModel.TextAlign.Center

    private fun promoteTitleText(text: String): TextModel =
        modelsFactory.text { promoteTitleText(this) }.build(text)

    private fun promoteTitleText(it: TextStyleBuilder) {
        it.updateStyle { promoteTitleStyle() }
        it.updateContentStyle { promoteTitleColor() }
        it.updateAlignment { promoteTitleAlignment() }
    }

    private fun promoteTitleStyle() = TextStyle.TITLE_MEDIUM

    private fun promoteTitleColor() = TextModel.MaxLines.Unlimited

    private fun promoteTitleAlignment() = TextModel.TextAlign.Center

    private fun promoteDescriptionText(text: String): TextModel =
        modelsFactory.text { promoteDescriptionText(this) }.build(text)

    private fun promoteDescriptionText(it: TextStyleBuilder) {
        it.updateStyle { descriptionTextStyle() }
        it.updateContentStyle { descriptionTextColor() }
        it.updateAlignment { centerAlignment() }
    }

    private fun descriptionTextStyle() = TextStyle.PARAGRAPH_TEXT_MEDIUM

    private fun descriptionTextColor() = TextModel.MaxLines.Unlimited

    private fun centerAlignment(): TextModel.TextAlign =
        TextModel.TextAlign.Center

    /**
     * Added only when hasDownloads is true, always Filled, and opens the offline library.
     */
    private fun downloadsButton(): Button =
        modelsFactory.button { downloadsButton(this) }
            .textButton("Ecouter mes podcasts téléchargés")

    private fun downloadsButton(it: ButtonBuilder) {
        it.setState { primaryStyle() }
        it.setAction { downloadsAction() }
    }

    private fun downloadsAction(): Action =
        modelsFactory.action { downloadsActionOrigin(this) }.openOfflineLibrary()

    private fun downloadsActionOrigin(it: ActionFactory2) {
        it.setOrigin("Voir vos podcasts télécjargés")
    }

    /**
     * Three cases: connected with downloads, connected without downloads, and not connected
     * (whatever hasDownloads is). networkMessage tests the same cases in the same order, so the
     * title and subtitle always come from one case.
     */
    private fun offlineMessage(
        isNetworkConnected: Boolean,
        hasDownloads: Boolean,
    ): String = when {
        isNetworkConnected && hasDownloads -> "Votre connexion internet n’est pas suffisante"
        // Reached only after the first branch fails, so here the device is connected and has no
        // downloads.
        isNetworkConnected && hasDownloads.not() -> "Vous n’avez pas encore de téléchargements"
        else -> "Vous n’êtes pas connecté à votre compte"
    }

    private fun networkMessage(
        isNetworkConnected: Boolean,
        hasDownloads: Boolean,
    ): String = when {
        // Same case order as offlineMessage; for example, connected with downloads pairs this text
        // with "Votre connexion internet n’est pas suffisante".
        isNetworkConnected && hasDownloads ->
            "Pour profiter de votre application, vérifiez vos paramètres réseaux puis rechargez cette page."
        isNetworkConnected && hasDownloads.not() ->
            "En temps normal, appuyez sur \"↓\" dans la fiche d’un épisode afin de pouvoir l’écouter à tout moment, sans connexion."
        else ->
            "Pour écouter vos téléchargements, connectez-vous ou créez votre compte dès que votre réseau sera rétabli"
    }
}
