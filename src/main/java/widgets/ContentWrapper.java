/*
 * Captures every argument of a VerticalLayouts.VerticalItem call so the call can be replayed later
 * with only a new composer and change value. invoke passes the ten stored values in constructor
 * order, followed by the composer and the changed value.
 */
package widgets;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ui.model.CarouselComponent;
import app.ui.model.UiItem;

public final class ContentWrapper implements Function2 {
    /**
     * All fields are final and set once in the constructor, so every replay uses identical
     * arguments.
     */
    public final CarouselComponent.Vertical $state;
    public final PaddingValues $startPadding;
    public final PaddingValues $endPadding;
    public final int $width;
    public final int $height;
    public final UiItem $style;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final int $minWidth;
    public final int $maxWidth;

    public ContentWrapper(CarouselComponent.Vertical state, PaddingValues startPadding, PaddingValues endPadding, int width, int height, UiItem style, boolean enabled, Modifier modifier, int minWidth, int maxWidth) {
        this.$state = state;
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$width = width;
        this.$height = height;
        this.$style = style;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$minWidth = minWidth;
        this.$maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(  Object $composer,   Object $changed) {
        // changed is cast to Integer, so a caller passing any other boxed Number type fails with
        // ClassCastException.
        return VerticalLayouts.VerticalItem
        (
                this.$state, this.$startPadding, this.$endPadding, this.$width, this.$height, this.$style, this.$enabled, this.$modifier, this.$minWidth, this.$maxWidth, (Composer)$composer, (Integer)$changed);
    }
}
