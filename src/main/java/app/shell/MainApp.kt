/*
 * Arranges the app shell: a subcompose layout measures the bottom bar first, then hands its height
 * as a Dp to the player, main content and message slots, and stacks all four with rising z-order.
 * MainApp wraps AppThemeContent in a Koin context and the themed content for the given theme mode.
 * Smaller composables render the navigation bar, the padded main content, the player when the
 * navigation model asks for it, and the message host. A separate builder sets up a Coil image
 * loader with memory, disk and network caching plus crossfade.
 */
package app.shell

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.accessibility.ProgressLevel
import app.favorites.PlayerView
import view.common.message.CompatSnackbarHostState
import view.common.message.DialogHostState
import app.theme.RfThemedContent
import app.theme3.ThemeMode
import app.ui.model.NavigationUiModel
import coil3.ImageLoader
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.crossfade
import org.koin.compose.KoinContext
import ui.sheet.model.Overlay

@Composable
internal fun AppSubComposeLayout(
    bottomBar: @Composable () -> Unit,
    mainContent: @Composable (Dp) -> Unit,
    player: @Composable (Dp) -> Unit,
    message: @Composable (Dp) -> Unit,
    modifier: Modifier,
) {
    // SubcomposeLayout is needed because the other slots' content depends on the bottom bar's
    // measured height, which a plain single-pass layout could not supply before composing them.
    SubcomposeLayout(modifier) { constraints ->
        measureSubcomposeLayout(bottomBar, player, mainContent, message, constraints)
    }
}

private fun SubcomposeMeasureScope.measureSubcomposeLayout(
    bottomBar: @Composable () -> Unit,
    player: @Composable (Dp) -> Unit,
    mainContent: @Composable (Dp) -> Unit,
    message: @Composable (Dp) -> Unit,
    constraints: Constraints,
): MeasureResult {
    // Every slot is measured with the incoming constraints unchanged, so each placeable may take
    // up to the full width and height.
    val bottomBarList = subcompose(
        AppSlot.BOTTOM_BAR,
        bottomBar,
    ).map { it.measure(constraints) }

    // The bottom bar must be measured before the player, main content and message are subcomposed,
    // because they receive its height as bottom padding (the player while it is reduced); with no
    // bottom bar placeables the height is taken from an empty list.
    val bottomBarHeight = bottomBarList.maxOfOrNull { it.height } ?: 0

    val playerList = subcompose(
        AppSlot.PLAYER,
    ) { player(bottomBarHeight.toDp()) }.map { it.measure(constraints) }

    val mainContentList = subcompose(
        slotId = AppSlot.MAIN_CONTENT,
    ) { mainContent(bottomBarHeight.toDp()) }.map { it.measure(constraints) }

    val messageList = subcompose(
        slotId = AppSlot.MESSAGE,
    ) { message(bottomBarHeight.toDp()) }.map { it.measure(constraints) }

    // The layout takes the full maximum size, whatever size the children report.
    return layout(
        width = constraints.maxWidth,
        height = constraints.maxHeight,
    ) {
        placeMeasurables(
            mainContentList,
            bottomBarList,
            playerList,
            messageList,
            constraints,
            bottomBarHeight
        )
    }
}

private fun Placeable.PlacementScope.placeMeasurables(
    mainContent: List<Placeable>,
    bottomBar: List<Placeable>,
    player: List<Placeable>,
    message: List<Placeable>,
    constraints: Constraints,
    bottomBarHeight: Int,
) {
    // Placement order and zIndex agree: main content 0, bottom bar 1, player 2, message 3, so each
    // later slot draws above the earlier ones.
    mainContent.forEach {
        it.place(0, 0, zIndex = 0f)
    }
    bottomBar.forEach {
        // Anchors the bar to the bottom edge; for example, maxHeight 2000 px with a 160 px bar
        // gives y = 1840. All bar placeables share this y, which comes from the tallest one.
        it.place(0, constraints.maxHeight - bottomBarHeight, zIndex = 1f)
    }
    player.forEach {
        // The player is placed at the origin at full size, so any lift above the bottom bar comes
        // from the Dp padding it receives.
        it.place(0, 0, zIndex = 2f)
    }
    message.forEach {
        it.place(0, 0, zIndex = 3f)
    }
}


