/*
 * Captures every argument of a RfTextFieldKt.baseTextField call, including a change mask computed
 * beforehand, so the text field can be re-run later with only a new composer and change value.
 * invoke forwards the fifteen stored values in constructor order, then $$dirty, then the cast
 * composer and changed value.
 */
package widgets;

import L.w_2;
import L.x_2;

import O0.a0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;

public final class DropZoneMiniContent implements Function2 {
    /**
     * Holds the MutableState object itself, so a replayed field reads its current value rather
     * than a copy taken at capture time.
     */
    public final MutableState $value;
    public final Function1 $onValueChange;
    public final boolean $enabled;
    public final Function2 $leadingContent;
    public final Function2 $trailingContent;
    public final Function2 $helperContent;
    public final Function2 $errorContent;
    public final boolean $isError;
    public final a0_2 $shape;
    public final x_2 $colors;
    public final w_2 $textStyle;
    public final boolean $singleLine;
    public final Modifier $modifier;
    public final int $minLines;
    public final int $maxLines;
    /**
     * Stores the change mask the caller already computed; it is forwarded as is and never
     * recomputed here.
     */
    public final int $$dirty;

    public DropZoneMiniContent(MutableState value, Function1 onValueChange, boolean enabled, Function2 leadingContent, Function2 trailingContent, Function2 helperContent, Function2 errorContent, boolean isError, a0_2 shape, x_2 colors, w_2 textStyle, boolean singleLine, Modifier modifier, int minLines, int maxLines, int $dirty) {
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$enabled = enabled;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$helperContent = helperContent;
        this.$errorContent = errorContent;
        this.$isError = isError;
        this.$shape = shape;
        this.$colors = colors;
        this.$textStyle = textStyle;
        this.$singleLine = singleLine;
        this.$modifier = modifier;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$$dirty = $dirty;
    }

    @Override
    public final Object invoke(  Object $composer,   Object $changed) {
        // changed is cast to Integer; any other boxed number type makes this call fail with
        // ClassCastException.
        return RfTextFieldKt.baseTextField(
           this.$value,
           this.$onValueChange, this.$enabled, this.$leadingContent, this.$trailingContent, this.$helperContent, this.$errorContent, this.$isError, this.$shape, this.$colors, this.$textStyle, this.$singleLine, this.$modifier, this.$minLines, this.$maxLines, this.$$dirty, (Composer)$composer, (Integer)$changed);
    }
}
