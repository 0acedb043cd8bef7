/*
 * Draws the library's podcast section header: a label on the left and a sort button pushed to the
 * right end, all wrapped in LibraryItemVisibilityAnimation. A tap runs the model's sort action and
 * sets a local expanded flag, which swaps the static icon for an animated vector painter that
 * plays toward its end state. A coroutine in the composable's scope clears the flag after the
 * animation's total duration, so the static icon returns.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.widgets

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.talviren.radio.talviren.android.screen.library.presentation.model.LibraryUiModel
import com.talviren.design.compose.theming.button.getRfButtonSizing
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.space.getRfSpacing
import com.talviren.design.compose.theming.typography.getRfTypography
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.design.compose.widgets.button.shared.ButtonStyle
import com.talviren.radio.talviren.android.R
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LibraryPodcastSectionHeader(
    uiModel: LibraryUiModel.PodcastSectionHeaderUiModel,
    modifier: Modifier = Modifier,
) {
    // Starts false, so the static icon shows first. It both picks the painter and serves as the
    // animated painter's atEnd target, so setting it true starts the animation.
    var expanded by remember { mutableStateOf(false) }
    // The scope is tied to this composable, so a pending reset is cancelled if the header leaves
    // the composition.
    val scope = rememberCoroutineScope()
    // Read from the same drawable the icon animates and converted to Long for delay. For example,
    // a 300 ms animation keeps expanded true for 300 ms after a tap.
    val animation =
        AnimatedImageVector.animatedVectorResource(id = R.drawable.avd_list_down).totalDuration.toLong()

    LibraryItemVisibilityAnimation {
        Row(
            modifier = modifier.padding(vertical = MaterialTheme.getRfSpacing().medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The label text comes from a string resource, not from uiModel.
            Text(
                text = stringResource(R.string.library_favorite_shows_subscribe_header_shows_label),
                style = MaterialTheme.getRfTypography().sectionHeader,
                color = MaterialTheme.getRfColors().content.primary,
            )

            // The weighted spacer takes all leftover width, so the button sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))

            // Each tap launches its own reset. If a second tap lands at 100 ms, the flag is
            // already true, and the first tap's reset still clears it at 300 ms.
            RfButton(
                onClick = {
                    uiModel.sortAction.execute()
                    expanded = true
                    // Back to the static icon once the animation has played
                    scope.launch {
                        delay(animation)
                        expanded = false
                    }
                },
                accessibilityLabel = stringResource(id = R.string.library_sort_button_content_desc),
                colors = ButtonColors.ByType(ButtonType.PRIMARY),
                size = MaterialTheme.getRfButtonSizing().small,
                style = ButtonStyle.BLANKED,
                content = {
                    val animatedPainter = rememberAnimatedVectorPainter(
                        AnimatedImageVector.animatedVectorResource(R.drawable.avd_list_down),
                        expanded,
                    )
                    val staticPainter = painterResource(id = R.drawable.vd_list_down)
                    Icon(
                        painter = if (expanded) animatedPainter else staticPainter,
                        contentDescription = stringResource(id = R.string.library_sort_button_content_desc),
                    )
                },
            )
        }
    }
}
