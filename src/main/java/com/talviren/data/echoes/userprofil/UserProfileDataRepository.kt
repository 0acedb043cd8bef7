/*
 * Keeps per-user rankings for brands, for each brand's stations and for consume types, built from
 * brand data and weights kept in a datastore, and answers ordering and weight queries from them.
 * The brand ranking and the station-by-brand map are cached. They are rebuilt whenever the brand
 * flow emits, which is collected from init, or when initTidyLists is called. Until then the
 * getters return empty lists. The consume-type ranking is never cached and is rebuilt from stored
 * weights on each call. The store methods write back the weights a ranking reports for an item and
 * log a DataException instead of throwing it, while setLocaleStationId rethrows it as a
 * DomainException.
 */
package com.talviren.data.echoes.userprofil

import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.exception.DataException
import com.talviren.domain.exception.DomainException
import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.domain.utils.extension.launchOnApp
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.domain.brand.model.BrandDto
import tidylist.TidyList
import com.talviren.data.echoes.brand.LocalBrandDataStore
import com.talviren.data.echoes.station.LocalStationDatastore
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.util.ErrorLogger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import javax.inject.Inject

class UserProfileDataRepository @Inject constructor(
    private val datastore: AppRFUserProfileDatastore,
    private val localBrandDataStore: LocalBrandDataStore,
    private val localStationDatastore: LocalStationDatastore,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : UserProfileRepository {

    /**
     * Null until computeTidyLists first runs, from either the init collector or initTidyLists, and
     * each run assigns a newly built list.
     */
    private var brandTidyList: TidyList<String>? = null
    /**
     * Keyed by brand id, and only brands with a non-empty stations list get an entry, so a lookup
     * for any other brand yields null and the callers fall back to an empty list.
     */
    private var webRadiosByBrandTidyList: Map<String, TidyList<String>>? = null

    init {
        // Each emission of the brand flow fully recomputes both cached rankings, so they follow
        // changes to the brand data.
        launchOnApp(coroutineDispatcherProvider) {
            localBrandDataStore.observeBrands().collect {
                computeTidyLists(it)
            }
        }
    }

    /**
     * Built again on every call from stored weights, and a DataException for one type is logged
     * while that type simply gets no added weight.
     */
    private suspend fun getConsumeTypeTidyList(): TidyList<ConsumeType> {
        val consumeTypeTidyList = TidyList(ConsumeType.entries)
        ConsumeType.entries.forEach {
            try {
                val weight = datastore.getConsumeTypeWeight(it)
                // -1 means no weight has been stored yet
                if (weight != -1f) {
                    consumeTypeTidyList.addWeight(it, weight)
                }
            } catch (e: DataException) {
                ErrorLogger.log("Error when restoring Weight in conso type tidy list manager.", e)
            }
        }
        return consumeTypeTidyList
    }

    private fun buildBrandTidyList(brands: List<BrandDto>): TidyList<String> {
        // Public partner brands and the TALVIREN brand itself are never ranked.
        val brandList = brands.filter { it.type != BrandType.PARTNER_PUBLIC && it.id != BrandId.TALVIREN.label }.map { it.id }
        val brandTidyList = TidyList(brandList)
        brandList.forEach {
            try {
                val weight = datastore.getBrandWeight(it)
                // -1 means no weight has been stored yet
                if (weight != -1f) {
                    brandTidyList.addWeight(it, weight)
                }
            } catch (e: DataException) {
                ErrorLogger.log("Error when restoring Weight in brand tidy list manager.", e)
            }
        }
        return brandTidyList
    }

    /**
     * Unlike buildBrandTidyList, this reads weights in one batch call per brand with no -1 check
     * and no catch, so an exception from getStationWeights leaves computeTidyLists.
     */
    private suspend fun computeWebRadiosByBrandTidyList(brands: List<BrandDto>): Map<String, TidyList<String>> {
        val webRadiosByBrandIds = brands.filter { !it.stations.isNullOrEmpty() }
        val webRadiosByBrandTidyList = mutableMapOf<String, TidyList<String>>()
        webRadiosByBrandIds.forEach {
            // The filter above already excludes null stations, so the elvis only satisfies
            // nullability.
            val stations = it.stations ?: emptyList()
            val tidyList = TidyList(stations)
            val weights = datastore.getStationWeights(stations)
            weights.forEach { webRadio ->
                tidyList.addWeight(webRadio.stationId, webRadio.weight)
            }
            webRadiosByBrandTidyList[it.id] = tidyList
        }
        return webRadiosByBrandTidyList
    }

    private suspend fun computeTidyLists(brands: List<BrandDto>) {
        // The brand list is assigned before the station map is computed, so if the station step
        // throws, the brand list is new while the map keeps its previous value.
        brandTidyList = buildBrandTidyList(brands)
        webRadiosByBrandTidyList = computeWebRadiosByBrandTidyList(brands)
    }

    override suspend fun initTidyLists() {
        // One-shot rebuild from the current brand snapshot, for callers that cannot wait for the
        // init collector.
        computeTidyLists(localBrandDataStore.getBrands())
    }

    override suspend fun getConsumeTypeOrderedList(): List<ConsumeType> {
        return getConsumeTypeTidyList().getItems() ?: emptyList()
    }

    override fun getTidyBrandIds(): List<String> {
        return brandTidyList?.getItems() ?: emptyList()
    }

    override fun getStationIdsForBrand(brandId: String): List<String> {
        return webRadiosByBrandTidyList?.get(brandId)?.getItems() ?: emptyList()
    }

    override fun observeLocaleStationId(brandId: String): Flow<String?> =
        datastore.observeSelectedLocaleStationId(brandId)

    override fun setLocaleStationId(brandId: String, stationId: String) {
        try {
            datastore.setSelectedLocaleStationId(brandId, stationId)
        } catch (e: DataException) {
            throw DomainException("Error when updating Locale selected with stationId $stationId", e)
        }
    }

    override suspend fun getWeightedBrandIds(brandIds: Collection<String>): Map<String, Float> {
        // An empty input returns an empty map without calling the datastore. Weights are clamped
        // to 0..1, so 1.4 becomes 1 and -1 becomes 0, and with associate a repeated brand id keeps
        // its last weight.
        return brandIds
            .takeIf { it.isNotEmpty() }
            ?.let { ids ->
                datastore.getBrandWeights(ids)
                    .associate { brandWeight ->
                        brandWeight.brandId to brandWeight.weight.coerceIn(0f, 1f)
                    }
            }
            .orEmpty()
    }

    override suspend fun getWeightedStationIds(stationIds: Collection<String>): Map<String, Float> {
        // Same shape as getWeightedBrandIds but only floored at 0, so a stored 2.5 stays 2.5 while
        // -1 becomes 0.
        return stationIds
            .takeIf { it.isNotEmpty() }
            ?.let { ids ->
                datastore.getStationWeights(ids)
                    .associate { stationWeight ->
                        stationWeight.stationId to stationWeight.weight.coerceAtLeast(0f)
                    }
            }
            .orEmpty()
    }

    override suspend fun storeBrandWeights(brandId: String) {
        // Persists every key and weight pair that the cached brand list returns for this brand,
        // and writes nothing while that list is still null.
        brandTidyList?.getWeightsFor(brandId)?.forEach {
            try {
                datastore.setBrandWeight(it.key, it.weight)
            } catch (e: DataException) {
                ErrorLogger.log("Error when storing BrandId weight in datastore.", e)
            }
        }
    }

    override suspend fun storeStationWeights(stationId: String) {
        // The station's brand selects the per-brand list, and an unknown station, a station
        // without a brand or a brand without a list writes nothing.
        localStationDatastore.getStation(stationId)?.brandId?.let { brandId ->
            webRadiosByBrandTidyList?.get(brandId)?.getWeightsFor(stationId)?.let { weights ->
                weights.forEach {
                    try {
                        datastore.setStationWeight(it.key, it.weight)
                    } catch (e: DataException) {
                        ErrorLogger.log(
                            "Error when storing webradio station weight in datastore with brandId $brandId and stationId $stationId",
                            e,
                        )
                    }
                }
                // The brand ranking is persisted only after station weights were found, so
                // recording a station also stores its brand's weights.
                storeBrandWeights(brandId)
            }
        }
    }

    override suspend fun hitPlayConsumeType(consumeType: ConsumeType) {
        // The weights written are the ones a freshly built list returns for this type, and that
        // list is dropped afterwards.
        getConsumeTypeTidyList().getWeightsFor(consumeType)?.forEach {
            try {
                datastore.setConsumeTypeWeight(it.key, it.weight)
            } catch (e: DataException) {
                ErrorLogger.log("Error when storing Conso Type weight in datastore.", e)
            }
        }
    }

    override suspend fun userHasConsumed(): Boolean {
        return withContext(coroutineDispatcherProvider.io) {
            // Only the top-ranked consume type is checked, and no types gives false. Its stored
            // weight must be above 0, so both the unset value -1 and 0 give false.
            val mostLikelyConsumeTypeActionList = getConsumeTypeOrderedList().firstOrNull() ?: return@withContext false
            return@withContext datastore.getConsumeTypeWeight(mostLikelyConsumeTypeActionList) > 0f
        }
    }
}
