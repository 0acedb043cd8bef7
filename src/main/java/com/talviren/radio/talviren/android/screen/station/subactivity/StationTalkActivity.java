/*
 * Abstract base that reports the current-and-next programs layout, with 2 upcoming items and no
 * past ones, for any subclass that does not override getDisplayType.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import com.talviren.radio.talviren.android.screen.station.StationActivity;
import com.talviren.radio.talviren.android.screen.station.enums.DisplayType;

public abstract class StationTalkActivity extends StationActivity {

    // =============================================================================================
    // Override

    @Override
    public DisplayType getDisplayType() {
        return DisplayType.PROGRAMS_CURRENT_AND_NEXTS;
    }


}
