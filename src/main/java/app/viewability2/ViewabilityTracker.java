/*
 * Measures how long an ad view is viewable and fires an impression once it has been viewable long
 * enough. start registers draw and attach listeners; each draw runs updateTimer, which takes
 * snapshots via isViewable and runs a background countdown thread while the view is viewable,
 * interrupting it when not. The countdown keeps viewable time across interruptions and notifies
 * the listener once the settings' period is reached. finishTracking, reached through
 * scheduleFinish or dispose, totals viewable time from the stored snapshots and reports it.
 */
package app.viewability2;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.viewability.MAdvertiseViewability.MAdvertiseViewabilitySettings;

import java.util.ArrayList;

public class ViewabilityTracker {
    private final View view;
    private final ImpressionListener listener;
    /**
     * Snapshots in time order, one per change in visibility, size, percent or alpha;
     * finishTracking reads them as intervals.
     */
    private ArrayList states;
    private final MNGRequestAdResponse adResponse;
    private boolean impressed;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * Viewable milliseconds accumulated by interrupted countdown runs; a new run counts on from
     * this total.
     */
    private long elapsedMs;
    private Handler handler;
    private Runnable delayedTask;
    /**
     * Set by the first finishTracking so the report is sent at most once.
     */
    private boolean stopped;
    /**
     * True after a draw found the view hidden, so the next visible draw stores a fresh snapshot.
     */
    private boolean hidden;
    private ViewTreeObserver.OnDrawListener drawListener;
    /**
     * Current countdown thread; null when no countdown is active.
     */
    private Thread timerThread;

    public ViewabilityTracker(View view, MNGRequestAdResponse adResponse, ImpressionListener listener) {
        this.states = new ArrayList();
        this.view = view;
        // Clears the view's skip-drawing flag so the view itself goes through the draw pass.
        view.setWillNotDraw(false);
        this.adResponse = adResponse;
        this.listener = listener;
    }

    // Busy-waits until the view has been viewable for timeoutMs in total, then marks the impression.
    private Runnable createTimerTask(final long startMs, final int timeoutMs) {
        return new Runnable() {
            private void checkInterrupted() throws InterruptedException {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }

            public void run() {
                try {
                    // Example: with a 1000 ms period, a first run interrupted after 600 ms leaves
                    // elapsedMs at 600, so the next run finishes after 400 more ms. Without
                    // settings the period is 0 and the impression is marked at once.
                    while (System.currentTimeMillis() - startMs + elapsedMs < timeoutMs) {
                        checkInterrupted();
                    }
                    markImpression();
                } catch (InterruptedException e) {
                    elapsedMs += System.currentTimeMillis() - startMs;
                }
            }
        };
    }

    private void updateTimer() {
        // Runs even after the impression so snapshots keep recording for finishTracking's report.
        boolean viewable = isViewable();
        if (!impressed) {
            // Only one countdown runs at a time; further viewable draws leave it going.
            if (viewable && timerThread == null) {
                int periodMillis;
                MNGRequestAdResponse response = adResponse;
                MAdvertiseViewabilitySettings settings = null;
                if (response != null) {
                    settings = response.getViewabilitySettings();
                }
                if (settings != null) {
                    periodMillis = settings.getPeriodMillis();
                } else {
                    periodMillis = 0;
                }
                Thread thread = new Thread(createTimerTask(System.currentTimeMillis(), periodMillis));
                timerThread = thread;
                thread.start();
            } else if (!viewable && timerThread != null) {
                timerThread.interrupt();
                timerThread = null;
            }
        }
    }

    private boolean isViewable() {
        ViewabilitySnapshot lastSnapshot = null;
        // A zero-size or hidden view counts as not viewable.
        if (view.getWidth() != 0 && view.getHeight() != 0 && view.isShown()) {
            ViewabilitySnapshot state = new ViewabilitySnapshot(view);
            if (states.size() > 0) {
                lastSnapshot = (ViewabilitySnapshot) states.get(states.size() - 1);
            }
            // A snapshot is stored only when size, percent or alpha changed, or the view shows
            // again. Otherwise the last stored threshold result is reused, so states holds change
            // points with their timestamps.
            if (lastSnapshot == null || hidden || !lastSnapshot.isSameAs(state)) {
                hidden = false;
                states.add(state);
                // Without settings, thresholds of 0 percent and 0.0 alpha are used.
                if (adResponse == null || adResponse.getViewabilitySettings() == null) {
                    return state.checkThreshold(0, 0.0f);
                }
                return state.checkSettings(adResponse.getViewabilitySettings());
            } else if (lastSnapshot.isThresholdMet()) {
                return true;
            } else {
                return false;
            }
        }
        // The first draw while hidden stores a snapshot that misses the threshold, so the hidden
        // time is not counted as viewable.
        if (!hidden && states.size() > 0) {
            states.add(new ViewabilitySnapshot(view));
        }
        hidden = true;
        return false;
    }

