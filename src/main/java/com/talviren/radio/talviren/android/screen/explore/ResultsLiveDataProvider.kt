/*
 * A function object that creates the LiveData for an explore list. Because nothing is shared, each
 * holder gets its own instance.
 */
package com.talviren.radio.talviren.android.screen.explore

import androidx.lifecycle.MutableLiveData
import com.talviren.radio.talviren.android.screen.explore.items.model.ExploreList

/**
 * Each call returns a new, empty LiveData with no value set.
 */
internal object ResultsLiveDataProvider : () -> MutableLiveData<ExploreList> {
    override fun invoke(): MutableLiveData<ExploreList> = MutableLiveData()
}
