/*
 * Gives the border, container and content colors of the input-button variant whose toString is
 * "Active" as composable getters. Each getter selects a dark or light shared color from
 * isDarkTheme inside a nested replace group. Border follows the theme, while container and content
 * run against it. These container and content choices are the reverse of InputButtonDefaultColors,
 * and the border choice is the same. Calls must come from composition with the current Composer.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class InputButtonActiveColors {
    public static final InputButtonActiveColors Instance = new InputButtonActiveColors();

    private InputButtonActiveColors() {
    }

    public final long getBorder(boolean isDarkTheme, Composer composer, int changed) {
        long darkStrokeColor;
        // Fixed outer group key for this getter. Every path reaches the closing endReplaceGroup,
        // which keeps the composer's group stack balanced.
        composer.startReplaceGroup(1728574884);
        // Trace start and end sit behind the same isTraceInProgress check, so they stay paired.
        // The changed mask is used only here.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1728574884, changed, -1, "com.talviren.view.common.widgets.button.internal.InputButtonColors.Active.getBorder (ButtonColors.kt:204)");
        }
        // Border follows the theme: darkStrokeColor for dark and lightStrokeColor for light.
        if (isDarkTheme) {
            composer.startReplaceGroup(-48152345);
            darkStrokeColor = ButtonColorsKt.darkStrokeColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-48102714);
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
        composer.startReplaceGroup(717597865);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(717597865, changed, -1, "com.talviren.view.common.widgets.button.internal.InputButtonColors.Active.getContainer (ButtonColors.kt:197)");
        }
        // Container is crossed against the theme: lightBackgroundColor for dark and
        // darkBackgroundColor for light. The local holds either one.
        if (isDarkTheme) {
            composer.startReplaceGroup(441611251);
            lightBackgroundColor = ButtonColorsKt.lightBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(441665780);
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
        composer.startReplaceGroup(-1315837279);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1315837279, changed, -1, "com.talviren.view.common.widgets.button.internal.InputButtonColors.Active.getContent (ButtonColors.kt:190)");
        }
        // Content is crossed the same way: darkContentColor for dark and lightContentColor for
        // light. Separate branch keys let the composer tell the paths apart when the theme flips.
        if (isDarkTheme) {
            composer.startReplaceGroup(1055185183);
            darkContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1055235806);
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
     * Any instance of this class equals any other. With a private constructor only Instance
     * exists, and the constant hash keeps hashCode consistent with equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputButtonActiveColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -925833157;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
