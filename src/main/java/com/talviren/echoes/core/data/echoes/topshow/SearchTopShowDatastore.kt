/*
 * Reads search top shows through the DAO and replaces the whole stored list on each store call.
 */
package com.talviren.echoes.core.data.echoes.topshow

import com.talviren.echoes.core.data.echoes.topshow.dao.SearchTopShowDao
import com.talviren.echoes.core.data.echoes.topshow.entity.SearchTopShow
import javax.inject.Inject

class SearchTopShowDatastore @Inject constructor(
    private val searchTopShowDao: SearchTopShowDao
) {
    fun getStoredTopShows(): List<SearchTopShow>? = searchTopShowDao.getAll()

    fun storeTopShows(searchTopShows: List<SearchTopShow>) {
        // Clearing first removes rows missing from the new list; REPLACE inserts alone would keep
        // them.
        searchTopShowDao.clearAll()
        searchTopShowDao.createOrUpdate(*searchTopShows.toTypedArray())
    }
}
