/*
 * Gives the border, container and content colors of the inverse-button variant whose toString is
 * "Active" as composable getters. Each getter chooses a dark or light shared color from
 * isDarkTheme inside a nested replace group. Border and container are crossed against the theme,
 * while content follows it. Each getter opens and closes its groups in strict nesting order and
 * must run during composition with the current Composer.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

public final class InverseButtonActiveColors {
    public static final InverseButtonActiveColors Instance = new InverseButtonActiveColors();

    private InverseButtonActiveColors() {
    }

    public final long getBorder(boolean isDarkTheme, Composer composer, int changed) {
        long darkStrokeColor;
        // Fixed outer group key for this getter. The endReplaceGroup before the return closes it
        // whichever branch ran, keeping the composer's group stack balanced.
        composer.startReplaceGroup(2061997822);
        // Trace start and end share the isTraceInProgress guard, so they stay paired. The changed
        // mask is passed only to the trace.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2061997822, changed, -1, "com.talviren.view.common.widgets.button.internal.InverseButtonColors.Active.getBorder (ButtonColors.kt:255)");
        }
        // Border is crossed against the theme: lightStrokeColor when dark and darkStrokeColor when
        // light. The local holds either one.
        if (isDarkTheme) {
            composer.startReplaceGroup(634036812);
            darkStrokeColor = ButtonColorsKt.lightStrokeColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(634087373);
            darkStrokeColor = ButtonColorsKt.darkStrokeColor(composer, 0);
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
        composer.startReplaceGroup(1175691459);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1175691459, changed, -1, "com.talviren.view.common.widgets.button.internal.InverseButtonColors.Active.getContainer (ButtonColors.kt:248)");
        }
        // Container is crossed as well: lightBackgroundColor when dark and darkBackgroundColor
        // when light.
        if (isDarkTheme) {
            composer.startReplaceGroup(-1044167891);
            lightBackgroundColor = ButtonColorsKt.lightBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1044113362);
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
        composer.startReplaceGroup(1254637755);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1254637755, changed, -1, "com.talviren.view.common.widgets.button.internal.InverseButtonColors.Active.getContent (ButtonColors.kt:241)");
        }
        // Content follows the theme: darkContentColor when dark and lightContentColor when light.
        // Each branch has its own group key, so recomposition can tell the paths apart when the
        // theme flips.
        if (isDarkTheme) {
            composer.startReplaceGroup(688482009);
            darkContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(688532632);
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
     * Any instance of this class counts as equal. Only Instance exists because of the private
     * constructor, and the constant hash keeps hashCode consistent.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InverseButtonActiveColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -456591787;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
