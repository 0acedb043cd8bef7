/*
 * Turns the Active, Inactive and Launch lifecycle calls into event tasks run on an executor. An
 * event is skipped when isConnected is false or while a throttle window is open. a(int) opens that
 * window by storing a deadline taken from clock.a(). dispatch compares clock.a() against that
 * deadline before building an r5.a_2 task with the event and the collaborators.
 */
package criteo.events;

import android.content.Context;

import com.criteo.publisher.k_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import r5.h_2;

import app.consent2.c_2;

import v5.b_2;
import v5.d_2;

public class ThrottledEventDispatcher implements d_2 {
    private final Context context;
    private final b_2 config;
    private final k_2 clock;
    private final h_2 listener;
    private final c_2 connectivity;
    private final q5.h_2 sender;
    private final Executor executor;
    /**
     * -1 means no window has been set, and dispatch only throttles when the stored deadline is
     * positive.
     */
    private final AtomicLong nextAllowedTime = new AtomicLong(-1L);

    public ThrottledEventDispatcher(Context context, b_2 config, k_2 clock, h_2 listener, c_2 connectivity, q5.h_2 sender, Executor executor) {
        this.context = context;
        this.config = config;
        this.clock = clock;
        this.listener = listener;
        this.connectivity = connectivity;
        this.sender = sender;
        this.executor = executor;
    }

    /**
     * Events that are skipped are dropped, not queued for later, so an event arriving during a
     * throttle window is never sent.
     */
    private void dispatch(String event) {
        if (!isConnected()) {
            return;
        }
        long allowedAt = this.nextAllowedTime.get();
        // Still inside a throttle window set by a(int)
        if (allowedAt > 0L && this.clock.a() < allowedAt) {
            return;
        }
        // A new r5.a_2 task is built only after both checks pass, and it receives this dispatcher
        // along with the event name.
        this.executor.execute(new r5.a_2(this.context, this, this.config, this.listener, this.sender, this.connectivity, event));
    }

    private boolean isConnected() {
        return this.connectivity.g();
    }

    @Override
    public void a(int duration) {
        // The deadline is clock.a() plus duration times 1000; for example, a(30) at clock value
        // 5000 stores 35000, and dispatches at clock values below that return early.
        this.nextAllowedTime.set(this.clock.a() + (duration * 1000));
    }

    public void reset() {
    }

    public void onActive() {
        dispatch("Active");
    }

    public void onInactive() {
        dispatch("Inactive");
    }

    public void onLaunch() {
        dispatch("Launch");
    }
}
