/*
 * Presenter contract over an IBaseView. BasePresenter implements the cast methods and leaves
 * start, trackViewScreen and stop to subclasses.
 */
package com.talviren.radio.talviren.android.screen.base;

public interface IBasePresenter<T extends IBaseView> {
    void start(T view);

    void onCreateNewCastOptionMenu();

    void startListeningCastStateChange();

    void stopListeningCastStateChange();

    void trackViewScreen();

    void stop();
}
