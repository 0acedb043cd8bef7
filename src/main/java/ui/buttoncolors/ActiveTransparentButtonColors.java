/*
 * Supplies the colors of a transparent-style button in its Active state through one shared
 * instance, picking them by the darkTheme flag. The border is always fully transparent. The
 * container takes a theme background color with alpha 0.4, and the content takes a theme content
 * color. Each getter brackets its work in a replaceable group, and the theme branches open nested
 * groups that are closed before the outer one.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

public final class ActiveTransparentButtonColors {
    /**
     * The constructor is private, so this is the sole instance.
     */
    public static final ActiveTransparentButtonColors INSTANCE = new ActiveTransparentButtonColors();

    private ActiveTransparentButtonColors() {
    }

    public long getBorder(boolean darkTheme, Composer composer, int changed) {
        // The outer group must be closed by endReplaceGroup on every path before returning,
        // keeping the Composer's groups balanced.
        composer.startReplaceGroup(-911549668);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-911549668, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Active.getBorder (ButtonColors.kt:302)");
        }
        long borderColor = ColorKt.Color(0); // Color.Transparent
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return borderColor;
    }

    public long getContainer(boolean darkTheme, Composer composer, int changed) {
        long lightBackgroundColor;
        composer.startReplaceGroup(-1467843999);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1467843999, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Active.getContainer (ButtonColors.kt:295)");
        }
        // Active flips the Default choice: a dark theme takes the light background and a light
        // theme takes the dark one.
        if (darkTheme) {
            // Each branch gets its own nested group with a distinct key, so the composer can tell
            // the two paths apart when the theme changes. The nested group is always ended before
            // the outer group.
            composer.startReplaceGroup(-884269269);
            lightBackgroundColor = ButtonColorsKt.lightBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-884214740);
            lightBackgroundColor = ButtonColorsKt.darkBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        }
        // copy of the color with alpha 0.4, other channels left as they are
        long containerColor = ColorKt.Color(android.graphics.Color.red(lightBackgroundColor), android.graphics.Color.green(lightBackgroundColor), android.graphics.Color.blue(lightBackgroundColor), 0.4f, ColorSpaces.INSTANCE.getSrgb());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return containerColor;
    }

    public long getContent(boolean darkTheme, Composer composer, int changed) {
        long darkContentColor;
        composer.startReplaceGroup(24534617);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(24534617, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Active.getContent (ButtonColors.kt:288)");
        }
        // In a dark theme this uses the dark content color, and in a light theme the light one.
        // This is the opposite of the Default state.
        if (darkTheme) {
            composer.startReplaceGroup(2003890775);
            darkContentColor = ButtonColorsKt.darkContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(2003941398);
            darkContentColor = ButtonColorsKt.lightContentColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return darkContentColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // All instances compare equal, which matches the fixed hash code.
        return (obj instanceof ActiveTransparentButtonColors) && true;
    }

    @Override
    public int hashCode() {
        return 2141145971;
    }

    @Override
    public String toString() {
        // Shares the label "Active" with the negative Active colors, so toString alone does not
        // tell the two classes apart.
        return "Active";
    }
}
