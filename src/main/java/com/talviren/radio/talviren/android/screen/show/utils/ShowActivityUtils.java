/*
 * Maps a RefStation to the activity class that displays that station's show screen, so a caller
 * can start the right screen for a given station.
 */
package com.talviren.radio.talviren.android.screen.show.utils;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.radio.talviren.android.screen.show.subactivity.ShowBleuActivity;
import com.talviren.radio.talviren.android.screen.show.subactivity.ShowCultureActivity;
import com.talviren.radio.talviren.android.screen.show.subactivity.ShowFipActivity;
import com.talviren.radio.talviren.android.screen.show.subactivity.ShowInfoActivity;
import com.talviren.radio.talviren.android.screen.show.subactivity.ShowInterActivity;
import com.talviren.radio.talviren.android.screen.show.subactivity.ShowMouvActivity;
import com.talviren.radio.talviren.android.screen.show.subactivity.ShowMusiqueActivity;

public abstract class ShowActivityUtils {

    /**
     * Stations are matched by their enum constant first; the brand is only consulted for constants
     * with no case of their own. A null station makes the switch itself throw
     * NullPointerException.
     */
    public static Class<?> getActivityForShow(RefStation station) {
        switch (station) {
            case INTER:
                return ShowInterActivity.class;
            case INFO:
                return ShowInfoActivity.class;
            case CULTURE:
                return ShowCultureActivity.class;
            case MUSIQUE:
                return ShowMusiqueActivity.class;
            case MOUV:
                return ShowMouvActivity.class;
            case FIP:
                return ShowFipActivity.class;
            // The three regional FIP stations all open the same ShowFipActivity as FIP.
            case FIP_BORDEAUX:
                return ShowFipActivity.class;
            case FIP_NANTES:
                return ShowFipActivity.class;
            case FIP_STRASBOURG:
                return ShowFipActivity.class;
            default:
                // Any unlisted station whose brand is BLEU opens ShowBleuActivity, so such
                // stations need no case here.
                if (station.getBrand() == RefBrand.BLEU) {
                    return ShowBleuActivity.class;
                }

                // Reached only by an unlisted station of another brand; the caller gets an
                // exception rather than a null class.
                throw new IllegalArgumentException("There is no ShowActivity defined for station: " + station);
        }
    }
}
