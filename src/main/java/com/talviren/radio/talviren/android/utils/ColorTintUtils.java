/*
 * Tints a progress bar's active drawable with a colour, or applies a colour filter to an image
 * view's drawable.
 */
package com.talviren.radio.talviren.android.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class ColorTintUtils {

    /**
     * Picks the indeterminate drawable when the bar is indeterminate, otherwise the progress
     * drawable. For a layer list, layers 0 and 1 are tinted unless skipBackgroundLayers is true,
     * and layer 2 is tinted whenever it exists; layers past index 2 are never tinted. Any other
     * drawable is tinted as a whole.
     */
    public static void setTintColorToProgressBar(ProgressBar progressBar, @ColorInt int color, boolean skipBackgroundLayers) {
        Drawable drawableProgressBar = progressBar.isIndeterminate() ? progressBar.getIndeterminateDrawable() : progressBar.getProgressDrawable();
        if (drawableProgressBar instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawableProgressBar;
            if (!skipBackgroundLayers) {
                if (layerDrawable.getNumberOfLayers() >= 1) {
                    Drawable drawable = DrawableCompat.wrap(layerDrawable.getDrawable(0));
                    DrawableCompat.setTint(drawable, color);
                }
                if (layerDrawable.getNumberOfLayers() >= 2) {
                    Drawable drawable = DrawableCompat.wrap(layerDrawable.getDrawable(1));
                    DrawableCompat.setTint(drawable, color);
                }
            }
            if (layerDrawable.getNumberOfLayers() >= 3) {
                Drawable drawable = DrawableCompat.wrap(layerDrawable.getDrawable(2));
                DrawableCompat.setTint(drawable, color);
            }
        } else {
            DrawableCompat.setTint(drawableProgressBar, color);
        }
    }

    /**
     * Does nothing for a null view, a colour of 0 or a view with no drawable. mutate gives the
     * drawable its own state, so the SRC_IN filter does not reach other drawables from the same
     * resource; the drawable is then set back on the view.
     */
    public static void setTintColor(ImageView imageView, @ColorInt int color) {
        if (imageView == null || color == 0) {
            return;
        }

        Drawable imageIcon = imageView.getDrawable();
        if (imageIcon == null) {
            return;
        }
        imageIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(imageIcon);
    }

}
