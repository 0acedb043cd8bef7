/*
 * Supplies the border, container and content colors of one blanked-button variant, whose toString
 * is "Active", as composable getters. Border and container are fully transparent, and content
 * picks one of two shared content colors from the isDarkTheme flag. Each getter wraps its work in
 * a composer replace group and in optional trace events, so it must be called during composition
 * with the current Composer.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.graphics.ColorKt;

public final class BlankedButtonActiveColors {
    public static final BlankedButtonActiveColors Instance = new BlankedButtonActiveColors();

    private BlankedButtonActiveColors() {
    }

    public final long getBorder(boolean isDarkTheme, Composer composer, int changed) {
        // Opens a replace group under a key fixed for this getter. The endReplaceGroup before the
        // return must run on every path, or the composer's group stack goes out of balance.
        composer.startReplaceGroup(113140379);
        // Trace events are emitted only while a composition trace is recording. The end call is
        // guarded by the same check, so starts and ends stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(113140379, changed, -1, "com.talviren.view.common.widgets.button.internal.BlankedButtonColors.Active.getBorder (ButtonColors.kt:337)");
        }
        // A packed ARGB value of zero has zero alpha, so nothing visible is drawn.
        long color = ColorKt.Color(0); // Color.Transparent
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    public final long getContainer(boolean isDarkTheme, Composer composer, int changed) {
        composer.startReplaceGroup(-773165984);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-773165984, changed, -1, "com.talviren.view.common.widgets.button.internal.BlankedButtonColors.Active.getContainer (ButtonColors.kt:334)");
        }
        long color = ColorKt.Color(0); // Color.Transparent
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    public final long getContent(boolean isDarkTheme, Composer composer, int changed) {
        long darkContentColor;
        composer.startReplaceGroup(-694219688);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-694219688, changed, -1, "com.talviren.view.common.widgets.button.internal.BlankedButtonColors.Active.getContent (ButtonColors.kt:327)");
        }
        // Dark theme reads darkContentColor and light theme reads lightContentColor. Each branch
        // opens its own group with a distinct key, so the composer can tell the two paths apart
        // when the theme flips between recompositions.
        if (isDarkTheme) {
            composer.startReplaceGroup(-540758986);
            // The 0 is the changed bitmask handed to the composable callee; the local changed
            // value is only forwarded to tracing.
            darkContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-540708363);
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
     * Every instance of this class compares equal; because the constructor is private, the only
     * instance is Instance.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlankedButtonActiveColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps hashCode consistent with equals treating all instances as equal.
        return 2037212082;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
