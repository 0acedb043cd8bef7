// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): its logger.
package logging;

import android.util.Log;

public class Logger2 {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    // The level is the android.util.Log priority of the message.
    public static void error(String message, int level) {
        Log.println(level, "Logger2", message);
    }
}
