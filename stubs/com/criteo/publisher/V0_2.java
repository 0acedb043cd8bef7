// Stand-in for the Criteo publisher SDK class that app.logging2.LoggerFactory names V0_2 (its
// decompiled name; criteo-publisher-sdk, not served): c0() gives the shared instance and P1() the
// logger factory; its one handler writes each entry to Logcat under the logger's name.
package com.criteo.publisher;

import android.util.Log;

import app.logging2.LogHandler;
import app.logging2.LoggerFactory;

import java.util.Collections;

import javax.inject.Provider;

public final class V0_2 {

    private static final V0_2 INSTANCE = new V0_2();

    private final LogHandler logcatHandler = (name, message) ->
            Log.println(message.getLevel(), name, message.getMessage()
                    + (message.getThrowable() != null ? "\n" + Log.getStackTraceString(message.getThrowable()) : ""));

    private final LoggerFactory loggerFactory =
            new LoggerFactory(Collections.singletonList((Provider<LogHandler>) () -> logcatHandler));

    private V0_2() {
    }

    public static V0_2 c0() {
        return INSTANCE;
    }

    public LoggerFactory P1() {
        return loggerFactory;
    }
}
