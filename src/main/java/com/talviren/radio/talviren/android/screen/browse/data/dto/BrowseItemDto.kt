/*
 * Defines the rows of a browse list as a sealed hierarchy, where each subtype passes its fixed
 * Type tag to the base constructor so a consumer can branch on type alone. Rows without data are
 * singleton objects, while Header, Category, Brand and Partners carry their content.
 */
package com.talviren.radio.talviren.android.screen.browse.data.dto

import com.talviren.domain.brand.model.BrandDto

sealed class BrowseItemDto(
    val type: Type
) {
    /**
     * Each tag is set by at most one subtype below, and HEADER and SEARCH have one each.
     */
    enum class Type {
        HEADER,
        SEARCH,
        BRAND,
        CATEGORY,
        CATEGORY_SHIMMER,
        PARTNERS,
        PARTNERS_HEADER,
        PARTNERS_SEPARATION,
        MUSIC_CARD
    }

    data class Header(val title: String) : BrowseItemDto(Type.HEADER)

    data class Category(
        val highlightId: String,
        val title: String,
        val trackingId: String?,
        val imageUrl: String?
    ) :
        BrowseItemDto(Type.CATEGORY)

    data class Brand(val brandDto: BrandDto) : BrowseItemDto(Type.BRAND)

    object Search : BrowseItemDto(Type.SEARCH)

    object CategoryShimmer : BrowseItemDto(Type.CATEGORY_SHIMMER)

    object PartnersHeader : BrowseItemDto(Type.PARTNERS_HEADER)

    object PartnersSeparation : BrowseItemDto(Type.PARTNERS_SEPARATION)

    object MusicCard : BrowseItemDto(Type.MUSIC_CARD)

    /**
     * Groups several Brand rows into one list item under a single PARTNERS tag, instead of adding
     * each brand as its own row.
     */
    data class Partners(val partners: List<Brand>) : BrowseItemDto(Type.PARTNERS)
}
