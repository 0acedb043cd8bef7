/*
 * Keeps a local station catalogue in step with the remote Cruiser station list and serves single
 * stations from it. Lookups through getStation fill an empty local store first, and a
 * SyncStationsFromNetworkEvent on the bus forces a refresh on a background thread. Each sync maps
 * remote stations by id and keeps only those known to RefStation. It converts them into
 * EchoesStation entries with a display name, locale label, icon and HD/SD live stream URLs, then
 * saves the result.
 */
package com.talviren.echoes.core.domain.station;

import android.content.Context;
import androidx.annotation.NonNull;

import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Stream;
import com.talviren.echoes.core.R;
import com.talviren.echoes.core.data.cruiser.station.CruiserStationDatastore;
import com.talviren.echoes.core.data.echoes.station.EchoesStationDatastore;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.data.exception.DataException;
import com.talviren.echoes.core.domain.exception.DataEmptyDomainException;
import com.talviren.echoes.core.domain.exception.DomainException;
import com.talviren.echoes.core.domain.station.event.SyncStationsFromNetworkEvent;
import com.talviren.echoes.core.domain.station.utils.StationStreamUtils;
import com.talviren.echoes.core.utils.Log;
import com.talviren.player.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EchoesStationDomain {

    private static final String LOG_TAG = StationDomain.class.getSimpleName();

    private final Context context;
    private final EventBus eventBus;
    private final EchoesStationDatastore echoesStationDatastore;
    private final CruiserStationDatastore cruiserStationDatastore;

    public EchoesStationDomain(Context context,
                               EventBus eventBus,
                               EchoesStationDatastore echoesStationDatastore,
                               CruiserStationDatastore cruiserStationDatastore) {
        this.context = context;
        this.eventBus = eventBus;
        this.echoesStationDatastore = echoesStationDatastore;
        this.cruiserStationDatastore = cruiserStationDatastore;

        // Registering in the constructor means the object receives sync events as soon as it is
        // built.
        this.eventBus.register(this);
    }

    /**
     * Returns the stored station, syncing from Cruiser first when the local store is empty. Any
     * DataException or DomainException is logged and becomes a null result, which callers have to
     * check.
     */
    public EchoesStation getStation(RefStation refStation) {
        try {
            if (echoesStationDatastore.isEmpty()) {
                syncStationsFromCruiser();
            }

            return echoesStationDatastore.get(refStation);

        } catch (DataException | DomainException e) {
            Log.w(LOG_TAG, "getStation: failed on error: ", e);
        }

        return null;
    }

    /// Events


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(SyncStationsFromNetworkEvent event) {
        Log.v(LOG_TAG, "onEvent: " + event);

        // Exceptions are logged rather than rethrown, because the handler runs on an EventBus
        // worker thread with no caller to report to.
        try {
            syncStationsFromCruiser();
        } catch (DomainException e) {
            Log.w(LOG_TAG, "Error when trying to sync stations from network", e);
        }
    }

    /// Private methods

    private void syncStationsFromCruiser() throws DomainException {
        try {
            List<Station> cruiserStations = cruiserStationDatastore.getAll();
            // A null or empty remote list aborts the sync before saveStations is reached, so
            // nothing is written.
            if (cruiserStations == null || cruiserStations.isEmpty()) {
                throw new DataEmptyDomainException("Cruiser returned an empty list of stations.");
            }

            Map<String, Station> idToCruiserStations = new HashMap<>();
            // If two remote stations share an id, the later one takes the map entry.
            for (Station cruiserStation : cruiserStations) {
                idToCruiserStations.put(cruiserStation.getId(), cruiserStation);
            }

            List<EchoesStation> echoesStations = new ArrayList<>();
            // Walks RefStation in enum order, so the saved list follows that order. Reference
            // stations whose Cruiser id is absent are skipped, and remote stations with no
            // matching RefStation are dropped.
            for (RefStation refStation : RefStation.values()) {
                if (idToCruiserStations.containsKey(refStation.getCruiserStation().id)) {
                    echoesStations.add(cruiserToEchoesStation(refStation, idToCruiserStations.get(refStation.getCruiserStation().id)));
                }
            }

            echoesStationDatastore.saveStations(echoesStations);

        } catch (DataException e) {
            throw new DomainException("Error when trying to sync stations from cruiser", e);
        }
    }

    private EchoesStation cruiserToEchoesStation(RefStation refStation, Station cruiserStation) {
        if (cruiserStation == null)
            return null;

        String name = cruiserStation.getTitle();
        String shortName = cruiserStation.getShortTitle();

        String baseline = cruiserStation.getBaseline();
        String readableName = getStationName(refStation, cruiserStation.getTitle(), cruiserStation.getShortTitle());
        String locale = getLocaleLabel(refStation, cruiserStation.getTitle());

        String iconUrl = null;
        // Only the first image is used as the icon; with no images, iconUrl stays null.
        if (cruiserStation.getImages() != null && !cruiserStation.getImages().isEmpty()) {
            iconUrl = cruiserStation.getImages().get(0).getUrl();
        }

        String hdStreamUrl = null;
        // Each quality is looked up separately and may be missing, which leaves that URL null
        // while the other can still be filled.
        final Stream hdStream = StationStreamUtils.getLiveStreamFromStation(cruiserStation, StationStreamUtils.AudioQuality.HD);
        if (hdStream != null) {
            hdStreamUrl = hdStream.getUrl();
        }

        String sdStreamUrl = null;
        final Stream sdStream = StationStreamUtils.getLiveStreamFromStation(cruiserStation, StationStreamUtils.AudioQuality.SD);
        if (sdStream != null) {
            sdStreamUrl = sdStream.getUrl();
        }

        return new EchoesStation(refStation, name, shortName, iconUrl, baseline, readableName, locale, sdStreamUrl, hdStreamUrl);
    }

    private String getLocaleLabel(RefStation refStation, String defaultValue) {
        String result = null;

        // Only the three listed FIP stations and stations of the BLEU brand get a label. Every
        // other station returns null directly and skips the name fallback below.
        switch (refStation) {
            case FIP_BORDEAUX:
            case FIP_NANTES:
            case FIP_STRASBOURG:
                String fipPrefix = context.getString(R.string.station_locale_fip_prefix); // Fip Bordeaux --> Bordeaux
                if (defaultValue != null) {
                    // String.replace removes every occurrence of the prefix, and trim drops the
                    // leftover spaces.
                    result = defaultValue.replace(fipPrefix, "").trim();
                }
                break;

            default:
                if (refStation.getBrand() == RefBrand.BLEU) {
                    String bleuPrefix = context.getString(R.string.station_locale_bleu_prefix); // Bleu Nord --> Nord
                    if (defaultValue != null) {
                        result = defaultValue.replace(bleuPrefix, "").trim();
                    }
                } else {
                    return null;
                }
        }

        // A null title, or one made only of the prefix, leaves an empty result, so the enum
        // constant name is used instead.
        if (TextUtils.isEmpty(result)) {
            return refStation.name();
        }
        return result;
    }

    @NonNull
    private String getStationName(@NonNull RefStation refStation, String name, String shortName) {
        // For webradios, a non-empty short name from resources overrides the remote short title.
        // For all other types the short name is cleared, so they fall through to the full title.
        if (refStation.getType() == StationType.WEBRADIO) {
            final String strFromRes = context.getString(refStation.getShortNameResId());
            shortName = TextUtils.isEmpty(strFromRes) ? shortName : strFromRes;
        } else {
            shortName = null; // Short names are only used for webradios
        }

        // Fallback order is short name, then full remote title, then the enum constant name, so
        // the result is never null.
        if (!TextUtils.isEmpty(shortName)) {
            return shortName;
        }

        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        return refStation.name();
    }
}
