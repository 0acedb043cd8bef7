/*
 * Carries a single search key on the event bus; the key is final, set once and marked non-null.
 */
package com.talviren.echoes.core.domain.search.event;

import android.support.annotation.NonNull;

public class AddRecentSearchEvent {

    @NonNull
    public final String searchKey;
    
    public AddRecentSearchEvent(@NonNull String searchKey) {
        this.searchKey = searchKey;
    }
}
