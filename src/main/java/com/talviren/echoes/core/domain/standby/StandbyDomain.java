/*
 * Answers standby preference requests that arrive on the EventBus. It registers itself on
 * construction, reads or writes the StandbyDatastore off the posting thread and posts a matching
 * result event. A get request yields the stored activation flag and time; a set request stores
 * both values and echoes them back.
 */
package com.talviren.echoes.core.domain.standby;

import android.util.Log;

import com.talviren.echoes.core.data.echoes.standby.StandbyDatastore;
import com.talviren.echoes.core.domain.standby.event.GetStandbyPreferenceCallEvent;
import com.talviren.echoes.core.domain.standby.event.GetStandbyPreferenceResultEvent;
import com.talviren.echoes.core.domain.standby.event.SetStandbyPreferenceCallEvent;
import com.talviren.echoes.core.domain.standby.event.SetStandbyPreferenceResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandbyDomain {

    private static final String LOG_TAG = StandbyDomain.class.getSimpleName();

    private final EventBus eventBus;
    private final StandbyDatastore standbyDatastore;

    public StandbyDomain(EventBus eventBus, StandbyDatastore standbyDatastore) {
        this.eventBus = eventBus;
        this.standbyDatastore = standbyDatastore;

        // Registering in the constructor means the instance receives events as soon as it exists,
        // and the bus keeps a reference to it from then on.
        this.eventBus.register(this);
    }

    /**
     * ASYNC runs the handler on a background thread separate from the poster, so datastore access
     * never blocks the caller.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(GetStandbyPreferenceCallEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);
        eventBus.post(new GetStandbyPreferenceResultEvent(standbyDatastore.isStandbyActivated(), standbyDatastore.getStandbyTimeInMillis()));
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SetStandbyPreferenceCallEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);
        // The two values are written one after the other, so a get handled concurrently on another
        // async thread could see the new flag with the old time.
        standbyDatastore.setStandbyActivated(event.isActivated);
        standbyDatastore.setStandbyTimeInMillis(event.timeInMillis);
        // The result repeats the request's values rather than rereading the datastore, so it
        // reports what was asked to be stored.
        eventBus.post(new SetStandbyPreferenceResultEvent(event.isActivated, event.timeInMillis));
    }
}
