/*
 * Keeps the local EchoesStation store filled from Cruiser and serves single stations from it.
 * getStation fills the store on first use, when the store is empty, and then reads from it.
 * syncStationsFromCruiser fetches every Cruiser station, converts those that match a RefStation
 * constant, and saves the whole list in one call. The conversion helpers follow those in
 * StationEchoesConverter, except that the display name here is not upper-cased. Data errors are
 * wrapped as DomainException by the sync, and getStation logs them and swallows them.
 */
package com.talviren.echoes.core.domain.station.manager;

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
import com.talviren.echoes.core.domain.station.utils.StationStreamUtils;
import com.talviren.echoes.core.utils.Log;
import com.talviren.player.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Synchronization manager for {@link EchoesStation}.
 */
public class SyncEchoesStationManager {
    private static final String LOG_TAG = "SyncEchoesStationManager";

    /**
     * Used only for the string resources needed to derive names and locale labels.
     */
    private final Context context;
    private final EchoesStationDatastore echoesStationDatastore;
    private final CruiserStationDatastore cruiserStationDatastore;

    /**
     * Public constructor
     *
     * @param context
     * @param echoesStationDatastore
     * @param cruiserStationDatastore
     */
    @SuppressWarnings("checkstyle:HideUtilityClassConstructor")
    public SyncEchoesStationManager(Context context,
                                    EchoesStationDatastore echoesStationDatastore,
                                    CruiserStationDatastore cruiserStationDatastore) {
        this.context = context;
        this.echoesStationDatastore = echoesStationDatastore;
        this.cruiserStationDatastore = cruiserStationDatastore;
    }

    /**
     * Retrieve the station from the information gather from Cruiser.
     *
     * @param refStation
     * @return the retrieve station or NULL if not found or in case of error.
     */
    public EchoesStation getStation(RefStation refStation) {
        try {
            // The sync is lazy: only an empty store triggers a Cruiser fetch, so data that is
            // present is read as stored.
            if (echoesStationDatastore.isEmpty()) {
                syncStationsFromCruiser();
            }
            return echoesStationDatastore.get(refStation);
        } catch (DataException | DomainException ex) {
            Log.w(LOG_TAG, "getStation: failed on error: ", ex);
        }
        return null;
    }

    /**
     * Sync the list of station to data store from cruiser datastore.
     *
     * @throws DomainException
     */
    public void syncStationsFromCruiser() throws DomainException {
        try {
            List<Station> cruiserStations = cruiserStationDatastore.getAll();
            // A null or empty Cruiser list is reported as DataEmptyDomainException, and nothing is
            // saved.
            if (cruiserStations == null || cruiserStations.isEmpty()) {
                throw new DataEmptyDomainException("Cruiser return an empty list of station.");
            }

            // A later station with a duplicate id overwrites the earlier one in the map.
            Map<String, Station> cruiserStationMap = new HashMap<>();
            for (Station station : cruiserStations) {
                cruiserStationMap.put(station.getId(), station);
            }

            List<EchoesStation> echoesToStoreStations = new ArrayList<>();
            // Walking RefStation rather than the Cruiser list means only known stations are
            // stored, and they are stored in enum declaration order.
            for (RefStation refStation : RefStation.values()) {
                if (cruiserStationMap.containsKey((refStation.getCruiserStation().id))) {
                    EchoesStation echoesToStoreStation = cruiserToEchoesStation(refStation, (Station) cruiserStationMap.get(refStation.getCruiserStation().id));
                    echoesToStoreStations.add(echoesToStoreStation);
                }
            }

            // save in datastore
            echoesStationDatastore.saveStations(echoesToStoreStations);

        } catch (DataException ex) {
            // The DataException is kept as the cause, so the underlying error stays visible where
            // it is logged.
            throw new DomainException("Error when trying to sync stations from cruiser", ex);
        }
    }

