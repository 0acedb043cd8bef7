/*
 * Shows an onboarding page title as centred text that fills the available width, in the design
 * system's title style and primary text colour.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.typography.getRfTypography

@Composable
fun OnboardingTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth is chained after the caller's modifier, so TextAlign.Center centres the title
    // across the full width rather than within the text's own width.
    Text(
        text = title,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.getRfColors().textColors.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.getRfTypography().title,
    )
}
