/*
 * Persists top shows per brand and reads them back per station, with the brand's enum name as the
 * value stored in the brand_name column. storeTopShows empties the table, then for each brand
 * looks up the TopShows result by the lowercased brand name and saves the usable entries with
 * their list position as ordering. getTopShows resolves the station's brand name and queries the
 * DAO with a row limit. Both methods wrap any failure in DataException.
 */
package com.talviren.echoes.core.data.echoes.topshow

import java.util.Locale
import com.talviren.appconfigapi.model.result.TopShow
import com.talviren.appconfigapi.model.result.TopShows
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.echoes.topshow.dao.StationTopShowDao
import com.talviren.echoes.core.data.echoes.topshow.entity.StationTopShow
import com.talviren.echoes.core.data.exception.DataException
import javax.inject.Inject

class StationTopShowDatastore @Inject constructor(
    private val stationTopShowDao: StationTopShowDao
) {

    @Throws(DataException::class)
    fun getTopShows(refStation: RefStation, limit: Int): List<StationTopShow> {
        try {
            // Stations outside the listed set whose brand is not BLEU resolve to null, so they get
            // an empty list without any query.
            val brandName = getBrandNameFromRefStation(refStation) ?: return emptyList()
            return stationTopShowDao.getAllByBrandName(brandName, limit) ?: emptyList()
        } catch (e: Exception) {
            throw DataException("Error when trying to get top shows: ${e.message}", e)
        }
    }

    @Throws(DataException::class)
    fun storeTopShows(topShows: TopShows) {
        try {
            stationTopShowDao.clearAll()
            // return@forEach only skips that one brand; the remaining brands are still stored.
            RefBrand.values().forEach { refBrand ->
                val brandName = getBrandNameFromRefBrand(refBrand) ?: return@forEach
                // Rows keep the enum name, e.g. FIP, while the lookup key into TopShows is its
                // lowercase form, fip.
                val key = brandName.lowercase(Locale.ROOT)
                topShows.getTopShows(key)
                    ?.mapIndexedNotNull { index, topShow ->
                        buildStationTopShow(topShow, brandName, index)
                    }
                    ?.let {
                        stationTopShowDao.createOrUpdate(*it.toTypedArray())
                    }
            }
        } catch (e: Exception) {
            throw DataException("Error when trying to store top shows: ${e.message}", e)
        }
    }

    /**
     * Order is the index in the fetched list, so a skipped null or id-less entry leaves a gap,
     * e.g. entries at 0 and 2 are stored as orders 0 and 2.
     */
    private fun buildStationTopShow(topShow: TopShow?, brandName: String, order: Int): StationTopShow? =
        when {
            topShow == null -> null
            topShow.id.isNullOrEmpty() -> null
            else -> StationTopShow(
                topShow.id!!,
                topShow.imageId,
                topShow.category,
                topShow.title,
                brandName,
                order.toString()
            )
        }

    private fun getBrandNameFromRefStation(refStation: RefStation): String? = when (refStation) {
        RefStation.INTER,
        RefStation.INFO,
        RefStation.MUSIQUE,
        RefStation.CULTURE,
        RefStation.MOUV,
        RefStation.FIP,
        RefStation.FIP_NANTES,
        RefStation.FIP_BORDEAUX,
        RefStation.FIP_STRASBOURG -> getBrandNameFromRefBrand(refStation.brand)
        else -> when (refStation.brand) {
            RefBrand.BLEU -> getBrandNameFromRefBrand(refStation.brand)
            else -> null
        }
    }

    private fun getBrandNameFromRefBrand(refBrand: RefBrand): String? = when (refBrand) {
        RefBrand.INTER,
        RefBrand.INFO,
        RefBrand.MUSIQUE,
        RefBrand.CULTURE,
        RefBrand.MOUV,
        RefBrand.FIP,
        RefBrand.BLEU -> refBrand.name
    }
}
