/*
 * Renders a bottom navigation bar from a list of tab models, drawing one item per tab. Each item's
 * icon comes from drawTabIcon, and its label size comes from resolveNavBarLabelSize according to
 * the window-width breakpoint. Clicks go to each tab's own select handler, and an empty list
 * renders a zero-height spacer instead of a bar.
 */
package app.shell

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import view.theme.breakpoint.BreakpointWidth
import view.theme.breakpoint.getRfBreakpoint
import theme.appColors
import widgets.resolveIcon
import app.ui.model.ImageUiModel
import app.ui.model.TabUiModel
import app.theme.typography.rfFontStyle

import org.jetbrains.compose.resources.painterResource

/**
 * Selection is read from each tab's selected flag, not held here, so callers must pass updated
 * tabs to move the highlight.
 */
@Composable
fun NavigationBar(
    tabs: List<TabUiModel>,
    modifier: Modifier = Modifier
) {
    if (tabs.isEmpty()) {
        // Without tabs only an empty placeholder without semantics remains.
        Spacer(
            modifier
                .fillMaxWidth()
                .height(0.dp)
                .clearAndSetSemantics { }
        )
    } else {
        // Default window insets let the bar pad itself clear of the system bars.
        NavigationBar(
            modifier = modifier,
            containerColor = MaterialTheme.appColors.background.primary,
            windowInsets = NavigationBarDefaults.windowInsets
        ) {
            // Items follow list order, and duplicate entries each render as separate items.
            for (tab in tabs) {
                // The label is kept to one line with an ellipsis, so long titles cannot make the
                // bar taller.
                NavigationBarItem(
                    selected = tab.selected,
                    onClick = tab.select::onClick,
                    icon = { drawTabIcon(tab.image) },
                    label = {
                        Text(
                            text = tab.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.rfFontStyle.label2.copy(
                                fontSize = resolveNavBarLabelSize()
                            )
                        )
                    }
                )
            }
        }
    }
}

@Composable
internal fun drawTabIcon(tab: ImageUiModel.Resource) {
    // The path goes through resolveIcon before the painter is loaded, and contentDescription
    // becomes the icon's accessibility label.
    Icon(
        painterResource(resolveIcon(tab.path)),
        tab.contentDescription
    )
}

/**
 * The when has no else branch, so every breakpoint must be listed. For example, a Compact window
 * gives 9.sp and an XLarge window gives 12.sp.
 */
@Composable
internal fun resolveNavBarLabelSize(): TextUnit =
    when (MaterialTheme.getRfBreakpoint().windowWidth) {
        BreakpointWidth.Compact -> 9.sp
        BreakpointWidth.Medium -> 10.sp
        BreakpointWidth.Regular, BreakpointWidth.Large, BreakpointWidth.XLarge ->
            12.sp
    }
