package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider above it, reading this local gives light colors, even in a dark theme.
 */
val LocalRfColors: ProvidableCompositionLocal<ComponentColors> =
    compositionLocalOf { defaultRfColors() }

private fun defaultRfColors(): ComponentColors {
    return ComponentColors.LightComponentColors()
}

/**
 * Reads the nearest provided value, so it follows whatever LocalRfColors provides.
 */
val MaterialTheme.rfColors: ComponentColors
    @Composable
    @ReadOnlyComposable
    get() = LocalRfColors.current

/** The name most callers read the component colors by; the same value as rfColors. */
val MaterialTheme.appColors: ComponentColors
    @Composable
    @ReadOnlyComposable
    get() = LocalRfColors.current

/** True when the provided component colors are the dark ones. */
val MaterialTheme.isDarkTheme: Boolean
    @Composable
    @ReadOnlyComposable
    get() = LocalRfColors.current is ComponentColors.DarkComponentColors
