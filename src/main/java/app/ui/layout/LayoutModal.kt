/*
 * Displays layout UI models inside modals, either floating at three quarters of the screen height
 * or covering the full screen. LayoutModal owns a coroutine scope tied to the dialog and obtains
 * its presenter from Koin with that scope. It then collects the presenter's state and hands it to
 * LayoutModalContent inside a platform Dialog. The floating and full variants provide
 * LocalLayoutType before drawing, and getDefaultFullModalTopBar reads that value to choose a
 * cancel or close bar. The full variant reveals a floating close button only after LayoutContent
 * reports a scroll value of true.
 */
package app.ui.layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.layout2.LayoutPresenter2
import app.ui.model.DialogModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass
import view.theme.breakpoint.Orientation
import view.theme.breakpoint.getRfBreakpoint
import button.ButtonContent
import app.builder.ButtonSize
import button.ButtonUiModel
import effects.ModalBackdrop
import app.theme.space.LayoutType
import app.theme.space.LocalLayoutType
import loading2.Loading
import app.ui.model.ActionList
import app.ui.model.buildCancelBar
import app.ui.model.buildCloseBar
import app.ui.model.ButtonStyle
import app.ui.model.DefaultStateFactory
import app.ui.model.ImageUiModel
import app.ui.model.Labeled
import app.ui.model.LayoutUiModel
import app.ui.model.TopBarUiModel
import app.shape.rfShape
import app.theme.space.rfSpace
import app.layout.tabs.LayoutContent
import theme.appColors
import topbar.AppTopBar
import app.widgets.button.RfButton

/**
 * Shows the dialog's layout in a modal. Its presenter [T] is built by Koin with its own coroutine
 * scope, cancelled when the modal leaves the composition.
 */
@Composable
internal inline fun <reified T : LayoutPresenter2> LayoutModal(dialog: DialogModel) =
    LayoutModal(dialog, T::class)

/**
 * Every piece is keyed in a chain: a new dialog gives a new scope, and that new scope gives a new
 * presenter. The scope is created first because the presenter receives it as its Koin parameter.
 */
@Composable
internal fun LayoutModal(dialog: DialogModel, type: KClass<out LayoutPresenter2>) {
    val koin = getKoin()
    val scope = remember(dialog) { MainScope() }
    // Runs when the scope leaves the composition or is replaced, so work launched by the previous
    // presenter stops.
    DisposableEffect(scope) { onDispose { scope.cancel() } }
    // The qualifier is null, and the only parameter passed to the definition is the scope.
    val presenter = remember(scope) { koin.get<LayoutPresenter2>(type, null) { parametersOf(scope) } }
    val state = presenter.state.collectAsState().value
    // Turning off the platform default width lets the content span the whole window. Dismiss
    // requests are forwarded to dialog.dismiss through Modal.
    Modal(DialogProperties(usePlatformDefaultWidth = false), dialog.dismiss) {
        // LayoutModalContent returns a composable lambda, which is invoked here at once.
        LayoutModalContent(dialog, state)()
    }
}

/**
 * Filled close button shown on top of a modal.
 */
@Composable
fun FloatingModalCloseButton(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val buttonUiModel = ButtonUiModel(
        action = createCloseAction(onDismiss),
        style = ButtonStyle.FILLED,
        content = ButtonContent.Icon(ImageUiModel.Resource("ic_cross.xml", null)),
        size = ButtonSize.L,
    )
    RfButton(
        uiModel = buttonUiModel,
        modifier = modifier,
    )
}

/**
 * The label is the accessible text of the close action; onClick simply forwards to the given
 * callback.
 */
private fun createCloseAction(onClose: () -> Unit): Labeled = object : Labeled {
    // The same fixed label is used for both the floating button and the top bar close actions.
    override fun getLabel(): String = "Fermer la boîte de dialogue"
    override fun onClick() = onClose()
}

/**
 * The clickable is chained before the padding, so the padded margin around the content also
 * dismisses the modal.
 */
@Composable
internal fun FloatingModalContent(layoutUiModel: LayoutUiModel, onDismiss: () -> Unit) {
    // Children read LocalLayoutType to choose their presentation; getDefaultFullModalTopBar, for
    // example, picks its bar from this value.
    CompositionLocalProvider(
        LocalLayoutType provides LayoutType.MODAL
    ) {
        // Tapping anywhere around the content dismisses the modal
        val modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onDismiss)
        val spacing = MaterialTheme.rfSpace
        val padding = modifier.padding(spacing.layoutSpacings.contentHorizontal)
        when (MaterialTheme.getRfBreakpoint().orientation) {
            Orientation.Landscape -> Row(
                modifier = padding,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The content is weighted and the close button is not, so the Row measures the
                // button first and gives the content the remaining width. The content gets 75% of
                // the available height, for example 600 of 800 dp.
                FloatingModalLayoutContent(
                    layoutUiModel,
                    onDismiss,
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(0.75f)
                )
            }

            Orientation.Portrait -> Column(
                modifier = padding,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In a Column, the close button follows the content below it, and the centered
                // arrangement keeps both as a group in the middle.
                FloatingModalLayoutContent(
                    layoutUiModel,
                    onDismiss,
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.75f)
                )
            }
        }
    }
}

