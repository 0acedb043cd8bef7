/*
 * Event payload for a change of the station tied to a brand, carrying the brand and the old and
 * new station as public final fields set once in the constructor.
 */
package com.talviren.echoes.core.domain.userprofile.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class OnUserProfileBrandLocaleChangeEvent
{
    public final RefBrand   refBrand;
    public final RefStation oldRefStation;
    public final RefStation newRefStation;

    public OnUserProfileBrandLocaleChangeEvent(RefBrand refBrand, RefStation oldRefStation, RefStation newRefStation)
    {
        this.refBrand = refBrand;
        this.oldRefStation = oldRefStation;
        this.newRefStation = newRefStation;
    }
}
