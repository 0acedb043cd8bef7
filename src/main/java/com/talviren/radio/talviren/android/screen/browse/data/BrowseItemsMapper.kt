/*
 * Turns brands, optional categories and a music-card flag into the ordered rows of the browse
 * list: search bar, brand header with regular brands, then a separator, partners header and one
 * Partners grid, then the music card block, then categories or placeholders. Sections whose input
 * is empty are left out, except that null categories still produce a header.
 */
package com.talviren.radio.talviren.android.screen.browse.data

import android.content.Context
import com.talviren.domain.brand.model.BrandDto
import com.talviren.domain.brand.model.BrandType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.browse.data.dto.BrowseItemDto
import category.CategoryDto
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BrowseItemsMapper @Inject constructor(private val context: Context) {

    /**
     * Rows are built lazily and then reused by every call, since the mapper is a singleton; their
     * strings resolve on first use.
     */
    private val itemSearch: BrowseItemDto.Search by lazy { BrowseItemDto.Search }
    private val itemBrandsHeader by lazy { BrowseItemDto.Header(context.getString(R.string.browse_brands_title)) }
    private val itemMusicCardHeader by lazy { BrowseItemDto.Header(context.getString(R.string.browse_header_music_large_card)) }
    private val itemCategoriesHeader by lazy { BrowseItemDto.Header(context.getString(R.string.browse_categories_title)) }
    private val itemPartnersSeparation by lazy { BrowseItemDto.PartnersSeparation }

    fun buildItems(
        brands: List<BrandDto>,
        categories: List<CategoryDto>?,
        isMusicCardEnabled: Boolean
    ): List<BrowseItemDto> = mutableListOf<BrowseItemDto>().apply {
        // first item is the search bar
        add(itemSearch)

        if (brands.isNotEmpty()) {
            val itemBrandList = mutableListOf<BrowseItemDto.Brand>()
            val itemBrandPartnerList = mutableListOf<BrowseItemDto.Brand>()

            // Splits brands in input order: for A (regular), B (partner), C (regular) the rows
            // become header, A, C, separation, partners header, Partners([B]).
            brands.forEach { brand ->
                if (BrandType.isPartner(brand.type)) {
                    itemBrandPartnerList.add(BrowseItemDto.Brand(brand))
                } else {
                    itemBrandList.add(BrowseItemDto.Brand(brand))
                }
            }

            // the brands header comes before the brand items
            add(itemBrandsHeader)
            addAll(itemBrandList)

            if (itemBrandPartnerList.isNotEmpty()) {
                add(itemPartnersSeparation)
                add(BrowseItemDto.PartnersHeader)
                add(BrowseItemDto.Partners(itemBrandPartnerList))
            }
        }

        if (isMusicCardEnabled) {
            add(itemMusicCardHeader)
            add(BrowseItemDto.MusicCard)
        }
        // Null yields the header plus seven CategoryShimmer rows, while an empty list adds no
        // header and no rows.
        if (categories == null) {
            add(itemCategoriesHeader)
            // shimmer placeholders while no categories are available
            for (i in 0 until 7) {
                add(BrowseItemDto.CategoryShimmer)
            }
        } else if (categories.isNotEmpty()) {
            add(itemCategoriesHeader)
            categories.forEach { category ->
                add(
                    BrowseItemDto.Category(category.id, category.title, null, category.imageUrl)
                )
            }
        }
    }
}
