/*
 * Draws a fixed-size circular close control in one of two modes. Normally it shows a downloaded
 * image or, without one, a white cross on a dark disc inside a ring. startCountDown switches it to
 * a shrinking progress arc with a seconds label, disables clicks, and restores the close look when
 * the timer ends. The image downloads on a background thread; until it finishes or fails, ready
 * stays false and the close mode draws nothing.
 */
package com.soltebex.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;

import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MNGCloseButton extends View {

    private boolean countingDown;
    private boolean ready;
    private int ringColor = Color.argb(150, 204, 204, 204);
    private int backgroundColor = Color.argb(200, 0, 0, 0);
    private int crossColor = Color.rgb(255, 255, 255);
    private int trackColor = Color.rgb(204, 204, 204);
    private int progressColor = Color.rgb(66, 145, 241);
    private int textColor = Color.rgb(66, 145, 241);
    private RectF ringBounds = new RectF();
    private RectF progressBounds = new RectF();
    private int progress = 0;
    private int max = 100;
    private int startAngle = 270;
    /**
     * Field initializers run after the View constructor, so getContext is already usable here.
     */
    private int padding = (int) DensityUtils.dpToPx(9, getContext());
    private Paint ringPaint, crossPaint, trackPaint, textPaint, progressPaint, backgroundPaint;
    private int size;
    private float textSize;
    private float strokeWidth;
    private Bitmap image;
    private Handler mainHandler;
    private RectF imageBounds;

    public MNGCloseButton(Context context, String imageUrl) {
        // Defaults: 45 dp button, 12 dp text, 3 dp stroke.
        this(context, imageUrl, 45, 12, 3);
    }

    public MNGCloseButton(Context context, String imageUrl, int sizeDp, int textSizeDp, int strokeSizeDp) {
        super(context);

        setPadding(padding, padding, padding, padding);

        textSize = DensityUtils.dpToPx(textSizeDp, getContext());
        strokeWidth = DensityUtils.dpToPx(strokeSizeDp, getContext());
        size = (int) DensityUtils.dpToPx(sizeDp, getContext());

        // Without an image URL the cross can be drawn at once.
        if (imageUrl == null) {
            ready = true;
        } else {
            loadImage(imageUrl);
        }

        initPaints();
    }

    private void loadImage(final String imageUrl) {
        mainHandler = new Handler(Looper.getMainLooper());
        // Downloads and decodes the bitmap off the main thread, then redraws on the main thread
        // through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL imageUrlValue = new URL(imageUrl);
                    HttpURLConnection httpConnection =
                            (HttpURLConnection) imageUrlValue.openConnection();
                    httpConnection.setDoInput(true);
                    httpConnection.connect();
                    InputStream is = httpConnection.getInputStream();
                    image = BitmapFactory.decodeStream(is);
                    ready = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Redrawing here picks up the new bitmap, since drawCloseContent only
                            // chooses the image when it is non-null.
                            invalidate();
                            removeCallbacks(this);
                            mainHandler = null;
                        }
                    });
                } catch (IOException e) {
                    Logger2.log("MNGCloseButtonTAG", "close image load failed: " + e);
                    // On failure the cross is drawn in place of the image.
                    ready = true;
                    postInvalidate();
                }
            }
        }).start();
    }

    private void initPaints() {
        Logger2.log("MNGCloseButtonTAG", "close");
        setBackgroundColor(Color.TRANSPARENT);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);

        crossPaint = new Paint();
        crossPaint.setColor(ringColor);
        crossPaint.setAntiAlias(true);
        crossPaint.setStyle(Paint.Style.FILL);
        crossPaint.setStrokeWidth(strokeWidth / 2);
        crossPaint.setColor(crossColor);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);

    }

    private float getProgressAngle() {
        // Example: max 5000 and progress 1250 give 1250 / 5000 * 360 = 90 degrees elapsed.
        return getProgress() / (float) max * 360f;
    }

    private int getProgress() {
        return progress;
    }

    private void setProgress(int progress) {
        this.progress = progress;
        // Clamps so the elapsed arc never exceeds a full circle.
        if (this.progress > getMax()) {
            this.progress = getMax();
        }
        invalidate();
    }

    private String getText() {
        // Whole seconds left, rounded up by integer division plus one: max 5000, progress 1200
        // gives 3800 / 1000 + 1 = 4.
        return "" + ((max - progress) / 1000 + 1);
    }

    private int getMax() {
        return max;
    }

    private void setMax(int max) {
        // Zero or negative values are ignored, keeping the divisor in getProgressAngle positive.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!countingDown)
            drawCloseContent(canvas);
        else
            drawCountdown(canvas);
    }

    private void drawCountdown(Canvas canvas) {
        progressBounds.set(
                padding,
                padding,
                getWidth() - padding,
                getHeight() - padding);
        // Angle 270 is the top of the circle. The track color covers the elapsed part clockwise
        // from there, and the progress color covers the remainder; at 90 degrees elapsed the track
        // spans 270 to 360 and progress sweeps the next 270 degrees.
        canvas.drawArc(progressBounds, startAngle, getProgressAngle(), false, trackPaint);
        canvas.drawArc(progressBounds, startAngle + getProgressAngle(), 360 - getProgressAngle(), false, progressPaint);

        // ascent is negative, so this sum is minus the text height, and subtracting it centers the
        // baseline vertically; width stands in for height because onMeasure keeps the view square.
        float textHeight = textPaint.descent() + textPaint.ascent();
        canvas.drawText(getText(),
                (getWidth() - textPaint.measureText(getText())) / 2.0f,
                (getWidth() - textHeight) / 2.0f,
                textPaint);
    }

    private void drawCloseContent(Canvas canvas) {
        // Nothing is drawn until the download finishes or fails.
        if (ready) {
            if (image != null)
                drawImage(canvas);
            else
                drawCross(canvas);
        }
    }

    private void drawCross(Canvas canvas) {
        ringBounds.set(
                padding,
                padding,
                getWidth() - padding,
                getHeight() - padding);
        // The filled disc stops half a stroke inside the ring so the ring's stroke covers its
        // edge.
        int radius = getWidth() / 2 - padding;
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius - strokeWidth / 2, backgroundPaint);
        canvas.drawArc(ringBounds, 0, 360, false, ringPaint);

        float crossPadding = padding + strokeWidth * 2;
        canvas.drawLine(crossPadding, crossPadding, getWidth() - crossPadding, getHeight() - crossPadding, crossPaint);
        canvas.drawLine(getWidth() - crossPadding, crossPadding, crossPadding, getHeight() - crossPadding, crossPaint);
    }

    private void drawImage(Canvas canvas) {
        // Bounds are computed once, on the first draw, inset like the cross.
        if (imageBounds == null) {
            float crossPadding = padding + strokeWidth * 2;
            imageBounds = new RectF();
            imageBounds.set(
                    crossPadding,
                    crossPadding,
                    getWidth() - crossPadding,
                    getHeight() - crossPadding);
        }
        canvas.drawBitmap(image, null, imageBounds, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measure at the fixed size given in the constructor
        int width = size;
        int height = size;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    void startCountDown(final int duration, final CountDownListener listener) {
        // duration is in milliseconds and becomes max, so progress is elapsed milliseconds. Ticks
        // every 50 ms set progress to elapsed time, and onFinish returns to close mode before
        // telling the listener.
        setMax(duration);
        setCountingDown(true);
        new CountDownTimer(duration, 50) {
            public void onTick(long millisUntilFinished) {
                setProgress((int) (duration - millisUntilFinished));
            }

            public void onFinish() {
                setCountingDown(false);
                if (listener != null) {
                    listener.onCountDownFinish();
                }
            }
        }.start();
    }

    private void setCountingDown(boolean countingDown) {
        // The button cannot be clicked while it counts down.
        setClickable(!countingDown);
        this.countingDown = countingDown;
        invalidate();
    }

    interface CountDownListener {
        void onCountDownFinish();
    }
}
