/*
 * Event payload pairing the recently listened station list before and after a change; both lists
 * are stored by reference exactly as passed in.
 */
package com.talviren.echoes.core.domain.userprofile.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

import java.util.List;

public class OnUserProfileRecentListenedChangeEvent
{
    public final List<RefStation> oldList;
    public final List<RefStation> newList;

    public OnUserProfileRecentListenedChangeEvent(List<RefStation> oldList, List<RefStation> newList)
    {
        this.oldList = oldList;
        this.newList = newList;
    }
}
