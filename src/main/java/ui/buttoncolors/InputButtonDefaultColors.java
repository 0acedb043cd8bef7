/*
 * Gives the border, container and content colors of the input-button variant whose toString is
 * "Default" as composable getters. Each getter picks a dark or light shared color from isDarkTheme
 * inside a nested replace group. Border and container follow the theme, while content runs against
 * it. Compared with InputButtonActiveColors, the container and content choices are swapped. The
 * getters must be called during composition with the current Composer.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class InputButtonDefaultColors {
    public static final InputButtonDefaultColors Instance = new InputButtonDefaultColors();

    private InputButtonDefaultColors() {
    }

    public final long getBorder(boolean isDarkTheme, Composer composer, int changed) {
        long darkStrokeColor;
        // Opens the outer group for this getter. The endReplaceGroup before the return closes it
        // on both branches, so the group stack stays balanced.
        composer.startReplaceGroup(82770997);
        // The trace start is paired with the guarded end below, and both fire only while tracing
        // is active. The changed mask feeds only the trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(82770997, changed, -1, "com.talviren.view.common.widgets.button.internal.InputButtonColors.Default.getBorder (ButtonColors.kt:180)");
        }
        // Border follows the theme: darkStrokeColor when dark and lightStrokeColor when light.
        if (isDarkTheme) {
            composer.startReplaceGroup(-1969439402);
            darkStrokeColor = ButtonColorsKt.darkStrokeColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1969389771);
            darkStrokeColor = ButtonColorsKt.lightStrokeColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return darkStrokeColor;
    }

    public final long getContainer(boolean isDarkTheme, Composer composer, int changed) {
        long darkBackgroundColor;
        composer.startReplaceGroup(-1192745520);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1192745520, changed, -1, "com.talviren.view.common.widgets.button.internal.InputButtonColors.Default.getContainer (ButtonColors.kt:173)");
        }
        // Container follows the theme too: darkBackgroundColor when dark and lightBackgroundColor
        // when light.
        if (isDarkTheme) {
            composer.startReplaceGroup(-94607995);
            darkBackgroundColor = ButtonColorsKt.darkBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-94554396);
            darkBackgroundColor = ButtonColorsKt.lightBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return darkBackgroundColor;
    }

    public final long getContent(boolean isDarkTheme, Composer composer, int changed) {
        long darkContentColor;
        composer.startReplaceGroup(195274456);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(195274456, changed, -1, "com.talviren.view.common.widgets.button.internal.InputButtonColors.Default.getContent (ButtonColors.kt:166)");
        }
        // Content runs against the theme: lightContentColor when dark and darkContentColor when
        // light. The local holds whichever was picked, and distinct nested keys let the composer
        // tell the branches apart.
        if (isDarkTheme) {
            composer.startReplaceGroup(1643934511);
            darkContentColor = ButtonColorsKt.lightContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1643986064);
            darkContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return darkContentColor;
    }

    /**
     * All instances compare equal; the private constructor leaves Instance as the only one, and
     * the hash below is constant to match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputButtonDefaultColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -224422996;
    }

    @Override
    public String toString() {
        return "Default";
    }
}
