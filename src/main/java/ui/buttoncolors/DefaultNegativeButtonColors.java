package ui.buttoncolors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Supplies the border, container and content colors of a negative-style button in its Default
 * state through one shared instance. Each getter runs during composition and brackets one
 * ButtonColorsKt lookup in a replaceable group on the given Composer. It returns the color as a
 * packed long, using the same negative stroke, background and content colors as the Active state.
 */
public final class DefaultNegativeButtonColors {
    /**
     * Only instance, because the constructor is private.
     */
    public static final DefaultNegativeButtonColors INSTANCE = new DefaultNegativeButtonColors();

    private DefaultNegativeButtonColors() {
    }

    public long getBorder(boolean darkTheme, Composer composer, int changed) {
        // The group opened here must be closed by endReplaceGroup before the method returns, or
        // the Composer's group nesting is broken for the calls that follow.
        composer.startReplaceGroup(-1071664872);
        // Tracing is started and ended only while a composition trace is active, so that start and
        // end stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1071664872, changed, -1, "com.example.view.common.widgets.button.internal.NegativeButtonColors.Default.getBorder (ButtonColors.kt:352)");
        }
        long negativeStrokeColor = ButtonColorsKt.negativeStrokeColor(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return negativeStrokeColor;
    }

    public long getContainer(boolean darkTheme, Composer composer, int changed) {
        composer.startReplaceGroup(1886412189);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1886412189, changed, -1, "com.example.view.common.widgets.button.internal.NegativeButtonColors.Default.getContainer (ButtonColors.kt:349)");
        }
        long negativeBackgroundColor = ButtonColorsKt.negativeBackgroundColor(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return negativeBackgroundColor;
    }

    public long getContent(boolean darkTheme, Composer composer, int changed) {
        composer.startReplaceGroup(444391317);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(444391317, changed, -1, "com.example.view.common.widgets.button.internal.NegativeButtonColors.Default.getContent (ButtonColors.kt:346)");
        }
        long negativeContentColor = ButtonColorsKt.negativeContentColor(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return negativeContentColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every instance of this class is equal to every other, in line with the constant
        // hashCode.
        return (obj instanceof DefaultNegativeButtonColors) && true;
    }

    @Override
    public int hashCode() {
        return 932717277;
    }

    @Override
    public String toString() {
        // Returns the label "Default" instead of a field dump, since the object has no state.
        return "Default";
    }
}
