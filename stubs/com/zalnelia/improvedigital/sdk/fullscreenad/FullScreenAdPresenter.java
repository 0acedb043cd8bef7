// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): what runs one full-screen ad
// inside AdsActivity. No ad server answers here, so the ad views stay empty; the activity's own
// countdown, close and error paths still run.
package com.zalnelia.improvedigital.sdk.fullscreenad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import callback.AdActivityCallback;
import data.AdData;
import events.AdCloseEvent;
import events.AdEventChannel;

public abstract class FullScreenAdPresenter {

    public enum LifecycleEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    public AdActivityCallback callback;
    // Back closes the ad only once the ad allows it; these empty ads never do.
    public boolean closable;

    protected final Activity activity;
    protected final AdEventChannel eventChannel;
    protected final AdData adData;

    protected FullScreenAdPresenter(Activity activity, AdEventChannel eventChannel, AdData adData) {
        this.activity = activity;
        this.callback = (AdActivityCallback) activity;
        this.eventChannel = eventChannel;
        this.adData = adData;
    }

    public abstract View createView();

    public void handleLifecycle(LifecycleEvent event) {
        switch (event) {
            case CREATE:
                // The close button waits for the countdown once the ad is on screen.
                callback.showCountdown(Gravity.TOP | Gravity.END);
                break;
            case DESTROY:
                callback = null;
                break;
            default:
                break;
        }
    }

    public void close(AdCloseEvent event) {
        eventChannel.dispatcher.dispatch(event);
    }
}
