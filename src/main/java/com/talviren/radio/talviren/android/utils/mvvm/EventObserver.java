/*
 * Callback that receives an event's content of type T through onFired.
 */
package com.talviren.radio.talviren.android.utils.mvvm;

public interface EventObserver<T> {

    void onFired(T content);

}
