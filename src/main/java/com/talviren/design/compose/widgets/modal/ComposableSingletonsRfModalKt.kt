/*
 * Keeps one shared composable lambda that draws the modal's close icon, tinted with the theme's
 * icon content color and given a localized accessibility description.
 */
package com.talviren.design.compose.widgets.modal

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.getRfColors

/**
 * As an object, it holds the lambda once, so every caller reuses the same instance.
 */
internal object ComposableSingletonsRfModalKt {
    // Close icon shown in the modal's close button.
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.vd_close),
            contentDescription = stringResource(R.string.modal_close_button_content_description),
            tint = MaterialTheme.getRfColors().content.icon,
        )
    }
}
