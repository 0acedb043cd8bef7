/*
 * Renders an onboarding description as one centered Text in the theme's body typography. Its color
 * is the value of the background entry from the design system's color set.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.theming.typography.talviRenTypography

@Composable
fun OnboardingDescription(
    description: String,
) {
    Text(
        text = description,
        color = MaterialTheme.getRfColors().background.value,
        textAlign = TextAlign.Center,
        style = MaterialTheme.talviRenTypography.body,
    )
}
