/*
 * Names the on-screen element that triggered a navigation as a tag string, which From appends
 * after its screen name.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

/**
 * Each subclass fixes one constant tag and holds no other state, so two instances of the same
 * subclass always yield the same tag.
 */
sealed class Where(val tag: String) {

	class MenuItem : Where("menu_item")

	class ListDiffusionItem : Where("list_diffusion_item")

	class  ListShowItem: Where("list_show_item")

	class  ListStationItem: Where("list_station_item")

	class HeaderSearch : Where("header_search")

	class AccessLibraryItem : Where("list_access_library_item")

	class HeaderCategory : Where("header_category")

	class CategoryBestOfSeeMore : Where("category_best_of_see_more")

	class SearchPodcastButton : Where("search_podcast_button")

	class StationSeeMoreButton : Where("station_see_more_button")

	class StationProgramLinkItem : Where("station_program_link_item")
}
