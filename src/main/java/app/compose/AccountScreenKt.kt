/*
 * Renders the account screen from the view model's state flow, choosing among a loading indicator,
 * a call-to-action composable and a titled screen inside a Scaffold. Titled screens are either a
 * scrollable form or a settings list. The form shows an optional header, up to two inputs, a
 * submit button and extra option buttons. The settings list shows cards followed by one button.
 * Each composable only reads its part of the collected model, and the actions travel inside the ui
 * models.
 */
package app.compose

import app.account2.AccountViewModel
import app.theme.space.rfSpace
import app.timeline.decoration.getItemShape
import app.timeline.decoration.getSeparatorType
import app.ui.card.Card
import app.ui.model.ActionList
import app.ui.model.ListItem
import app.ui.model.ScreenUiModel
import app.ui.model.TextWithButtonUiModel
import app.ui.model.TextWithInputUiModel
import app.ui.model.TopBarUiModel
import app.ui.model.buildBackArrowBar
import app.widgets.button.RfButton
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.platform.LocalUriHandler
import loading2.Loading
import theme.appColors
import topbar.AppTopBar
import widgets.RfAnnotatedText
import widgets.RfImage
import widgets.RfText
import widgets.RfTextField
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AccountScreen(viewModel: AccountViewModel) {
    // Observe the screen state
    val uiState by viewModel.state.collectAsState()

    // Binding uiState to a local val lets the is-branches smart-cast it, which a delegated
    // property cannot do.
    when (val state = uiState) {
        is ScreenUiModel.TitledScreen -> AccountContent(state)
        is ScreenUiModel.LoadingScreen -> Loading()
        is ScreenUiModel.CallToActionScreen -> AccountCallToAction(state)
    }
}

/**
 * The back arrow appears only when goBackAction is non-null, and the menu is always empty. The
 * Scaffold's padding is handed to the body so content starts below the top bar.
 */
@Composable
private fun AccountContent(screen: ScreenUiModel.TitledScreen) {
    Scaffold(
        topBar = {
            val model = TopBarUiModel(
                navigationButton = screen.goBackAction?.let { buildBackArrowBar(it) },
                content = TopBarUiModel.TopBarContent.Texts(screen.title, null),
                menu = ActionList(emptyList())
            )
            AppTopBar(
                uiModel = model
            )
        }
    ) { paddingValues ->
        when (screen) {
            is ScreenUiModel.TitledScreen.FormScreen -> FormContent(
                paddingValues = paddingValues,
                screen = screen
            )

            is ScreenUiModel.TitledScreen.SettingsScreen -> SettingsContent(
                paddingValues = paddingValues,
                screen = screen,
            )
        }
    }
}

@Composable
private fun FormContent(paddingValues: PaddingValues, screen: ScreenUiModel.TitledScreen.FormScreen) {
    // A requester exists only when the screen asks to focus its first input on open. Otherwise it
    // is null, so the field gets no focus modifier and the effect below does nothing.
    val firstInputFocusRequester = if (screen.isFocusingInputOnOpen) remember { FocusRequester() } else null

    // The Scaffold padding and then medium2 are applied after verticalScroll, so both insets
    // scroll together with the content.
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpace.large1, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(paddingValues)
            .padding(MaterialTheme.rfSpace.medium2),
    ) {
        // Header
        screen.headerImage?.let {
            // The header image spans the full width at a fixed 40dp height.
            RfImage(
                uiModel = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.rfSpace.medium2)
                    .height(40.dp)
            )
        }

        // The header text uses the primary content colour and the subtext the secondary one.
        screen.headerText?.let { RfText(it, color = MaterialTheme.appColors.content.primary, modifier = Modifier.fillMaxWidth()) }
        screen.headerSubtext?.let { RfText(it, color = MaterialTheme.appColors.content.secondary, modifier = Modifier.fillMaxWidth()) }

        // First input
        screen.firstInput?.let { input ->
            AccountInputField(input, firstInputFocusRequester)
        }

        // Second input
        screen.secondInput?.let { input ->
            AccountInputField(input)
        }

        // Primary button
        AccountButton(screen.submit, topPadding = MaterialTheme.rfSpace.medium2)

        // Additional options
        screen.options.forEach {
            AccountButton(textWithButton = it)
        }
        // Keyed on Unit, this requests focus once when the form first enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { firstInputFocusRequester?.requestFocus() }
    }
}

@Composable
private fun AccountInputField(input: TextWithInputUiModel, focusRequester: FocusRequester? = null, modifier: Modifier = Modifier.fillMaxWidth()) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        RfText(
            textUiModel = input.text,
            modifier = modifier.padding(vertical = MaterialTheme.rfSpace.large1)
        )
        RfTextField(
            input = input.input,
            modifier = modifier.then(if (focusRequester == null) Modifier else Modifier.focusRequester(focusRequester))
        )
    }
}

/**
 * The cards sit in a lazy list with side and top insets but no bottom inset, and the button row
 * sits below that list.
 */
@Composable
private fun SettingsContent(paddingValues: PaddingValues, screen: ScreenUiModel.TitledScreen.SettingsScreen) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(
                    top = MaterialTheme.rfSpace.medium2,
                    start = MaterialTheme.rfSpace.medium2,
                    end = MaterialTheme.rfSpace.medium2
                ),
        ) {
            // The count is read once so that every item computes its shape and divider from the
            // same total.
            val size = screen.entries.size
            // Keys come from itemId, so ids must be unique because LazyColumn rejects duplicate
            // keys. Stable keys keep each card's item state when entries move.
            itemsIndexed(screen.entries, key = { _, item -> item.itemId }) { index, card ->
                Card(card = card, shape = getItemShape(index = index, nbItems = size))
                // A divider follows every card but the last.
                if (hasResult(index, size)) {
                    // The divider is drawn in the tertiary stroke tone.
                    HorizontalDivider(color = MaterialTheme.appColors.stroke.tertiaryTone)
                }
            }
        }
        Row {
            RfButton(
                uiModel = screen.button
            )
        }
    }
}

/**
 * topPadding is used twice, above the block and above and below each text. For the submit button,
 * medium2 is applied in all three places, while option buttons use large1.
 */
@Composable
private fun AccountButton(
    textWithButton: TextWithButtonUiModel,
    topPadding: Dp = MaterialTheme.rfSpace.large1
) {
    Column(
        modifier = Modifier.padding(top = topPadding),
    ) {
        textWithButton.text?.let {
            RfText(it, Modifier
                .fillMaxWidth()
                .padding(vertical = topPadding)
            )
        }
        // The platform URI handler's openUri becomes the click action for links in the annotated
        // text.
        val uriHandler = LocalUriHandler.current
        textWithButton.annotatedText?.let {
            RfAnnotatedText(
                uiModel = it,
                onUrlClick = uriHandler::openUri,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = topPadding)
            )
        }
        // The button always renders full width after the optional plain and annotated texts.
        RfButton(textWithButton.buttonUiModel, modifier = Modifier.fillMaxWidth())
    }
}

// True when a default separator type exists between the two positions
internal fun hasResult(left: Int, right: Int): Boolean = getSeparatorType(left, right, ListItem.SeparatorItem.SeparatorType.Default) != null
