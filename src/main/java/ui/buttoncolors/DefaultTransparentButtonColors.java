package ui.buttoncolors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

/**
 * Transparent style in the default state; it swaps the theme choice of container and content
 * against the active state.
 */
public final class DefaultTransparentButtonColors {
    public static final DefaultTransparentButtonColors INSTANCE = new DefaultTransparentButtonColors();

    private DefaultTransparentButtonColors() {
    }

    /**
     * Border is the same fixed Color constant in both themes.
     */
    public long getBorder(boolean darkTheme, Composer composer, int changed) {
        composer.y(2048717037);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2048717037, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Default.getBorder (ButtonColors.kt:282)");
        }
        long borderColor = Color.b.d();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return borderColor;
    }

    /**
     * Background follows the theme, dark in dark theme, and is then made 40% opaque.
     */
    public long getContainer(boolean darkTheme, Composer composer, int changed) {
        long darkBackgroundColor;
        composer.y(1983461960);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1983461960, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Default.getContainer (ButtonColors.kt:275)");
        }
        if (darkTheme) {
            composer.y(1674732173);
            darkBackgroundColor = ButtonColorTokens.darkBackgroundColor(composer, 0);
            composer.Q();
        } else {
            composer.y(1674785772);
            darkBackgroundColor = ButtonColorTokens.lightBackgroundColor(composer, 0);
            composer.Q();
        }
        // copy of the color with alpha 0.4, other channels left as they are
        long containerColor = Color.o(darkBackgroundColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return containerColor;
    }

    /**
     * Content is chosen against the theme: light content in dark theme, dark content otherwise.
     */
    public long getContent(boolean darkTheme, Composer composer, int changed) {
        long lightContentColor;
        composer.y(1002558800);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1002558800, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Default.getContent (ButtonColors.kt:268)");
        }
        if (darkTheme) {
            composer.y(911000119);
            lightContentColor = ButtonColorTokens.lightContentColor(composer, 0);
            composer.Q();
        } else {
            composer.y(911051672);
            lightContentColor = ButtonColorTokens.darkContentColor(composer, 0);
            composer.Q();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return lightContentColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Stateless, so any instance equals any other.
        return (obj instanceof DefaultTransparentButtonColors) && true;
    }

    @Override
    public int hashCode() {
        return 362649460;
    }

    @Override
    public String toString() {
        return "Default";
    }
}
