/*
 * Captures, at construction, a view's visible on-screen size, the visible share of its area as a
 * whole percent, and its alpha combined with its parent's, along with the capture time.
 * ViewabilityTracker compares snapshots with isSameAs and evaluates them through checkThreshold or
 * checkSettings, which store their verdict for later isThresholdMet calls.
 */
package app.viewability2;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.soltebex.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings;

public class ViewabilitySnapshot {
    private Pair size;
    private int percent;
    private float alpha;
    private long timestamp;
    /**
     * Stays false until checkThreshold or checkSettings runs.
     */
    private boolean thresholdMet;

    ViewabilitySnapshot(View view) {
        this.timestamp = System.currentTimeMillis();
        this.size = measureSize(view);
        this.percent = computePercent(view, this.size);
        this.alpha = computeAlpha(view);
    }

    private int computePercent(View view, Pair size) {
        int area = view.getWidth() * view.getHeight();
        int visibleArea = ((Integer) size.first).intValue() * ((Integer) size.second).intValue();
        if (visibleArea == 0) {
            return 0;
        }
        // Visible area over full area, truncated. A 200×100 view showing 200×50 gives 50; 33.9
        // gives 33. A zero-size view gives 0 above.
        return (int) ((((float) visibleArea) / ((float) area)) * 100.0f);
    }

    private Pair measureSize(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible; the rect is then
        // emptied, giving a 0×0 size.
        if (!view.getGlobalVisibleRect(rect)) {
            rect.setEmpty();
        }
        return new Pair(Integer.valueOf(rect.width()), Integer.valueOf(rect.height()));
    }

    private float computeAlpha(View view) {
        if (view.getParent() == null || !(view.getParent() instanceof ViewGroup)) {
            return view.getAlpha();
        }
        // Only the direct parent's alpha is applied, not further ancestors: a 0.5 view in a 0.8
        // parent gives 0.4.
        return view.getAlpha() * ((ViewGroup) view.getParent()).getAlpha();
    }

    float getAlpha() {
        return this.alpha;
    }

    /**
     * Both limits are inclusive: percent 50 with minPercent 50 passes.
     */
    boolean checkThreshold(int minPercent, float minAlpha) {
        boolean met = true;
        if (getPercent() < minPercent || getAlpha() < minAlpha) {
            met = false;
        }
        this.thresholdMet = met;
        return met;
    }

    boolean checkSettings(MAdvertiseViewabilitySettings settings) {
        // Compares the visible size, not the full view size; with a 300×250 minimum, a view
        // showing 300×200 fails whatever its percent and alpha.
        boolean minWidthOk = getWidth() >= settings.getWidth() && getHeight() >= settings.getHeight();
        boolean minPercentOk = getPercent() >= settings.getPercent();
        boolean minAlphaOk = getAlpha() >= settings.getAlpha();
        this.thresholdMet = minWidthOk && minPercentOk && minAlphaOk;
        return this.thresholdMet;
    }

    /**
     * Ignores timestamp and stored verdict; alpha is compared exactly as a float.
     */
    public boolean isSameAs(ViewabilitySnapshot other) {
        return other != null && getWidth() == other.getWidth() && getHeight() == other.getHeight() && this.percent == other.getPercent() && this.alpha == other.getAlpha();
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    int getPercent() {
        return this.percent;
    }

    int getHeight() {
        return ((Integer) this.size.second).intValue();
    }

    int getWidth() {
        return ((Integer) this.size.first).intValue();
    }

    boolean isThresholdMet() {
        return this.thresholdMet;
    }

    public String toString() {
        return "{size=" + this.size + ", percent=" + this.percent + ", alpha=" + this.alpha + '}';
    }
}
