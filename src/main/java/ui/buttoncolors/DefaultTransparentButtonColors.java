/*
 * Supplies the colors of a transparent-style button in its Default state through one shared
 * instance, chosen by the darkTheme flag. The border is fully transparent. The container uses a
 * theme background color at alpha 0.4, and the content uses the content color that contrasts with
 * the theme. Every getter wraps its work in a replaceable group, with a nested group for each
 * theme branch.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

public final class DefaultTransparentButtonColors {
    /**
     * Single shared instance, because the constructor is private.
     */
    public static final DefaultTransparentButtonColors INSTANCE = new DefaultTransparentButtonColors();

    private DefaultTransparentButtonColors() {
    }

    public long getBorder(boolean darkTheme, Composer composer, int changed) {
        // This group must be closed by endReplaceGroup before returning, or later composition
        // calls see mismatched groups.
        composer.startReplaceGroup(2048717037);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2048717037, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Default.getBorder (ButtonColors.kt:282)");
        }
        long borderColor = ColorKt.Color(0); // Color.Transparent
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return borderColor;
    }

    public long getContainer(boolean darkTheme, Composer composer, int changed) {
        long darkBackgroundColor;
        composer.startReplaceGroup(1983461960);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1983461960, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Default.getContainer (ButtonColors.kt:275)");
        }
        // A dark theme keeps the dark background and a light theme the light one, before the alpha
        // is reduced below.
        if (darkTheme) {
            // Separate keys for the two branch groups let the composer replace one path with the
            // other when darkTheme changes. The inner group closes before the outer group.
            composer.startReplaceGroup(1674732173);
            darkBackgroundColor = ButtonColorsKt.darkBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1674785772);
            darkBackgroundColor = ButtonColorsKt.lightBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        }
        // copy of the color with alpha 0.4, other channels left as they are
        long containerColor = ColorKt.Color(android.graphics.Color.red(darkBackgroundColor), android.graphics.Color.green(darkBackgroundColor), android.graphics.Color.blue(darkBackgroundColor), 0.4f, ColorSpaces.INSTANCE.getSrgb());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return containerColor;
    }

    public long getContent(boolean darkTheme, Composer composer, int changed) {
        long lightContentColor;
        composer.startReplaceGroup(1002558800);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1002558800, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Default.getContent (ButtonColors.kt:268)");
        }
        // The content color contrasts with the theme: light content on a dark theme and dark
        // content on a light theme.
        if (darkTheme) {
            composer.startReplaceGroup(911000119);
            lightContentColor = ButtonColorsKt.lightContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(911051672);
            lightContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return lightContentColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any two instances are equal, consistent with the constant hashCode.
        return (obj instanceof DefaultTransparentButtonColors) && true;
    }

    @Override
    public int hashCode() {
        return 362649460;
    }

    @Override
    public String toString() {
        // Shares the label "Default" with other color classes, so the class itself has to be
        // checked to tell them apart.
        return "Default";
    }
}
