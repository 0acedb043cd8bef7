/*
 * Gives the border, container and content colors of the filled-button variant whose toString is
 * "Active" as composable getters. Each getter chooses between a dark and a light shared color from
 * the isDarkTheme flag. Every getter opens a replace group, may start a trace event, branches into
 * a nested group per theme, then closes everything in reverse order, so it must be called during
 * composition with the current Composer. Instance is the only object because the constructor is
 * private.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class FilledButtonActiveColors {
    public static final FilledButtonActiveColors Instance = new FilledButtonActiveColors();

    private FilledButtonActiveColors() {
    }

    public final long getBorder(boolean isDarkTheme, Composer composer, int changed) {
        long darkStrokeColor;
        // The outer group key is fixed for this getter. The endReplaceGroup before the return
        // closes it on both branches, which keeps the composer's group stack balanced.
        composer.startReplaceGroup(-1178777924);
        // The changed mask is forwarded only to the trace event, and only while tracing runs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1178777924, changed, -1, "com.talviren.view.common.widgets.button.internal.FilledButtonColors.Active.getBorder (ButtonColors.kt:153)");
        }
        // Border follows the theme directly: dark theme gets darkStrokeColor and light theme gets
        // lightStrokeColor. The local keeps whichever value the branch chose.
        if (isDarkTheme) {
            composer.startReplaceGroup(-522012891);
            darkStrokeColor = ButtonColorsKt.darkStrokeColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-521963260);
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
        composer.startReplaceGroup(1840672855);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1840672855, changed, -1, "com.talviren.view.common.widgets.button.internal.FilledButtonColors.Active.getContainer (ButtonColors.kt:146)");
        }
        // Container also follows the theme: darkBackgroundColor for dark and lightBackgroundColor
        // for light. The separate group keys per branch let recomposition tell the paths apart.
        if (isDarkTheme) {
            composer.startReplaceGroup(1957271062);
            darkBackgroundColor = ButtonColorsKt.darkBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1957324661);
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
        long lightContentColor;
        composer.startReplaceGroup(-1066274465);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1066274465, changed, -1, "com.talviren.view.common.widgets.button.internal.FilledButtonColors.Active.getContent (ButtonColors.kt:139)");
        }
        // Content runs against the theme: dark theme gets lightContentColor and light theme gets
        // darkContentColor. The local holds either one.
        if (isDarkTheme) {
            composer.startReplaceGroup(-709919744);
            lightContentColor = ButtonColorsKt.lightContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-709868191);
            lightContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return lightContentColor;
    }

    /**
     * All instances compare equal, and with a private constructor only Instance exists; the hash
     * below is a constant to match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilledButtonActiveColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 969128925;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
