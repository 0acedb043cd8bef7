// Stand-in for EasyAnimatedVectorDrawable (com.blunderer, no Maven artifact): play / pause / stop
// icons drawn in the caller's colour, set on the caller's ImageView (no morphing animation).
package com.blunderer.easyanimatedvectordrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a new drawable on the view that paints a still play triangle, two pause bars or a stop
 * square, centred and half the size of the view's smaller side, with no morph between shapes as
 * the library animates.
 */
public final class EasyAnimatedVectorDrawable {

    public enum Type { PLAY, PAUSE, STOP }

    private EasyAnimatedVectorDrawable() {
    }

    public static void setImage(ImageView view, Enum<?> type, int tintColor) {
        view.setImageDrawable(new IconDrawable((Type) type, tintColor));
    }

    public static void setTintColor(ImageView view, Enum<?> type, int tintColor) {
        setImage(view, type, tintColor);
    }

    private static final class IconDrawable extends Drawable {
        private final Type type;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IconDrawable(Type type, int color) {
            this.type = type;
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height()) / 2f;
            float left = b.exactCenterX() - size / 2f;
            float top = b.exactCenterY() - size / 2f;
            switch (type) {
                case PLAY:
                    Path path = new Path();
                    path.moveTo(left, top);
                    path.lineTo(left + size, top + size / 2f);
                    path.lineTo(left, top + size);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                case PAUSE:
                    canvas.drawRect(left, top, left + size / 3f, top + size, paint);
                    canvas.drawRect(left + size * 2f / 3f, top, left + size, top + size, paint);
                    break;
                default:
                    canvas.drawRect(left, top, left + size, top + size, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
