/*
 * Maps a station reference to the activity class that displays it. Named stations are matched
 * first by an explicit switch, and any other station falls back to rules on its brand and type. A
 * station matching neither raises an exception, so callers get a class or an error, never null.
 */
package com.talviren.radio.talviren.android.screen.station.utils;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationBleuActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationCultureActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationFipActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationFipWebradioActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationInfoActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationInterActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationMouvActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationMouvWebradioActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationMusiqueActivity;
import com.talviren.radio.talviren.android.screen.station.subactivity.StationMusiqueWebradioActivity;

public abstract class StationActivityUtils {

    // =============================================================================================
    // Public methods

    public static Class<?> getActivityForStation(final RefStation pRefStation) {
        // Explicit cases take priority over the brand rules below; a null station throws here,
        // because switching on an enum dereferences it.
        switch (pRefStation) {
            case INTER:
                return StationInterActivity.class;

            case INFO:
                return StationInfoActivity.class;

            case CULTURE:
                return StationCultureActivity.class;

            case MUSIQUE:
                return StationMusiqueActivity.class;

            case MOUV:
                return StationMouvActivity.class;

            // The main FIP station and its three regional variants share one screen; any other
            // FIP-brand station falls through to the rules below.
            case FIP:
            case FIP_BORDEAUX:
            case FIP_NANTES:
            case FIP_STRASBOURG:
                return StationFipActivity.class;

            default:
                break;
        }

        // Any station of the BLEU brand gets the Bleu screen whatever its type, because this check
        // comes before the webradio one.
        if (pRefStation.getBrand() == RefBrand.BLEU) {
            return StationBleuActivity.class;
        } else if (pRefStation.getType() == StationType.WEBRADIO) {
            if (pRefStation.getBrand() == RefBrand.FIP) {
                return StationFipWebradioActivity.class;
            } else if (pRefStation.getBrand() == RefBrand.MUSIQUE) {
                return StationMusiqueWebradioActivity.class;
            } else if (pRefStation.getBrand() == RefBrand.MOUV) {
                return StationMouvWebradioActivity.class;
            }
        }

        throw new IllegalArgumentException("There is no StationActivity defined for station: " + pRefStation);
    }
}
