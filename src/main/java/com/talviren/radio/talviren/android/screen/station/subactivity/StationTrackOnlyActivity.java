/*
 * A base for music-only station screens; it overrides only the display type and leaves the rest of
 * StationActivity as it is.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import com.talviren.radio.talviren.android.screen.station.StationActivity;
import com.talviren.radio.talviren.android.screen.station.enums.DisplayType;

/**
 * Music stations show the current track plus the previous ones instead of a program list.
 */
public abstract class StationTrackOnlyActivity extends StationActivity {

    // =============================================================================================
    // Override

    @Override
    public DisplayType getDisplayType() {
        // A constant, so every subclass gets the track layout whatever its station, unless it
        // overrides this again.
        return DisplayType.TRACKS_CURRENT_AND_PREVIOUS;
    }
}