@Composable
fun MainApp(
    navState: NavigationUiModel,
    message: Overlay,
    themeMode : ThemeMode,
    onBack: () -> Unit,
) {
    KoinContext {
        RfThemedContent(
            themeMode = themeMode,
        ) {
            // AppThemeContent is called, and the value it returns is invoked at once with no
            // arguments.
            AppThemeContent(
                navigationUiModel = navState,
                onClick = onBack,
                overlay = message,
                )()
        }
    }
}


/**
 * The start inset is computed as left-to-right and applied to both sides, so a 24 dp start inset
 * gives 24 dp left and right. The bottom padding then adds the bottom bar height.
 */
@Composable
private fun getMainContentWindowInsetModifier(bottomPadding: Dp) =
    Modifier
        .padding(
            horizontal = WindowInsets.safeDrawing.asPaddingValues().calculateStartPadding(
                layoutDirection = LayoutDirection.Ltr,
            )
        )
        .padding(bottom = bottomPadding)


/**
 * ImageLoader used to display images on Compose.
 */
internal fun buildImageLoader(context: Context): ImageLoader {

    // Coil calls the memoryCache lambda as a factory, so buildDiskCache runs only when the cache
    // is first needed.
    return ImageLoader.Builder(context)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .memoryCache { buildDiskCache(context) }
        .diskCachePolicy(CachePolicy.ENABLED)
        .networkCachePolicy(CachePolicy.ENABLED)
        .crossfade(true)
        .build()
}

private fun buildDiskCache(context: Context): MemoryCache =
    MemoryCache.Builder()
        .also {
            // Sizes the cache from the memory available through the context, using Coil's default
            // percentage; strong references keep cached entries reachable.
            it.maxSizePercent(context)
            it.strongReferencesEnabled(true)
        }
        .build()

@Composable
internal fun renderNavBar(
    navState: NavigationUiModel
) {
    // The spacer is full width but zero height, so it adds no space above the bottom bar.
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(0.dp)
            .clearAndSetSemantics {
                // Hidden from accessibility services.
            },
    )
    // The alert bar slot shows the offline text from the same navigation model.
    BottomBar(
        tabs = navState.tabs,
        navBar = ComposableSingletons.tabBarContent,
        alertBar = { renderTitle(navState) }
    )
}

@Composable
private fun renderTitle(navState: NavigationUiModel) =
    AlertBar(
        text = navState.offlineTextUiModel,
    )

@Composable
internal fun renderSizedContent(
    navState: NavigationUiModel,
    onBack: () -> Unit,
    padding: Dp,
) = MainContent(
    Modifier
        .then(getMainContentWindowInsetModifier(padding))
        .fillMaxSize()
        .semantics {
            // Traversal index orders this node against its siblings for accessibility; higher
            // values are visited later.
            traversalIndex = ProgressLevel.MAX.value
        },
    navState = navState,
    onBack = onBack,

    )


@Composable
internal fun renderConditionalContent(
    navState: NavigationUiModel,
    padding: Dp,
) {
    // When showPlayer is false the slot emits nothing, so the layout's player list is empty and
    // nothing is placed at z-index 2.
    if (navState.showPlayer) {
        Box(
            Modifier.fillMaxSize(),
            Alignment.BottomCenter
        ) {
            PlayerView(padding)
        }
    }
}

@Composable
internal fun renderPlayerContent(
    message: Overlay,
    snackbarHostState: CompatSnackbarHostState,
    dialogHostState: DialogHostState,
    padding: Dp
) = MessagePusher(
    message = message,
    snackbarHostState = snackbarHostState,
    dialogHostState = dialogHostState,
    padding = padding.value,
)