/**
 * Emits the content and the button with no wrapping container, so the caller's Row or Column
 * decides how they are placed relative to each other.
 */
@Composable
private fun FloatingModalLayoutContent(
    layoutUiModel: LayoutUiModel,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = MaterialTheme.rfShape
    LayoutContent(
        layoutUiModel = layoutUiModel,
        modifier = modifier.clip(shape.large),
        loadingIndicator = { Loading(modifier) }
    )
    FloatingModalCloseButton(
        onDismiss = onDismiss, modifier = Modifier.padding(MaterialTheme.rfSpace.small4)
    )
}

/**
 * Callers may pass their own showCloseButton state to observe or preset it; otherwise a remembered
 * state starting at false is used.
 */
@Composable
internal fun FullModalContent(
    layoutUiModel: LayoutUiModel,
    layoutType: LayoutType = LayoutType.MODAL_FULL,
    showCloseButton: MutableState<Boolean> = remember { mutableStateOf(false) },
    onDismiss: () -> Unit = {}
) {
    // Emitted outside the CompositionLocalProvider below, so it sees the caller's LocalLayoutType
    // rather than layoutType.
    ModalBackdrop(1f)

    CompositionLocalProvider(
        LocalLayoutType provides layoutType
    ) {
        val colors = MaterialTheme.appColors
        Box(
            modifier = Modifier
                .background(color = colors.background.page)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The Column fills the Box, so the close button aligned at BottomCenter overlays the
            // bottom of the content instead of taking space from it.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LayoutFullModalHeader(onDismiss, layoutUiModel)
                LayoutContent(
                    layoutUiModel = layoutUiModel,
                    modifier = Modifier,
                    onScroll = { showCloseButton.value = it },
                )
            }
            if (showCloseButton.value) {
                FloatingModalCloseButton(
                    onDismiss = onDismiss,
                    modifier = Modifier
                        .padding(bottom = MaterialTheme.rfSpace.layoutSpacings.section),
                )
            }
        }
    }
}

@Composable
fun LayoutFullModalHeader(onDismiss: () -> Unit, layoutUiModel: LayoutUiModel) {
    // A ContentLayout without a header gets no top bar at all. EmptyLayout and SlotLayout always
    // get the default bar with no content and the default menu.
    when (layoutUiModel) {
        is LayoutUiModel.ContentLayout -> {
            val topBarUiModel = layoutUiModel.content.header
            if (topBarUiModel != null) {
                getDefaultFullModalTopBar(
                    onDismiss = onDismiss,
                    topBarUiModel.topBarUiModel.content,
                    topBarUiModel.topBarUiModel.menu
                )
            }
        }

        is LayoutUiModel.EmptyLayout,
        is LayoutUiModel.SlotLayout -> {
            getDefaultFullModalTopBar(onDismiss = onDismiss)
        }
    }
}

@Composable
private fun Modal(
    properties: DialogProperties,
    labeled: Labeled,
    content: @Composable () -> Unit
) {
    // Remembering keyed on labeled gives Dialog the same callback instance across recompositions
    // until a different Labeled is passed.
    val onDismiss = remember(labeled) { labeled::onClick }

    Dialog(
        onDismissRequest = onDismiss, properties = properties
    ) {
        content()
    }
}

@Composable
private fun getDefaultFullModalTopBar(
    onDismiss: () -> Unit,
    content: TopBarUiModel.TopBarContent = TopBarUiModel.TopBarContent.None,
    @Suppress("UNCHECKED_CAST") menu: ActionList<ButtonUiModel> = DefaultStateFactory.create() as ActionList<ButtonUiModel>
) {
    val closeAction = createCloseAction(onDismiss)
    val layoutType = LocalLayoutType.current
    // Only EDITION produces a cancel bar; every other layout type, MODAL and MODAL_FULL included,
    // produces a close bar. Both bars trigger the same close action.
    val defaultTopBar = when (layoutType) {
        LayoutType.EDITION -> buildCancelBar(closeAction)
        else -> buildCloseBar(closeAction)
    }
    AppTopBar(TopBarUiModel(defaultTopBar, content, menu))
}
