/*
 * Sends debug-level messages to a list of handler providers, resolving each provider on every
 * dispatch. A per-thread depth counter limits how deeply handlers that log can re-enter dispatch.
 */
package app.logging2;

import android.util.Log;

import com.criteo.publisher.logging.LogMessage;

import java.util.List;

import javax.inject.Provider;

public class Logger {
    private static final String tag = TagFactory.createTag("Logger");
    private final String name;
    private final List handlers;
    /**
     * Per-thread count of dispatch calls in progress; 0 means none.
     */
    private static final ThreadLocal reentrancyDepth = new ThreadLocal() {
        protected Integer initialValue() {
            return 0;
        }
    };

    public void logThrowable(String message, Throwable throwable) {
        dispatch(new LogMessage(Log.DEBUG, message, throwable, null));
    }

    /**
     * String.format runs before dispatch, so a bad format throws to the caller.
     */
    public void logFormatted(String format, Object... args) {
        dispatch(new LogMessage(Log.DEBUG, String.format(format, args), null, null));
    }

    public void dispatch(LogMessage message) {
        int depth = (Integer) reentrancyDepth.get();
        // A top-level call sees 0 and runs; a handler logging again sees 1 and still runs; a third
        // nested level sees 2 and is dropped.
        if (depth > 1) {
            return;
        }

        for (Provider handlerProvider : (List<Provider>) handlers) {
            reentrancyDepth.set(depth + 1);
            try {
                ((LogHandler) handlerProvider.get()).log(name, message);
            } catch (Exception e) {
                // A failing handler is reported to Android's log and the loop moves on to the next
                // one.
                Log.w(tag, "Impossible to log with handler: " + handlerProvider, e);
            } finally {
                // Restoring the previous depth keeps the count right for the next handler; at top
                // level the entry is removed rather than left at 0.
                if (depth == 0) {
                    reentrancyDepth.remove();
                } else {
                    reentrancyDepth.set(depth);
                }
            }
        }
    }

    public Logger(Class clazz, List handlers) {
        this(clazz.getSimpleName(), handlers);
    }

    Logger(String name, List handlers) {
        this.name = name;
        this.handlers = handlers;
    }
}
