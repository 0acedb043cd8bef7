/*
 * Checks that StationDataRepository joins stations to their brands in memory and drops any station
 * whose brand is missing. Both DAOs are plain objects over fixed lists, so any filtering the
 * assertions see is the repository's own. Station 8 points at brand gone, which the brand DAO
 * never returns, so station 8 must vanish from every read.
 */
package com.talviren.data.echoes.station

import com.talviren.analytics.AnalyticManager
import com.talviren.data.echoes.brand.BrandDao
import com.talviren.data.echoes.brand.LocalBrandDataStore
import com.talviren.data.echoes.brand.model.BrandDto
import com.talviren.data.echoes.station.mapper.StationDtoMapper
import com.talviren.data.echoes.station.mapper.StationEntityMapper
import com.talviren.data.echoes.station.model.StationDto
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.nightmode.NightModeProvider
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StationDataRepositoryTest {
    private val brand = BrandDto(
        "fip", "7", null, null, "Fip", "Fip", null, BrandType.DEFAULT, null, "fip", null, null, null, null,
        null, null, 1, 2, 3, 4, 5,
    )
    private fun station(id: String, brandId: String) = StationDto(
        id, brandId, "Fip $id", "Fip", null, null, "https://stream/$id.mp3", "ON_AIR", null, false, null, "fip", 0, null,
    )
    /**
     * Station 7 belongs to the one known brand. Station 8 names a brand id that nothing returns.
     */
    private val stations = listOf(station("7", "fip"), station("8", "gone"))

    private val stationDao = object : StationDao {
        override fun count() = stations.size
        override fun observeAll() = flowOf(stations)
        override suspend fun getAll() = stations
        override fun getById(id: String) = stations.find { it.id == id }
        override suspend fun getByIds(ids: List<String>) = stations.filter { it.id in ids }
    }
    private val brandDao = object : BrandDao {
        override fun observeAll() = flowOf(listOf(brand))
        override suspend fun getAll() = listOf(brand)
        // Returns the brand only when asked for its own id, and null otherwise. That null is what
        // makes station 8 fail its lookup.
        override fun getById(id: String) = brand.takeIf { it.id == id }
    }
    private val repository = StationDataRepository(
        LocalStationDatastore(stationDao),
        LocalBrandDataStore(brandDao),
        StationEntityMapper(StationDtoMapper(), object : NightModeProvider {
            override fun isNightMode() = false
        }),
        AnalyticManager(),
    )

    @Test
    fun stationsWithoutTheirBrandAreDropped() = runBlocking {
        val all = repository.getAll()
        assertEquals(listOf("7"), all.map { it.id })
        // The surviving station carries the brand it was joined to.
        assertEquals("fip", all.single().brand.id)
        assertEquals("https://stream/7.mp3", all.single().liveStream)
        // getById drops the brandless station as well, not only getAll.
        assertNull(repository.getById("8"))
        assertEquals("Fip 7", repository.getById("7")?.title)
    }
}
