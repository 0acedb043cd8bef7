/*
 * Turns a list of Cruiser Station objects into EchoesStation entities ready for storage, keeping
 * only stations that match a RefStation constant. convertList indexes the input by id, walks
 * RefStation in declaration order, and passes each match to cruiserToEchoesStation. That method
 * gathers the title fields, the first image URL and the HD and SD live stream URLs, and derives a
 * display name and a locale label through getStationName and getLocaleLabel. Both helpers read
 * string resources through the Context given at construction, so that Context must stay usable for
 * as long as conversions run.
 */
package com.talviren.echoes.core.domain.station.converter;

import android.content.Context;
import androidx.annotation.NonNull;

import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Stream;
import com.talviren.echoes.core.R;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.domain.exception.DataEmptyDomainException;
import com.talviren.echoes.core.domain.station.utils.StationStreamUtils;
import com.talviren.player.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Converter of data related to Cruiser {@link Station} to {@link EchoesStation}.
 */
public class StationEchoesConverter {

    /**
     * Used only to read string resources: the locale prefixes and the web radio short names.
     */
    private final Context context;


    /**
     * Constructor.
     */
    public StationEchoesConverter(Context context) {
        this.context = context;
    }

    /**
     * Convert a list of the received {@link Station} from Cruiser to {@link EchoesStation} to store in database.
     *
     * @param cruiserStations
     */
    public List<EchoesStation> convertList(List<Station> cruiserStations) throws DataEmptyDomainException {
        // A null or empty input is an error rather than a reason to return an empty list.
        if (cruiserStations == null || cruiserStations.isEmpty()) {
            throw new DataEmptyDomainException("Cruiser return an empty list of station.");
        }

        // When two input stations share an id, put keeps the later one.
        Map<String, Station> cruiserStationMap = new HashMap<>();
        for (Station station : cruiserStations) {
            cruiserStationMap.put(station.getId(), station);
        }

        List<EchoesStation> echoesToStoreStations = new ArrayList<>();
        // Output order follows RefStation declaration order, not input order. Input stations with
        // no RefStation counterpart are dropped, and a RefStation with no input station produces
        // no entry.
        for (RefStation refStation : RefStation.values()) {
            if (cruiserStationMap.containsKey((refStation.getCruiserStation().id))) {
                EchoesStation echoesToStoreStation = cruiserToEchoesStation(refStation, cruiserStationMap.get(refStation.getCruiserStation().id));
                echoesToStoreStations.add(echoesToStoreStation);
            }
        }
        return echoesToStoreStations;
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
        // Only the first image is used; with no images the cover URL stays null.
        if (cruiserStation.getImages() != null && !cruiserStation.getImages().isEmpty()) {
            coverUrl = cruiserStation.getImages().get(0).getUrl();
        }

        // retrieve stream HD url
        String streamHdUrl = null;
        // The HD and SD lookups are independent, so either URL may be null while the other is set.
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

        return new EchoesStation(refStation, originalTitle, originalShortTitle, coverUrl, baseline, fixedName, locale, streamSdUrl, streamHdUrl);
    }

    /**
     * @param locale
     * @return the locale or null
     */
    private String getLocaleLabel(RefStation refStation, String locale) {
        String localeLabel = null;
        // The three listed FIP stations strip the FIP prefix and other BLEU-brand stations strip
        // the BLEU prefix. Every other station returns null at once, without the enum-name
        // fallback below.
        switch (refStation) {
            case FIP_BORDEAUX:
            case FIP_NANTES:
            case FIP_STRASBOURG: {
                String fipPrefix = context.getString(R.string.station_locale_fip_prefix);
                if (locale != null) {
                    // replace removes every occurrence of the prefix, not just a leading one, and
                    // the result is then trimmed.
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

        // Reached only for the stripped cases. A null title, or a title made only of the prefix
        // and spaces, leaves an empty label, so the enum constant name is returned instead.
        if (TextUtils.isEmpty(localeLabel)) {
            return refStation.name();
        }
        return localeLabel;
    }

    /**
     * Get the station name in upper case to display.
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
            // For stations that are not web radios, the short title is discarded so that the full
            // title is used.
            fixedShortName = null;
        }

        String fixedStationName = originalTitle;
        if (!TextUtils.isEmpty(fixedShortName)) {
            fixedStationName = fixedShortName;
        }

        // default title is the RefStation name
        if (TextUtils.isEmpty(fixedStationName)) {
            // For example, a non-web radio with a null title yields its RefStation name, which is
            // returned without case change.
            fixedStationName = refStation.name();
        } else {
            // Upper-casing uses French locale rules, so the result does not depend on the device
            // locale. For example, a web radio with an empty short-name resource and the short
            // title "abc" gives "ABC".
            fixedStationName = fixedStationName.toUpperCase(Locale.FRENCH);
        }
        return fixedStationName;
    }

}
