/*
 * Keeps one shared composable lambda that draws the detailed play button's checkmark icon, tinted
 * with the theme's player checkmark color.
 */
package com.talviren.design.compose.widgets.playbutton

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.getRfColors

/**
 * The null content description keeps the icon out of accessibility announcements, and fillMaxSize
 * stretches it over all the space its parent gives.
 */
internal object ComposableSingletonsDetailedPlayButtonKt {
    // Checkmark icon filling the play button.
    val checkmarkIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.vd_checkmark_checked),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = MaterialTheme.getRfColors().player.checkmark,
        )
    }
}
