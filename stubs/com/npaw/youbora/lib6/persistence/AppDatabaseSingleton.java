// Stand-in for the NPAW Youbora analytics library (com.nicepeopleatwork:youbora-lib6, not served): holds the one offline event database.
package com.npaw.youbora.lib6.persistence;

import android.content.Context;
import com.npaw.youbora.lib6.persistence.helper.EventDbHelper;

public final class AppDatabaseSingleton {

    private static EventDbHelper instance;

    private AppDatabaseSingleton() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new EventDbHelper(context.getApplicationContext());
        }
    }

    public static synchronized EventDbHelper getInstance() {
        return instance;
    }
}
