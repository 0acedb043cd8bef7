/*
 * Builds the top bar model from a navigation bar: a back-arrow button decided by the navigator,
 * the centre content chosen by content kind, and one button per menu entry, all combined in
 * TopBarContentFactory.
 */
package app.screen.mapper

import app.header2.NavigationBar
import app.config4.LayoutNavigator
import app.model2.ActionDispatcher
import app.model2.GoBackUiAction
import app.screen.mapper2.TopBarContentFactory
import button.ButtonUiModel
import ui.mapper.ButtonUiMapper
import ui.mapper.LogoUiMapper
import app.ui.model.TopBarUiModel
import app.ui.model.TopBarUiModel.TopBarContent
import app.ui.model.buildBackArrowBar

class TopBarUiMapper(
    private val buttonUiMapper: ButtonUiMapper,
    private val logoUiMapper: LogoUiMapper,
    private val uiActionHandler: ActionDispatcher,
    private val navigator: LayoutNavigator
) {
    /**
     * Maps [NavigationBar] to [TopBarUiModel] ui model
     * @param model [NavigationBar] item
     */
    internal fun mapTopBarModel(model: NavigationBar): TopBarUiModel {
        // map keeps menu order; an empty menu gives an empty button list.
        return TopBarContentFactory(
            header = createNavigationAction(),
            content = mapContent(model.content),
            menu = model.menu.map { buttonUiMapper.mapButton(it) }
        ).build()
    }

    /**
     * Texts keep title and subtitle, Image maps the logo, None becomes TopBarContent.None.
     */
    private fun mapContent(content: NavigationBar.Content): TopBarContent = when (content) {
        is NavigationBar.Content.Texts -> mapActionButton(content)
        is NavigationBar.Content.Image -> mapLogo(content)
        is NavigationBar.Content.None -> mapEmptyButton()
    }

    private fun mapEmptyButton(): TopBarContent.None = TopBarContent.None

    private fun mapLogo(content: NavigationBar.Content.Image): TopBarContent.Image =
        TopBarContent.Image(logo = logoUiMapper.mapLogo(content.logo))

    private fun mapActionButton(content: NavigationBar.Content.Texts): TopBarContent.Texts =
        TopBarContent.Texts(subtitle = content.subtitle, title = content.title)

    /**
     * No back arrow is built while navigator.isConnected() returns true; otherwise the arrow's
     * action is a GoBackUiAction using the dispatcher.
     */
    private fun createNavigationAction(): ButtonUiModel? =
        if (navigator.isConnected()) null else buildBackArrowBar(goBackAction = GoBackUiAction(uiActionHandler))
}
