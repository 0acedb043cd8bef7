/*
 * Receives each message a Logger dispatches, together with that logger's name.
 */
package app.logging2;

import com.criteo.publisher.logging.LogMessage;

public interface LogHandler {
    void log(String name, LogMessage message);
}
