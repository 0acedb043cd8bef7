/*
 * Supplies the border, container and content colors of the blanked-button variant whose toString
 * is "Default", as composable getters called during composition. Border and container are fully
 * transparent. Content is chosen against the theme, so it is the reverse of
 * BlankedButtonActiveColors. Each getter brackets its work with a replace group and optional trace
 * events.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.ColorKt;

public final class BlankedButtonDefaultColors {
    public static final BlankedButtonDefaultColors Instance = new BlankedButtonDefaultColors();

    private BlankedButtonDefaultColors() {
    }

    public final long getBorder(boolean isDarkTheme, Composer composer, int changed) {
        // Fixed outer group key for this getter; the matching endReplaceGroup before the return
        // closes it, keeping the composer's group stack balanced.
        composer.startReplaceGroup(-956430100);
        // The start and end trace calls both check isTraceInProgress, so they fire together or not
        // at all; changed reaches only the trace event.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-956430100, changed, -1, "com.talviren.view.common.widgets.button.internal.BlankedButtonColors.Default.getBorder (ButtonColors.kt:321)");
        }
        // Zero alpha in the packed ARGB value gives a border that draws nothing.
        long color = ColorKt.Color(0); // Color.Transparent
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    public final long getContainer(boolean isDarkTheme, Composer composer, int changed) {
        composer.startReplaceGroup(1632843719);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1632843719, changed, -1, "com.talviren.view.common.widgets.button.internal.BlankedButtonColors.Default.getContainer (ButtonColors.kt:318)");
        }
        // Same zero-alpha value as the border, so the button has no visible fill.
        long color = ColorKt.Color(0); // Color.Transparent
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    public final long getContent(boolean isDarkTheme, Composer composer, int changed) {
        long lightContentColor;
        composer.startReplaceGroup(-214788401);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-214788401, changed, -1, "com.talviren.view.common.widgets.button.internal.BlankedButtonColors.Default.getContent (ButtonColors.kt:311)");
        }
        // Content is crossed against the theme: dark theme gets lightContentColor and light theme
        // gets darkContentColor. The local holds whichever one the branch picked.
        if (isDarkTheme) {
            // Each branch has its own nested group key, so the composer can tell the two paths
            // apart when isDarkTheme changes between recompositions.
            composer.startReplaceGroup(-696006856);
            lightContentColor = ButtonColorsKt.lightContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-695955303);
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
     * Any instance of this class counts as equal, which matches the constant hashCode and the
     * single Instance.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlankedButtonDefaultColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1435666197;
    }

    @Override
    public String toString() {
        return "Default";
    }
}
