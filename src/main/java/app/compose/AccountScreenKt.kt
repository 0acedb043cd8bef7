package app.compose

import app.account2.AccountViewModel
import app.buttons.ThemedButton
import app.colors.palette
import app.components.ThemedAnnotatedText
import app.components.ThemedImage
import app.components.ThemedText
import app.components.ThemedTextField
import app.favorites.release
import loading2.Loading
import app.spacing.spacing
import app.timeline.decoration.BlockItemDecorator
import app.topbar.ThemedTopBar
import app.ui.model.BackBarPresets
import app.ui.model.DefaultStateFactory
import app.ui.model.ListItem
import app.ui.model.ScreenUiModel
import app.ui.model.SettingsEntryUiModel
import app.ui.model.TextWithButtonUiModel
import app.ui.model.TextWithInputUiModel
import app.ui.model.TopBarUiModel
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
import androidx.compose.runtime.internal.composableLambdaInstance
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

    // Loading screens are not titled, so they skip the scaffold and top bar entirely.
    when (val state = uiState) {
        is ScreenUiModel.TitledScreen -> AccountContent(state)
        is ScreenUiModel.LoadingScreen -> Loading()
        is ScreenUiModel.CallToActionScreen -> AccountCallToAction(state)
    }
}

@Composable
private fun AccountContent(screen: ScreenUiModel.TitledScreen) {
    Scaffold(
        topBar = {
            val model = TopBarUiModel(
                backbar = screen.goBackAction?.let { BackBarPresets.buildBackArrowBar(it) },
                content = TopBarUiModel.TopBarContent.TextsContent(screen.title, null),
                actions = DefaultStateFactory.create()
            )
            ThemedTopBar(
                model = model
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
    // Keyed on the screen model, so release() runs again each time a different form screen
    // arrives, and not on plain recompositions.
    LaunchedEffect(screen) { release() }

    // The requester is remembered only while focus-on-open is true. If that flag changed between
    // recompositions, the remember call would appear or vanish from the composition.
    val firstInputFocusRequester = if (screen.isFocusingInputOnOpen()) remember { FocusRequester() } else null

    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(paddingValues)
            .padding(MaterialTheme.spacing.medium),
    ) {
        // Header
        screen.headerImage?.let {
            ThemedImage(
                imageUiModel = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.spacing.medium)
                    .height(40.dp)
            )
        }

        // The header text and subtext are each shown only when present. Either may be absent
        // without leaving an empty slot, because the column's spacing applies only between emitted
        // children.
        screen.headerText?.let { ThemedText(it, color = MaterialTheme.palette.content.primary, modifier = Modifier.fillMaxWidth()) }
        screen.headerSubtext?.let { ThemedText(it, color = MaterialTheme.palette.content.secondary, modifier = Modifier.fillMaxWidth()) }

        // First input
        screen.firstInput?.let { input ->
            AccountInputField(input, firstInputFocusRequester)
        }

        // Second input
        screen.secondInput?.let { input ->
            AccountInputField(input)
        }

        // Primary button
        AccountButton(screen.submit, topPadding = MaterialTheme.spacing.medium)

        // Additional options
        screen.options.forEach {
            AccountButton(textWithButton = it)
        }
        // Runs once per entry into the composition, after the column's children (including the
        // first input's field) have been composed, so the requester is attached before focus is
        // requested. When focus-on-open is off the requester is null and nothing happens.
        LaunchedEffect(Unit) { firstInputFocusRequester?.requestFocus() }
    }
}

@Composable
private fun AccountInputField(input: TextWithInputUiModel, focusRequester: FocusRequester? = null, modifier: Modifier = Modifier.fillMaxWidth()) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        ThemedText(
            uiModel = input.text,
            modifier = modifier.padding(vertical = MaterialTheme.spacing.large)
        )
        ThemedTextField(
            uiModel = input.input,
            modifier = modifier.then(if (focusRequester == null) Modifier else Modifier.focusRequester(focusRequester))
        )
    }
}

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
                    top = MaterialTheme.spacing.medium,
                    start = MaterialTheme.spacing.medium,
                    end = MaterialTheme.spacing.medium
                ),
        ) {
            // With zero entries the list composes no rows, and the button row below still shows.
            val size = screen.entries.size
            // The entries are copied into an array once per composition of the list. The size is
            // read before the copy, and both feed the item renderer.
            val entries = screen.entries.toTypedArray()
            // Each row's key is the entry's id, so the id must be unique within the list.
            // Duplicate keys make LazyColumn throw.
            val key: (Int, SettingsEntryUiModel.Item) -> Any = { _, item -> item.id }
            // One row per entry, keyed by the entry's id
            items(
                entries.size,
                IndexedItemMapper(key, entries),
                ItemTypeLambda(entries),
                composableLambdaInstance(1600639390, true, IndexedItemRenderer(entries, size))
            )
        }
        Row {
            ThemedButton(
                uiModel = screen.button
            )
        }
    }
}

@Composable
private fun AccountButton(
    textWithButton: TextWithButtonUiModel,
    topPadding: Dp = MaterialTheme.spacing.large
) {
    Column(
        modifier = Modifier.padding(top = topPadding),
    ) {
        // The same topPadding is reused as vertical padding around the text. With the default
        // large spacing, that is large above the column plus large on each side of the text.
        textWithButton.text?.let {
            ThemedText(it, Modifier
                .fillMaxWidth()
                .padding(vertical = topPadding)
            )
        }
        textWithButton.annotatedText?.let {
            ThemedAnnotatedText(
                annotatedTextUiModel = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = topPadding)
            )
        }
        ThemedButton(textWithButton.buttonUiModel, modifier = Modifier.fillMaxWidth())
    }
}

// True when a default separator type exists between the two positions
internal fun hasResult(left: Int, right: Int): Boolean = BlockItemDecorator.getSeparatorType(left, right, ListItem.SeparatorItem.SeparatorType.Default) != null
