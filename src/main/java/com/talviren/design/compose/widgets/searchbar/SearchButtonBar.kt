/*
 * Draws a tappable, outlined, rounded bar that looks like a search field, with a search icon and
 * the property's title side by side in a full-width Surface. Tapping the surface and using the
 * accessibility click action both call searchBarProperty.onClickTracker, and no text is entered
 * here. The whole subtree's semantics are replaced by one button node that carries a localized
 * description, so the icon and title are not read separately.
 */
package com.talviren.design.compose.widgets.searchbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.shape.rfShape
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography

@Composable
internal fun SearchButtonBar(
    searchBarProperty: SearchBarProperty,
    modifier: Modifier = Modifier,
) {
    // The string is read outside the semantics block because stringResource is composable and the
    // semantics lambda is not.
    val description = stringResource(id = R.string.search_button_content_desc)
    Surface(
        onClick = { searchBarProperty.onClickTracker.invoke() },
        modifier = modifier
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.Button
                // This declares a click action so the node is exposed as actionable. The lambda
                // runs onClickTracker and returns true.
                onClick(label = null) {
                    searchBarProperty.onClickTracker.invoke()
                    true
                }
            }
            .fillMaxWidth(),
        shape = MaterialTheme.rfShape.rounded,
        border = BorderStroke(2.dp, MaterialTheme.rfColors.neutral.border),
    ) {
        // Row spacing and horizontal padding share the large spacing token, while vertical padding
        // uses small.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.large),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.rfSpacing.large, MaterialTheme.rfSpacing.small),
        ) {
            // A null description keeps the icon decorative, and the cleared semantics above would
            // hide it anyway.
            Icon(
                painter = painterResource(id = R.drawable.vd_search_stroked),
                contentDescription = null,
                tint = MaterialTheme.rfColors.neutral.content,
            )
            // The title shares the neutral content colour with the icon. It is shown on screen but
            // not announced, because child semantics are cleared.
            Text(
                text = searchBarProperty.title,
                color = MaterialTheme.rfColors.neutral.content,
                style = MaterialTheme.rfTypography.body,
            )
        }
    }
}
