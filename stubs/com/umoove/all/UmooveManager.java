// Stand-in for the Umoove face-tracking SDK (com.umoove.all, not served): there is no tracking engine
// here, so it reports the engine unavailable and never calls its listener.
package com.umoove.all;

import android.content.Context;

public class UmooveManager {

    private UmooveManager() {
    }

    public static UmooveManager getInstance(Context context, UmooveListener listener, boolean debug, int lifetime) {
        return new UmooveManager();
    }

    public boolean checkUmooveEngineAvailable() {
        return false;
    }

    public void setDirectionsParameters(float sensitivity, int threshold, int interval) {
    }

    public void enableDirections(boolean enabled) {
    }

    public void startSensors() {
    }

    public void start(boolean showCamera) {
    }

    public void terminate() {
    }
}
