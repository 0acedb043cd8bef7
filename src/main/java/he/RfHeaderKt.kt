package he

import Gd.asBrush
import Kd.isDark
import Od.rfColors
import Rd.StatusBarAppearance
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import app.ui.model.CoverUiModel
import app.ui.model.HeaderBottomUiModel
import header.HeaderContent
import header.HeaderTop
import app.header.CollapsingHeader
import app.header.HeaderCover
import kc.ContentTheme
import topbar.RfQueryTopBar
import topbar.RfTopBar
import topbar.rfTopBarColors
import app.accessibility.TraversalPriority
import unnamed.isDarkTheme
import kotlin.math.abs

private val headerHeight = 52.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RfHeader(
    uiModel: CoverUiModel,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    onBlock: (Float) -> Unit = { },
) {
    when (uiModel) {
        is CoverUiModel.Default -> Header(
            uiModel = uiModel,
            scrollBehavior = scrollBehavior,
            onBlock = onBlock,
            topBar = {
                if (uiModel.header?.title != null) {
                    // A header with a title uses the see-through bar, kept fully opaque at the
                    // top. Without a title, the plain bar is used.
                    TransparentNavigationBar(uiModel, true, scrollBehavior)
                } else {
                    RfTopBar(uiModel.topBar)
                }
            },
            modifier = modifier,
        )

        is CoverUiModel.Cover -> Header(
            uiModel = uiModel,
            scrollBehavior = scrollBehavior,
            onBlock = onBlock,
            topBar = {
                TransparentNavigationBar(uiModel, false, scrollBehavior)
            },
            topCover = {
                HeaderCover(
                    uiModel.layout,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            },
            modifier = modifier,
        )

        is CoverUiModel.Query -> Header(
            uiModel = uiModel,
            scrollBehavior = scrollBehavior,
            onBlock = onBlock,
            topBar = {
                RfQueryTopBar(uiModel)
            },
            modifier = modifier,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Header(
    uiModel: CoverUiModel,
    scrollBehavior: TopAppBarScrollBehavior,
    onBlock: (Float) -> Unit,
    topBar: @Composable () -> Unit,
    topCover: @Composable (Float) -> Unit = { },
    modifier: Modifier = Modifier,
) {
    // The brush is painted behind the whole collapsing header. With no header model it stays
    // transparent.
    val brush: Brush = uiModel.header?.toBrush(uiModel is CoverUiModel.Cover, HeaderPosition.LAYOUT)
        ?: SolidColor(Color.Transparent)
    val behavior = uiModel.header?.behavior
    // Only a header with content can be collapsed by dragging.
    val isScrollable = uiModel.header?.content != null
    val headerModifier = modifier
        .draggableTopBar(isScrollable, scrollBehavior, onBlock)
        .semantics { traversalIndex = TraversalPriority.MAX.value }
    CollapsingHeader(
        scrollBehavior,
        topBar,
        topCover,
        {
            uiModel.header?.let { top ->
                HeaderTop(
                    top,
                    brush = top.toBrush(uiModel is CoverUiModel.Cover, HeaderPosition.TOP),
                    theme = contentTheme(top.background),
                )
            }
        },
        {
            uiModel.header?.let { content ->
                HeaderContent(
                    content,
                    content.toBrush(uiModel is CoverUiModel.Cover, HeaderPosition.CONTENT),
                    contentTheme(content.background),
                )
            }
        },
        headerModifier,
        brush,
        behavior,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TransparentNavigationBar(
    uiModel: CoverUiModel,
    goingUp: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
) {
    val height = with(LocalDensity.current) { headerHeight.toPx() }
    // Fades in as the collapsed part of the header reaches the bar height.
    val alpha by remember {
        // derivedStateOf reads the scroll state, so only an alpha change causes recomposition, not
        // every offset change.
        derivedStateOf {
            // A full collapse always shows the bar fully, even if the limit is smaller than the
            // bar height.
            if (scrollBehavior.state.collapsedFraction >= 1.0f) {
                1.0f
            } else {
                // Collapsed pixels (limit × fraction) are clamped to the bar height and divided by
                // it, giving 0..1. With a 52 dp bar at 2.0 density (104 px) and a limit of -300 at
                // fraction 0.2, 60 px gives an alpha of about 0.58.
                abs(
                    abs(
                        (abs(scrollBehavior.state.heightOffsetLimit) * scrollBehavior.state.collapsedFraction)
                            .coerceIn(0.0f..height)
                    ) / height
                )
            }
        }
    }
    // When goingUp is true the bar body stays opaque and only the bottom line fades with
    // scrolling.
    TransparentTopBar(uiModel, if (goingUp) 1.0f else alpha, alpha, modifier)
}

@Composable
private fun TransparentTopBar(
    uiModel: CoverUiModel,
    topBarAlpha: Float,
    bottomLineAlpha: Float,
    modifier: Modifier = Modifier,
) {
    val topBarDark = isTopBarDark(uiModel, topBarAlpha)
    // The status bar icons follow the same dark flag as the bar, so they stay readable over the
    // cover.
    StatusBarAppearance(topBarDark)
    RfTopBar(
        uiModel.topBar,
        rfTopBarColors(alpha = topBarAlpha),
        topBarDark,
        modifier,
        Modifier.alpha(bottomLineAlpha),
    )
}

@Composable
private fun isTopBarDark(uiModel: CoverUiModel, topBarAlpha: Float): Boolean = when (uiModel) {
    is CoverUiModel.Query, is CoverUiModel.Default -> MaterialTheme.isDarkTheme
    is CoverUiModel.Cover -> {
        // Cover layouts may force the bar colour while it is still partly transparent over the
        // cover. A Full layout is always treated as dark, and a Middle layout follows its
        // background theme. Null means the app theme is used.
        val forcedDark: Boolean? = when (val layout = uiModel.layout) {
            is CoverUiModel.CoverLayout.Full -> if (topBarAlpha < 1.0f) true else null
            is CoverUiModel.CoverLayout.Middle -> if (topBarAlpha < 1.0f) {
                layout.background?.theme?.let { isDark(it) }
            } else {
                null
            }
        }
        // Once the bar is opaque, or when no override applies, the bar follows the app theme.
        forcedDark ?: MaterialTheme.isDarkTheme
    }
}

@Composable
private fun HeaderBottomUiModel.toBrush(isDark: Boolean, position: HeaderPosition): Brush =
    when (val background = background) {
        is HeaderBottomUiModel.HeaderBackground.FullBackground -> when (position) {
            // A full background is painted once on the layout layer. The inner layers stay
            // transparent so they do not cover it.
            HeaderPosition.LAYOUT -> background.paintUiModel.asBrush()
            else -> SolidColor(Color.Transparent)
        }

        is HeaderBottomUiModel.HeaderBackground.GradientBackground -> getGradientPage(position)
        is HeaderBottomUiModel.HeaderBackground.NoBackground -> getNoneColor(isDark, this, position)
    }

@Composable
private fun getNoneColor(isDark: Boolean, ui: HeaderBottomUiModel, position: HeaderPosition): Brush =
    if (ui.content == null && ui.behavior != HeaderBottomUiModel.HeaderBehavior.ELEVATED) {
        SolidColor(Color.Transparent)
    } else {
        when (position) {
            HeaderPosition.LAYOUT -> if (isDark) {
                SolidColor(MaterialTheme.rfColors.background.dark)
            } else {
                SolidColor(pageBackground)
            }

            else -> SolidColor(Color.Transparent)
        }
    }

@Composable
private fun getGradientPage(position: HeaderPosition): Brush = when (position) {
    HeaderPosition.LAYOUT -> SolidColor(Color.Transparent)
    HeaderPosition.TOP -> SolidColor(pageBackground)
    HeaderPosition.CONTENT -> pageGradient
}

private val pageBackground: Color
    @Composable get() = MaterialTheme.rfColors.background.primary

private val pageGradient: Brush
    /**
     * Three solid stops hold the full colour through the first half of the height. It then fades
     * to half alpha and to fully transparent at the bottom.
     */
    @Composable get() = Brush.verticalGradient(
        listOf(
            pageBackground,
            pageBackground,
            pageBackground,
            pageBackground.copy(alpha = 0.5f),
            pageBackground.copy(alpha = 0.0f),
        )
    )

/**
 * Only a full background brings its own content theme. Other backgrounds use SETTINGS.
 */
private fun contentTheme(background: HeaderBottomUiModel.HeaderBackground): ContentTheme = when (background) {
    is HeaderBottomUiModel.HeaderBackground.FullBackground -> background.paintUiModel.theme
    is HeaderBottomUiModel.HeaderBackground.GradientBackground,
    is HeaderBottomUiModel.HeaderBackground.NoBackground -> ContentTheme.SETTINGS
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Modifier.draggableTopBar(
    isSnap: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    onBlock: (Float) -> Unit,
): Modifier =
    if (isSnap && scrollBehavior.state.heightOffset != scrollBehavior.state.heightOffsetLimit) {
        // The nested scroll connection comes before draggable, so list scrolling and direct drags
        // on the header both move the same heightOffset.
        nestedScroll(scrollBehavior.nestedScrollConnection)
            .draggable(
                state = rememberDraggableState { dragged ->
                    scrollBehavior.state.heightOffset += dragged
                },
                orientation = Orientation.Vertical,
                onDragStopped = { velocity ->
                    settleHeader(
                        scrollBehavior.state,
                        velocity,
                        scrollBehavior.flingAnimationSpec,
                        onBlock,
                    )
                },
            )
    } else {
        this
    }

// Flings the header offset; once it hits its limit the remaining velocity is handed to onBlock.
@OptIn(ExperimentalMaterial3Api::class)
private suspend fun settleHeader(
    state: TopAppBarState,
    initialVelocity: Float,
    decayAnimationSpec: DecayAnimationSpec<Float>?,
    onBlock: (Float) -> Unit,
) {
    // Flings of 1 px/s or less, or a missing decay spec, are ignored, so the header stays wherever
    // the drag left it.
    if (decayAnimationSpec != null && abs(initialVelocity) > 1.0f) {
        var lastValue = 0.0f
        AnimationState(initialValue = 0.0f, initialVelocity = initialVelocity)
            .animateDecay(decayAnimationSpec) {
                // The decay runs from 0, so each frame adds only the step since the last frame to
                // heightOffset; adding value itself would count earlier frames again.
                val delta = value - lastValue
                state.heightOffset += delta
                lastValue = value
                val remainingVelocity = velocity
                // Once the offset is clamped at its limit the header cannot move further, so the
                // rest of the fling is passed to onBlock instead of being lost.
                if (state.heightOffset == state.heightOffsetLimit) {
                    cancelAnimation()
                    onBlock(remainingVelocity)
                }
            }
    }
}
