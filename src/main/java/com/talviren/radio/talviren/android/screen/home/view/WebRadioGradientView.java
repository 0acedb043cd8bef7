/*
 * Fills the whole view with a linear gradient that runs from the top-left corner to the
 * bottom-right corner, using colours from setGradientColors. The shader is rebuilt when the size
 * changes or the colours differ from the stored ones, and onDraw only applies it. Nothing is drawn
 * until colours have been set.
 */
package com.talviren.radio.talviren.android.screen.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class WebRadioGradientView extends View {

    private LinearGradient linearGradient;
    private Paint paint;
    private int[] gradientColors;

    /**
     * Cached size used as the gradient end point; both are 0 before the first layout pass.
     */
    private int height = 0;
    private int width = 0;

    public WebRadioGradientView(Context context) {
        super(context);
        init();
    }

    public WebRadioGradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebRadioGradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebRadioGradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Read after the super call, where they match w and h.
        width = getWidth();
        height = getHeight();

        invalidateGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null until colours have been supplied.
        if (linearGradient == null) {
            return;
        }

        paint.setShader(linearGradient);
        // drawPaint covers the entire clip, so the gradient fills the view regardless of the paint
        // style.
        canvas.drawPaint(paint);
    }

    /**
     * The shader is rebuilt only when the colours differ. Example: stored {red, blue} and new
     * {red, blue} does nothing, while new {red, green} differs at index 1 and triggers one rebuild
     * before the loop breaks.
     */
    public void setGradientColors(int... gradientColors) {
        if (this.gradientColors == null) {
            if (gradientColors == null) {
                return;
            } else {
                updateGradientColors(gradientColors);
            }
        } else {
            if (gradientColors == null) {
                updateGradientColors(gradientColors);
            } else {
                if (this.gradientColors.length != gradientColors.length) {
                    updateGradientColors(gradientColors);
                } else {
                    for (int i = 0; i < this.gradientColors.length; i++) {
                        int color1 = this.gradientColors[i];
                        int color2 = gradientColors[i];

                        if (color1 != color2) {
                            updateGradientColors(gradientColors);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void init() {
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void updateGradientColors(int... gradientColors) {
        // Stores the given array itself, not a copy.
        this.gradientColors = gradientColors;

        invalidateGradient();
    }

    private void invalidateGradient() {
        // A null colour array leaves the current shader unchanged.
        if (gradientColors == null) {
            return;
        }

        // Null positions space the colours evenly, and CLAMP repeats the end colours beyond the
        // end points; LinearGradient requires at least two colours.
        linearGradient = new LinearGradient(0, 0, width, height, gradientColors, null, Shader.TileMode.CLAMP);

        invalidate();
    }
}
