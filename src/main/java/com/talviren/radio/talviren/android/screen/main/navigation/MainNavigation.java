/*
 * Lists the four main navigation destinations, each tied to a resource id, and maps a content
 * consume type to the destination that should open it.
 */
package com.talviren.radio.talviren.android.screen.main.navigation;

import com.talviren.domain.userprofile.model.ConsumeType;
import com.talviren.radio.talviren.android.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MainNavigation {
    PODCASTS(R.id.navigation_podcasts),
    RADIO(R.id.navigation_radio),
    SEARCH(R.id.navigation_browse),
    LIBRARY(R.id.navigation_library);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Resource id from R.id for this destination; SEARCH uses navigation_browse.
     */
    private final int navigationId;

    MainNavigation(int navigationId) {
        this.navigationId = navigationId;
    }

    public final int getNavigationId() {
        return navigationId;
    }

    public static final class ConsumeTypeMapper {
        public static final ConsumeTypeMapper INSTANCE = new ConsumeTypeMapper();

        // Live content opens the radio tab, everything else the podcasts tab.
        public final MainNavigation toMainNavigation(ConsumeType type) {
            // A null type compares unequal to LIVE, so it also yields PODCASTS rather than
            // throwing.
            return type == ConsumeType.LIVE ? MainNavigation.RADIO : MainNavigation.PODCASTS;
        }

        private ConsumeTypeMapper() {}
    }
}
