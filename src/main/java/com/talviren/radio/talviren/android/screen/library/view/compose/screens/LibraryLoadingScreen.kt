/*
 * Fills the available space with an empty surface in the theme's primary background colour, which
 * LibraryScreen shows while the model is Loading.
 */
package com.talviren.radio.talviren.android.screen.library.view.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.colors.getRfColors

@Composable
fun LibraryLoadingScreen(
    modifier: Modifier = Modifier,
) = Surface(
    modifier = modifier.fillMaxSize(),
    color = MaterialTheme.getRfColors().backgrounds.primary,
    content = { }
)