    /**
     * Convert the received {@link  Station} from Cruiser to {@link EchoesStation} to store in database.
     *
     * @param refStation
     * @param cruiserStation
     * @return the station to store
     */
    private EchoesStation cruiserToEchoesStation(RefStation refStation, Station cruiserStation) {
        if (cruiserStation == null) {
            return null;
        }

        String originalTitle = cruiserStation.getTitle();
        String originalShortTitle = cruiserStation.getShortTitle();
        String baseline = cruiserStation.getBaseline();
        String fixedName = getStationName(refStation, cruiserStation.getTitle(), cruiserStation.getShortTitle());
        String locale = getLocaleLabel(refStation, cruiserStation.getTitle());

        // retrieve cover url
        String coverUrl = null;
        // Only the first image is taken; no images leave the cover URL null.
        if (cruiserStation.getImages() != null && !cruiserStation.getImages().isEmpty()) {
            coverUrl = cruiserStation.getImages().get(0).getUrl();
        }

        // retrieve stream HD url
        String streamHdUrl = null;
        // The HD and SD streams are looked up independently; a missing quality leaves its URL
        // null.
        Stream cruiserHDStream = StationStreamUtils.getLiveStreamFromStation(cruiserStation, StationStreamUtils.AudioQuality.HD);
        if (cruiserHDStream != null) {
            streamHdUrl = cruiserHDStream.getUrl();
        }

        // retrieve stream SD
        String streamSdUrl = null;
        Stream cruiserSDStream = StationStreamUtils.getLiveStreamFromStation(cruiserStation, StationStreamUtils.AudioQuality.SD);
        if (cruiserSDStream != null) {
            streamSdUrl = cruiserSDStream.getUrl();
        }

        // The arguments follow the EchoesStation constructor order, in which the SD URL comes
        // before the HD URL.
        return new EchoesStation(refStation, originalTitle, originalShortTitle, coverUrl, baseline, fixedName, locale, streamSdUrl, streamHdUrl);
    }

    /**
     * @param locale
     * @return the locale or null
     */
    private String getLocaleLabel(RefStation refStation, String locale) {
        String localeLabel = null;
        // FIP_BORDEAUX, FIP_NANTES and FIP_STRASBOURG strip the FIP prefix resource from the
        // title, and other BLEU-brand stations strip the BLEU prefix. All remaining stations
        // return null without reaching the fallback.
        switch (refStation) {
            case FIP_BORDEAUX:
            case FIP_NANTES:
            case FIP_STRASBOURG: {
                String fipPrefix = context.getString(R.string.station_locale_fip_prefix);
                if (locale != null) {
                    // String.replace drops every occurrence of the prefix, and trim then removes
                    // the spaces left around it.
                    localeLabel = locale.replace(fipPrefix, "").trim();
                }
                break;
            }
            default: {
                if (refStation.getBrand() == RefBrand.BLEU) {
                    String bleuPrefix = context.getString(R.string.station_locale_bleu_prefix);
                    if (locale != null) {
                        localeLabel = locale.replace(bleuPrefix, "").trim();
                    }
                } else {
                    return null;
                }
                break;
            }
        }

        // A null title, or a title made only of the prefix and spaces, leaves an empty label, so
        // the enum constant name is used.
        if (TextUtils.isEmpty(localeLabel)) {
            return refStation.name();
        }
        return localeLabel;
    }

    /**
     * Get the station name to display.
     *
     * @param refStation
     * @param originalTitle
     * @param originalShortTitle
     * @return the station name
     */
    @NonNull
    private String getStationName(@NonNull RefStation refStation, String originalTitle, String originalShortTitle) {
        String fixedShortName = originalShortTitle;

        // web radios use the fixed short name from resources, or the original short name
        if (refStation.getType() == StationType.WEBRADIO) {
            String shortName = context.getString(refStation.getShortNameResId());
            if (!TextUtils.isEmpty(shortName)) {
                fixedShortName = shortName;
            }
        } else {
            fixedShortName = null;
        }

        // The full title is kept unless a non-empty short name was chosen above.
        String fixedStationName = originalTitle;
        if (!TextUtils.isEmpty(fixedShortName)) {
            fixedStationName = fixedShortName;
        }

        // default title is the RefStation name
        if (TextUtils.isEmpty(fixedStationName)) {
            fixedStationName = refStation.name();
        }

        return fixedStationName;
    }

}
