/*
 * Supplies the border, container and content colors of a negative-style button in its Active state
 * through one shared instance. Each getter is called during composition with the current Composer.
 * It wraps a single ButtonColorsKt lookup in a replaceable group and returns the color as a packed
 * long.
 */
package ui.buttoncolors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ActiveNegativeButtonColors {
    /**
     * The constructor is private, so this object is the only instance callers can use.
     */
    public static final ActiveNegativeButtonColors INSTANCE = new ActiveNegativeButtonColors();

    private ActiveNegativeButtonColors() {
    }

    public long getBorder(boolean darkTheme, Composer composer, int changed) {
        // Every startReplaceGroup must be matched by endReplaceGroup before the method returns, or
        // the Composer's group nesting goes out of step for later calls.
        composer.startReplaceGroup(2020248905);
        // Trace events are emitted only while a composition trace is running, and start and end
        // are paired around the lookup.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2020248905, changed, -1, "com.example.view.common.widgets.button.internal.NegativeButtonColors.Active.getBorder (ButtonColors.kt:364)");
        }
        long negativeStrokeColor = ButtonColorsKt.negativeStrokeColor(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return negativeStrokeColor;
    }

    public long getContainer(boolean darkTheme, Composer composer, int changed) {
        composer.startReplaceGroup(314555428);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(314555428, changed, -1, "com.example.view.common.widgets.button.internal.NegativeButtonColors.Active.getContainer (ButtonColors.kt:361)");
        }
        long negativeBackgroundColor = ButtonColorsKt.negativeBackgroundColor(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return negativeBackgroundColor;
    }

    public long getContent(boolean darkTheme, Composer composer, int changed) {
        composer.startReplaceGroup(-1533076692);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1533076692, changed, -1, "com.example.view.common.widgets.button.internal.NegativeButtonColors.Active.getContent (ButtonColors.kt:358)");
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
        // Any instance of this class is equal to any other, which keeps equals consistent with the
        // constant hash code.
        return (obj instanceof ActiveNegativeButtonColors) && true;
    }

    @Override
    public int hashCode() {
        // A fixed hash code is enough because all instances compare equal.
        return 635514602;
    }

    @Override
    public String toString() {
        return "Active";
    }
}
