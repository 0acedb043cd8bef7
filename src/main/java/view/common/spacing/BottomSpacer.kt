/*
 * Ends a screen with an empty gap whose height comes from the theme's spacing, so every screen
 * finishes with the same margin.
 */
package view.common.spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.space.RfSpacing

/**
 * Closes a screen with the layout's bottom spacing, so the end of its content is not hidden under
 * what is drawn over the bottom edge.
 */
@Composable
fun BottomSpacer(spacing: RfSpacing, modifier: Modifier = Modifier) {
    // The gap's height is the section value of the layout spacings.
    Spacer(modifier.height(spacing.layoutSpacings.section))
}