    private void notifyImpressionRequested() {
        if (listener != null) {
            listener.onImpressionRequested(view);
        }
    }

    private void finishTracking() {
        int totalElapsedTime;
        // Runs once; a later call from dispose or the delayed task does nothing.
        if (!stopped) {
            stopped = true;
            if (adResponse != null) {
                long currentTimeMillis = System.currentTimeMillis();
                int viewableMs = 0;
                // Each snapshot that met its threshold counts from its timestamp to the next
                // snapshot's, or to now for the last. Example: met at 0, missed at 2000, met at
                // 5000, finish at 6000 gives 2000 + 1000 = 3000 ms, reported as 3.0 s viewable out
                // of 6.0 s tracked since the first snapshot.
                for (int index = 0; index < states.size(); index++) {
                    ViewabilitySnapshot state = (ViewabilitySnapshot) states.get(index);
                    if (state.isThresholdMet()) {
                        if (index + 1 < states.size()) {
                            totalElapsedTime = (int) (((long) viewableMs) + (((ViewabilitySnapshot) states.get(index + 1)).getTimestamp() - state.getTimestamp()));
                        } else {
                            totalElapsedTime = (int) (((long) viewableMs) + (currentTimeMillis - state.getTimestamp()));
                        }
                        viewableMs = totalElapsedTime;
                    }
                }
                float elapsedTime = ((float) viewableMs) / 1000.0f;
                long trackedMs = 0;
                if (states.size() != 0) {
                    trackedMs = currentTimeMillis - ((ViewabilitySnapshot) states.get(0)).getTimestamp();
                }
                adResponse.fireViewability(elapsedTime, ((float) trackedMs) / 1000.0f);
            }
            states.clear();
            if (handler != null) {
                handler.removeCallbacks(delayedTask);
                handler = null;
                delayedTask = null;
            }
        }
    }

    private void registerAttachListener() {
        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View view) {
                    startTracking();
                }

                public void onViewDetachedFromWindow(View view) {
                    // Detaching only stops the countdown; the interrupt saves its progress in
                    // elapsedMs.
                    stopTimer();
                }
            };
        }
        // Removing before adding keeps a single registration when startTracking runs again, as it
        // does on each re-attach.
        view.removeOnAttachStateChangeListener(attachListener);
        view.addOnAttachStateChangeListener(attachListener);
    }

    private void registerDrawListener() {
        if (drawListener == null) {
            drawListener = new ViewTreeObserver.OnDrawListener() {
                public void onDraw() {
                    updateTimer();
                }
            };
        }
        view.getViewTreeObserver().removeOnDrawListener(drawListener);
        view.getViewTreeObserver().addOnDrawListener(drawListener);
    }

    private void startTracking() {
        registerDrawListener();
        registerAttachListener();
    }

    /**
     * The impressed flag limits the listener to one notification, and updateTimer starts no
     * countdown afterwards.
     */
    private void markImpression() {
        if (!impressed) {
            impressed = true;
            notifyImpressionRequested();
            stopTimer();
        }
    }

    private void stopTimer() {
        if (timerThread != null) {
            timerThread.interrupt();
            timerThread = null;
        }
    }

    public void scheduleFinish(int delaySeconds) {
        // A delay of 0 schedules nothing; otherwise finishTracking runs on the main looper after
        // delaySeconds, for example 30000 ms for 30.
        if (delaySeconds != 0 && view != null) {
            handler = new Handler(view.getContext().getMainLooper());
            delayedTask = new Runnable() {
                public void run() {
                    finishTracking();
                }
            };
            handler.postDelayed(delayedTask, (long) (delaySeconds * 1000));
        }
    }

    /**
     * Stops the countdown, sends the report if not yet sent, then removes both listeners so draws
     * and attach events no longer reach this tracker.
     */
    public void dispose() {
        stopTimer();
        finishTracking();
        if (drawListener != null) {
            view.getViewTreeObserver().removeOnDrawListener(drawListener);
            drawListener = null;
        }
        if (attachListener != null) {
            view.removeOnAttachStateChangeListener(attachListener);
            attachListener = null;
        }
    }

    /**
     * Evaluating right after registering lets an already visible view start its countdown without
     * waiting for a draw.
     */
    public void start() {
        startTracking();
        updateTimer();
    }

    public interface ImpressionListener {
        void onImpressionRequested(View view);
    }
}
