/*
 * Contract of the user profile store. Suspending calls build the tidy lists, read weights and the
 * consume-type order, and record plays. Plain getters return brand and station ids, and each
 * brand's locale station id has a Flow to observe it and a setter.
 */
package com.talviren.domain.userprofile

import com.talviren.domain.userprofile.model.ConsumeType
import kotlinx.coroutines.flow.Flow

/**
 * The user's listening profile: weights of brands, stations and consume types, and the local
 * station chosen for each brand.
 */
interface UserProfileRepository {
    suspend fun initTidyLists()

    suspend fun getConsumeTypeOrderedList(): List<ConsumeType>

    fun getTidyBrandIds(): List<String>

    fun getStationIdsForBrand(brandId: String): List<String>

    fun observeLocaleStationId(brandId: String): Flow<String?>

    fun setLocaleStationId(brandId: String, stationId: String)

    suspend fun getWeightedBrandIds(brandIds: Collection<String>): Map<String, Float>

    suspend fun getWeightedStationIds(stationIds: Collection<String>): Map<String, Float>

    suspend fun storeBrandWeights(brandId: String)

    suspend fun storeStationWeights(stationId: String)

    suspend fun hitPlayConsumeType(consumeType: ConsumeType)

    suspend fun userHasConsumed(): Boolean
}
