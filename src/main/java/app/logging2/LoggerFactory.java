/*
 * Creates Logger instances named by class simple name that all share this factory's handler list.
 */
package app.logging2;

import com.criteo.publisher.V0_2;

import java.util.List;

public class LoggerFactory {
    private final List handlers;

    /**
     * Delegates to createLogger on the object reached through V0_2.c0().P1().
     */
    public static Logger getLogger(Class clazz) {
        return V0_2.c0().P1().createLogger(clazz);
    }

    public Logger createLogger(Class clazz) {
        return new Logger(clazz, handlers);
    }

    public LoggerFactory(List handlers) {
        this.handlers = handlers;
    }
}
