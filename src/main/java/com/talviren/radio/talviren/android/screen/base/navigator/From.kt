/*
 * Names where a navigation started as a string tag that joins a screen name with an optional Where
 * element.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

sealed class From(fromTag: String, where: Where? = null) {

    val tag: String

    init {
        // With a Where the two parts are joined by an underscore, so Explore(HeaderSearch()) gives
        // "explore_header_search"; without one the tag is the bare screen name, such as "main".
        tag = if (where == null) fromTag else "${fromTag}_${where.tag}"
    }

    class Unidentified : From("unidentified", null)

    class Main : From("main", null)

	class Onboarding : From("onboarding", null)

	class Explore(where: Where) : From("explore", where)

	class Library(where: Where) : From("library", where)

	class Search(where: Where) : From("search", where)

	class CategoryShows(where: Where) : From("category_shows", where)

	class Radio(where: Where) : From("radio", where)

	class Station(where: Where) : From("station", where)

	class Settings : From("settings", null)

	class NewReleases(where: Where) : From("new_releases", where)

	class Credits : From("credits", null)

	class Diffusion : From("diffusion", null)
}
