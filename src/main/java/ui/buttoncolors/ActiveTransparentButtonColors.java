package ui.buttoncolors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

/**
 * Transparent style in the active state: fixed border, theme-opposite tinted container, content
 * matching the theme.
 */
public final class ActiveTransparentButtonColors {
    public static final ActiveTransparentButtonColors INSTANCE = new ActiveTransparentButtonColors();

    private ActiveTransparentButtonColors() {
    }

    /**
     * Border is the same fixed Color constant in both themes; darkTheme is unused here.
     */
    public long getBorder(boolean darkTheme, Composer composer, int changed) {
        composer.y(-911549668);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-911549668, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Active.getBorder (ButtonColors.kt:302)");
        }
        long borderColor = Color.b.d();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return borderColor;
    }

    /**
     * Background is picked against the theme, light in dark theme and dark otherwise, then made
     * 40% opaque so what lies behind shows through.
     */
    public long getContainer(boolean darkTheme, Composer composer, int changed) {
        long lightBackgroundColor;
        composer.y(-1467843999);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1467843999, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Active.getContainer (ButtonColors.kt:295)");
        }
        if (darkTheme) {
            // Each branch opens its own group and closes it before the alpha step, so the outer
            // group stays balanced.
            composer.y(-884269269);
            lightBackgroundColor = ButtonColorTokens.lightBackgroundColor(composer, 0);
            composer.Q();
        } else {
            composer.y(-884214740);
            lightBackgroundColor = ButtonColorTokens.darkBackgroundColor(composer, 0);
            composer.Q();
        }
        // copy of the color with alpha 0.4, other channels left as they are
        long containerColor = Color.o(lightBackgroundColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return containerColor;
    }

    /**
     * Content token follows the theme here, the opposite of the default state.
     */
    public long getContent(boolean darkTheme, Composer composer, int changed) {
        long darkContentColor;
        composer.y(24534617);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(24534617, changed, -1, "com.example.view.common.widgets.button.internal.TransparentButtonColors.Active.getContent (ButtonColors.kt:288)");
        }
        if (darkTheme) {
            composer.y(2003890775);
            darkContentColor = ButtonColorTokens.darkContentColor(composer, 0);
            composer.Q();
        } else {
            composer.y(2003941398);
            darkContentColor = ButtonColorTokens.lightContentColor(composer, 0);
            composer.Q();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return darkContentColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Stateless, so any instance equals any other.
        return (obj instanceof ActiveTransparentButtonColors) && true;
    }

    @Override
    public int hashCode() {
        return 2141145971;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
