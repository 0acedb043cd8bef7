/*
 * Returns the Uri's "id" query parameter, or "1" when the Uri or that parameter is null.
 */
package app.alarm;

import android.net.Uri;

public abstract class AlarmUriParser {
    public static final String getIdParam(Uri uri) {
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            if (id != null) {
                return id;
            }
        }
        return "1";
    }
}
