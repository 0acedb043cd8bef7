/*
 * Base for presenters: it holds the view, the injected EventBus and the cast and Play Services use
 * cases. It forwards cast-menu and cast-listening calls to those use cases, and it reacts to bus
 * events on the main thread by driving the view. The injected fields are public so the members
 * injector can assign them, and they stay null until it runs. The view is never assigned here, and
 * the class never registers on the bus, so the handlers receive events only after other code does
 * both.
 */
package com.talviren.radio.talviren.android.screen.base;

import android.content.Context;
import android.content.DialogInterface;

import com.talviren.echoes.core.domain.cast.event.OnCastDeviceAvailableEvent;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StartListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.cast.usecase.StopListeningCastStateChangeUseCase;
import com.talviren.echoes.core.domain.playservices.event.OnPlayServicesUpdateAvailableEvent;
import com.talviren.echoes.core.domain.playservices.usecase.OnPlayServicesUpdateCanceledUseCase;
import com.talviren.echoes.core.domain.versionchecker.event.NeedCheckVersionScreenEvent;
import com.talviren.echoes.core.domain.versionchecker.event.NeedFinishActivityEvent;
import com.talviren.echoes.core.utils.Log;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePresenter<T extends IBaseView> implements IBasePresenter<T> {
    private static final String LOG_TAG = "BasePresenter";
    /**
     * This field stays null until a subclass assigns it; three of the four event handlers check it
     * before use.
     */
    protected T view;

    @Inject
    public EventBus eventBus;
    @Inject
    public Context context;
    @Inject
    public OnCreateNewCastOptionMenuEventUseCase onCreateNewCastOptionMenuEventUseCase;
    @Inject
    public OnPlayServicesUpdateCanceledUseCase onPlayServicesUpdateCanceledUseCase;
    @Inject
    public StartListeningCastStateChangeUseCase startListeningCastStateChangeUseCase;
    @Inject
    public StopListeningCastStateChangeUseCase stopListeningCastStateChangeUseCase;

    /**
     * The listener is built once per presenter and passed to the error dialog. It reads the use
     * case field at click time, so injection only has to finish before the user clicks.
     */
    private final DialogInterface.OnClickListener onPlayServicesUpdateCanceledClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            onPlayServicesUpdateCanceledUseCase.exec();
        }
    };

    @Override
    public void onCreateNewCastOptionMenu() {
        onCreateNewCastOptionMenuEventUseCase.exec();
    }

    @Override
    public void startListeningCastStateChange() {
        // The presenter passes itself; stopListeningCastStateChange passes the same object, so
        // start and stop must be paired on one instance.
        startListeningCastStateChangeUseCase.exec(this);
    }

    @Override
    public void stopListeningCastStateChange() {
        stopListeningCastStateChangeUseCase.exec(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedCheckVersionScreenEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);
        // An event may arrive when no view is attached, and returning here drops it instead of
        // throwing.
        if (view == null) {
            return;
        }
        // The request code is always 0 for this launch.
        view.startActivityForResult(event.intent, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NeedFinishActivityEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);
        if (view == null) {
            return;
        }
        view.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnCastDeviceAvailableEvent event) {
        Log.v(LOG_TAG, "onCastDeviceAvailableEvent");
        if (view == null) {
            return;
        }
        view.showCastFtu();
    }

    /**
     * Because the event is sticky, it is also delivered to a subscriber that registers after it
     * was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OnPlayServicesUpdateAvailableEvent event) {
        Log.v(LOG_TAG, "onPlayServicesUpdateAvailableEvent");
        // This handler, unlike the others, does not check view for null, so the view must be set
        // before the presenter registers on the bus.
        view.showPlayServicesErrorDialog(onPlayServicesUpdateCanceledClickListener);
        // Removing the sticky event stops it from being redelivered, and the dialog reshown, at
        // the next registration.
        eventBus.removeStickyEvent(event);
    }
}
