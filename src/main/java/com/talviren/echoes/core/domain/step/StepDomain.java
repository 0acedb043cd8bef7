/*
 * Connects event-bus traffic to a CustomCruiserLiveData that tracks which stations need live step
 * data, keyed by request source. Register and unregister events add or drop the need for their
 * source. Player live start and stop do the same under the PLAYER source. When the live data
 * reports updated station ids, an inner listener maps them to RefStation values and posts
 * OnStepTimelineChangeEvent. getStepSectionAtTime queries the same live data directly on the
 * caller's thread.
 */
package com.talviren.echoes.core.domain.step;

import com.talviren.android.cruiserapi.livedata.CruiserLiveData;
import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorException;
import com.talviren.android.cruiserapi.livedata.model.StepTimelineSection;
import com.talviren.android.cruiserapi.livedata.utils.TimelineResponse;
import com.talviren.android.cruiserapi.ws.request.ReqStation;
import com.talviren.echoes.core.data.cruiser.step.CruiserStepDatastore;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStartedEvent;
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStoppedEvent;
import com.talviren.echoes.core.domain.step.constant.DataNeedSource;
import com.talviren.echoes.core.domain.step.event.OnStepTimelineChangeEvent;
import com.talviren.echoes.core.domain.step.event.RegisterDataNeedEvent;
import com.talviren.echoes.core.domain.step.event.UnregisterDataNeedEvent;
import com.talviren.echoes.core.domain.step.livedata.CustomCruiserLiveData;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepDomain {

    private static final String LOG_TAG = StepDomain.class.getSimpleName();

    private final CustomCruiserLiveData cruiserLiveData;
    private final EventBus eventBus;

    public StepDomain(EventBus eventBus, CruiserStepDatastore cruiserDatastore) {

        Log.v(LOG_TAG, "StepDomain: ");

        this.eventBus = eventBus;

        // From this point the bus holds this object and delivers to the @Subscribe methods below.
        this.eventBus.register(this);

        // The listener gets the same bus, so timeline changes are posted where the register and
        // unregister events travel.
        cruiserLiveData = new CustomCruiserLiveData(
                cruiserDatastore,
                new OnCruiserLiveDataUpdateListener(eventBus)
        );
    }

    /**
     * greenrobot's ASYNC mode runs each handler on a background thread apart from the poster, so
     * calls into cruiserLiveData may overlap.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(RegisterDataNeedEvent event) {

        Log.v(LOG_TAG, "onEvent: " + event);

        cruiserLiveData.registerDataNeed(event.source, event.stations);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(UnregisterDataNeedEvent event) {

        Log.v(LOG_TAG, "onEvent: " + event);

        cruiserLiveData.unregisterDataNeed(event.source);
    }

    /**
     * Uses the fixed PLAYER key, which keeps player needs separate from those sent with
     * RegisterDataNeedEvent sources.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OnPlayerLiveStartedEvent event) {

        Log.v(LOG_TAG, "onEvent: " + event);

        cruiserLiveData.registerDataNeed(DataNeedSource.PLAYER, event.refStation);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(OnPlayerLiveStoppedEvent event) {

        Log.v(LOG_TAG, "onEvent: " + event);

        // Drops only the PLAYER source; needs registered by other sources remain.
        cruiserLiveData.unregisterDataNeed(DataNeedSource.PLAYER);
    }

    /**
     * Given a station and a timestamp, get corresponding steps section
     */
    public TimelineResponse<StepTimelineSection> getStepSectionAtTime(RefStation station, long timestamp, int previousStepsCount, int nextStepsCount) throws DomainException {
        try {
            // A null station throws NullPointerException here; only CruiserNordeNorException is
            // wrapped into DomainException.
            return cruiserLiveData.getStepSectionAtTime(station.getCruiserStation().id, timestamp, previousStepsCount, nextStepsCount);
        } catch (CruiserNordeNorException e) {
            // Callers see Cruiser failures only as DomainException, which wraps the original
            // exception.
            throw new DomainException(e);
        }
    }

    /*
    Converts updated Cruiser stations to RefStation values
    and posts a timeline change event when the list is not empty.
     */
    private static class OnCruiserLiveDataUpdateListener implements CruiserLiveData.OnLiveDataUpdateListener {

        private final EventBus eventBus;
        /**
         * Reverse lookup from a Cruiser station to its RefStation, filled once from every
         * RefStation value. If two values share a Cruiser station, the later one in declaration
         * order wins.
         */
        private final Map<ReqStation, RefStation> stationsMap;

        public OnCruiserLiveDataUpdateListener(EventBus eventBus) {

            this.eventBus = eventBus;
            this.stationsMap = new HashMap<>();

            for(RefStation refStation : RefStation.values()) {
                stationsMap.put(refStation.getCruiserStation(), refStation);
            }
        }

        @Override
        public void onDataUpdated(List<String> datas) {

            List<RefStation> stationList = convertStationList(datas);

            // Null or empty input posts no event.
            if(stationList == null) return;

            eventBus.post(new OnStepTimelineChangeEvent(stationList));
        }

        private List<RefStation> convertStationList(List<String> datas) {
            // Returns null rather than an empty list so that onDataUpdated can skip posting.
            if(datas == null || datas.isEmpty()) return null;

            List<RefStation> stations = new ArrayList<>();
            for(String rs : datas) {
                // A ReqStation that is not a key in stationsMap makes get return null, which is
                // added as is. For ["a","b"] the list therefore always has two entries, even if
                // one is null.
                stations.add(stationsMap.get(ReqStation.valueFromId(rs)));
            }
            return stations;
        }
    }
}
