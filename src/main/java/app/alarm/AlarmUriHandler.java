/*
 * Contract for acting on an alarm Uri with an Android Context.
 */
package app.alarm;

import android.content.Context;
import android.net.Uri;

public interface AlarmUriHandler {
    void handleUri(Context context, Uri uri);
}
