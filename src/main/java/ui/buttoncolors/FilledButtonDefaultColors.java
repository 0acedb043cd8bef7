/*
 * Gives the border, container and content colors of the filled-button variant whose toString is
 * "Default" as composable getters. Each getter picks a shared dark or light color from isDarkTheme
 * inside a per-branch replace group. Compared with FilledButtonActiveColors, the border choice is
 * the same, while the container and content choices are swapped against the theme. Each getter
 * must run during composition with the current Composer, and its start and end group calls must
 * stay paired.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class FilledButtonDefaultColors {
    public static final FilledButtonDefaultColors Instance = new FilledButtonDefaultColors();

    private FilledButtonDefaultColors() {
    }

    public final long getBorder(boolean isDarkTheme, Composer composer, int changed) {
        long darkStrokeColor;
        // Opens this getter's outer group. The endReplaceGroup just before the return closes it
        // whichever branch ran.
        composer.startReplaceGroup(-659090869);
        // Tracing is optional: traceEventStart and traceEventEnd share the same isTraceInProgress
        // guard, so they always pair up. The changed mask goes only to the trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-659090869, changed, -1, "com.talviren.view.common.widgets.button.internal.FilledButtonColors.Default.getBorder (ButtonColors.kt:129)");
        }
        // Border follows the theme: darkStrokeColor when dark and lightStrokeColor when light.
        if (isDarkTheme) {
            composer.startReplaceGroup(560423928);
            darkStrokeColor = ButtonColorsKt.darkStrokeColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(560473559);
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
        long lightBackgroundColor;
        composer.startReplaceGroup(-1545397232);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1545397232, changed, -1, "com.talviren.view.common.widgets.button.internal.FilledButtonColors.Default.getContainer (ButtonColors.kt:122)");
        }
        // Container runs against the theme: lightBackgroundColor when dark and darkBackgroundColor
        // when light. The local keeps whichever value was picked.
        if (isDarkTheme) {
            composer.startReplaceGroup(-314122046);
            lightBackgroundColor = ButtonColorsKt.lightBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-314067517);
            lightBackgroundColor = ButtonColorsKt.darkBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return lightBackgroundColor;
    }

    public final long getContent(boolean isDarkTheme, Composer composer, int changed) {
        long darkContentColor;
        composer.startReplaceGroup(-1466450936);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1466450936, changed, -1, "com.talviren.view.common.widgets.button.internal.FilledButtonColors.Default.getContent (ButtonColors.kt:115)");
        }
        // Content follows the theme: darkContentColor when dark and lightContentColor when light.
        // Distinct nested group keys let recomposition tell the branches apart when isDarkTheme
        // changes.
        if (isDarkTheme) {
            composer.startReplaceGroup(-1495040594);
            darkContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1494989971);
            darkContentColor = ButtonColorsKt.lightContentColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return darkContentColor;
    }

    /**
     * Every instance of this class is equal to every other, which is consistent with the constant
     * hash and the single private-constructed Instance.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilledButtonDefaultColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1610140598;
    }

    @Override
    public String toString() {
        return "Default";
    }
}
