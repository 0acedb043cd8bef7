/*
 * Callback with no payload, invoked through onFired when an event fires.
 */
package com.talviren.radio.talviren.android.utils.mvvm;

public interface EmptyEventObserver {

    void onFired();

}
