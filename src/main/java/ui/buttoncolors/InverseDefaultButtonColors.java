/*
 * Supplies the border, container and content colors of an inverse-style button in its Default
 * state through one shared instance, choosing each by the darkTheme flag. The stroke and
 * background follow the theme, and the content color contrasts with it. Each getter wraps its
 * lookup in a replaceable group on the given Composer, with a nested group per theme branch, and
 * returns a packed color long.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class InverseDefaultButtonColors {
    /**
     * The constructor is private, so all callers share this instance.
     */
    public static final InverseDefaultButtonColors INSTANCE = new InverseDefaultButtonColors();

    private InverseDefaultButtonColors() {
    }

    public long getBorder(boolean darkTheme, Composer composer, int changed) {
        long darkStrokeColor;
        // The outer group must be ended before returning on every path, keeping the Composer's
        // group stack balanced.
        composer.startReplaceGroup(992427343);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(992427343, changed, -1, "com.example.view.common.widgets.button.internal.InverseButtonColors.Default.getBorder (ButtonColors.kt:231)");
        }
        // The stroke follows the theme: the dark stroke on a dark theme and the light stroke on a
        // light theme.
        if (darkTheme) {
            // The distinct keys for the two branch groups let the composer swap paths when
            // darkTheme changes, and each inner group closes before the outer one.
            composer.startReplaceGroup(1958824720);
            darkStrokeColor = ButtonColorsKt.darkStrokeColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1958874351);
            darkStrokeColor = ButtonColorsKt.lightStrokeColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return darkStrokeColor;
    }

    public long getContainer(boolean darkTheme, Composer composer, int changed) {
        long darkBackgroundColor;
        composer.startReplaceGroup(-713266134);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-713266134, changed, -1, "com.example.view.common.widgets.button.internal.InverseButtonColors.Default.getContainer (ButtonColors.kt:224)");
        }
        // The background also follows the theme, taking the dark background on a dark theme.
        if (darkTheme) {
            composer.startReplaceGroup(1051149259);
            darkBackgroundColor = ButtonColorsKt.darkBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1051202858);
            darkBackgroundColor = ButtonColorsKt.lightBackgroundColor(composer, 0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return darkBackgroundColor;
    }

    public long getContent(boolean darkTheme, Composer composer, int changed) {
        long darkContentColor;
        composer.startReplaceGroup(1734069042);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1734069042, changed, -1, "com.example.view.common.widgets.button.internal.InverseButtonColors.Default.getContent (ButtonColors.kt:217)");
        }
        // The content is the reverse of the background: light content on a dark theme and dark
        // content on a light theme, so that text stays readable against it.
        if (darkTheme) {
            composer.startReplaceGroup(-1173658891);
            darkContentColor = ButtonColorsKt.lightContentColor(composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1173607338);
            darkContentColor = ButtonColorsKt.darkContentColor(composer, 0);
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
        // All instances are equal, which matches the fixed hash code below.
        return (obj instanceof InverseDefaultButtonColors) && true;
    }

    @Override
    public int hashCode() {
        return 1437157586;
    }

    @Override
    public String toString() {
        return "Default";
    }
}
