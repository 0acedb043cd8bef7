/*
 * A fake station repository serves two local stations, azur and alsace, and a fake brand
 * repository knows only the Bleu brand. The test asks the use case for Bleu's stations and checks
 * the first list it emits. The brand lists azur before alsace, yet the expected result is ordered
 * by title, so the use case must sort by title rather than keep the brand's order.
 */
package com.talviren.domain.brand.usecase

import com.talviren.domain.brand.BrandRepository
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandEntity
import com.talviren.domain.brand.model.BrandId
import com.talviren.domain.brand.model.BrandType
import com.talviren.domain.station.Station
import com.talviren.domain.station.model.StationType
import com.talviren.domain.station.repository.StationRepository
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GetBrandLocaleStationsToSelectUseCaseTest {
    /**
     * The third argument holds azur and alsace, the same ids as the stations served below.
     */
    private val bleu = BrandEntity(
        BrandId.BLEU.id, null, listOf("azur", "alsace"), emptyList(), "Bleu", "Bleu", null, BrandType.DEFAULT,
        null, null, "bleu", null, null, null, null, null, 0, 0, 0,
    )
    private val brandDto = BrandDto(
        BrandId.BLEU.id, "bleu", emptyList(), emptyList(), "Bleu", "Bleu", null, BrandType.DEFAULT, null, null,
        "bleu", null, null, null, null, null, 0, 0, 0,
    )
    /**
     * Each station uses its title for both name fields and repeats its id as its last field.
     */
    private val locales = listOf("azur" to "Bleu Azur", "alsace" to "Bleu Alsace").map { (id, title) ->
        Station(id, brandDto, title, title, null, StationType.LOCALE, null, null, null, id)
    }

    private val stations = object : StationRepository {
        override fun isEmpty() = false
        override fun observeAll() = flowOf(locales)
        override fun getById(stationId: String) = locales.find { it.id == stationId }
        override suspend fun getByIds(ids: List<String>) = locales.filter { it.id in ids }
        override suspend fun getAll() = locales
    }

    private val brands = object : BrandRepository {
        // takeIf returns null for any id other than Bleu's.
        override fun getBrandById(brandId: String) = bleu.takeIf { it.id == brandId }
        override fun getBrandsByIds(brandIds: List<String>) = listOf(bleu).filter { it.id in brandIds }
        override fun getBrandByMainStationId(mainStationId: String): BrandEntity? = null
        override fun hasLocalBrands() = true
        override fun observeBrands() = emptyFlow<List<BrandDto>>()
        override suspend fun syncBrandsAndStationsIfNeeded() = true
    }

    @Test
    fun bleuBrandIdGivesItsLocalStationsByName() = runBlocking {
        // first() takes only the first emission, and flowOf in observeAll emits the list just
        // once.
        val offered = GetBrandLocaleStationsToSelectUseCase(stations, brands)(BrandId.BLEU.id).first()

        assertEquals(listOf("Bleu Alsace", "Bleu Azur"), offered.map { it.title })
    }
}
