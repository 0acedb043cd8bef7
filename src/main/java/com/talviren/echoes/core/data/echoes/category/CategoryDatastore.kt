/*
 * Serves a fixed, in-memory set of fourteen categories. Each one pairs a numeric id with title and
 * best-of string resources, small and big drawable resources, and a literal tracking title. The
 * list lives in the companion object, so every instance shares the same data and nothing is read
 * from storage or the network. `all` exposes the whole list, and `getCategoryById` scans it for
 * the first element whose id matches, so no particular order of calls is needed.
 */
package com.talviren.echoes.core.data.echoes.category

import com.talviren.echoes.core.R
import com.talviren.echoes.core.data.echoes.category.entity.Category
import javax.inject.Inject

/**
 * Datastore for categories.
 */
class CategoryDatastore @Inject constructor() {

    /**
     * The companion's list is built once, when the companion is first accessed. It is then shared
     * by all instances, including those created through the injected constructor.
     */
    companion object {
        /**
         * Ids run from 1 to 14 in list order and are unique, so a lookup matches at most one
         * entry. `getCategoryById(null)` returns null because its predicate is false for every
         * element; an id outside the range, such as 0 or 15, also returns null. Tracking titles
         * are literal strings rather than resources, so they stay the same whatever the device
         * locale.
         */
        private val CATEGORIES = listOf(
            Category(
                1,
                R.string.category_humour,
                R.string.category_humour_best_of,
                R.drawable.img_category_humour_small,
                R.drawable.img_category_humour_big,
                "Humour"
            ),
            Category(
                2,
                R.string.category_culture,
                R.string.category_culture_best_of,
                R.drawable.img_category_culture_small,
                R.drawable.img_category_culture_big,
                "Culture"
            ),
            Category(
                3,
                R.string.category_science,
                R.string.category_science_best_of,
                R.drawable.img_category_science_small,
                R.drawable.img_category_science_big,
                "Sciences"
            ),
            Category(
                4,
                R.string.category_philosophy,
                R.string.category_philosophy_best_of,
                R.drawable.img_category_philosophy_small,
                R.drawable.img_category_philosophy_big,
                "Philosophie"
            ),
            Category(
                5,
                R.string.category_news,
                R.string.category_news_best_of,
                R.drawable.img_category_news_small,
                R.drawable.img_category_news_big,
                "Actu"
            ),
            Category(
                6,
                R.string.category_international,
                R.string.category_international_best_of,
                R.drawable.img_category_international_small,
                R.drawable.img_category_international_big,
                "Monde"
            ),
            Category(
                7,
                R.string.category_history,
                R.string.category_history_best_of,
                R.drawable.img_category_history_small,
                R.drawable.img_category_history_big,
                "Histoire"
            ),
            Category(
                8,
                R.string.category_media,
                R.string.category_media_best_of,
                R.drawable.img_category_media_small,
                R.drawable.img_category_media_big,
                "Médias"
            ),
            Category(
                9,
                R.string.category_economy,
                R.string.category_economy_best_of,
                R.drawable.img_category_economy_small,
                R.drawable.img_category_economy_big,
                "Economie"
            ),
            Category(
                10,
                R.string.category_music,
                R.string.category_music_best_of,
                R.drawable.img_category_music_small,
                R.drawable.img_category_music_big,
                "Musique"
            ),
            Category(
                11,
                R.string.category_books,
                R.string.category_books_best_of,
                R.drawable.img_category_books_small,
                R.drawable.img_category_books_big,
                "Livres"
            ),
            Category(
                12,
                R.string.category_society,
                R.string.category_society_best_of,
                R.drawable.img_category_society_small,
                R.drawable.img_category_society_big,
                "Société"
            ),
            Category(
                13,
                R.string.category_food,
                R.string.category_food_best_of,
                R.drawable.img_category_food_small,
                R.drawable.img_category_food_big,
                "Cuisine"
            ),
            Category(
                14,
                R.string.category_politics,
                R.string.category_politics_best_of,
                R.drawable.img_category_politics_small,
                R.drawable.img_category_politics_big,
                "Politique"
            )
        )
    }

    /**
     * The getter hands back the same shared list on every call rather than building a new one, so
     * callers always see ids 1 to 14 in this order.
     */
    val all: List<Category> get() = CATEGORIES

    /**
     * Fetches the [Category] object associated to given category id.
     *
     * @param categoryId given category id.
     * @return the associated category or `null` if no such category exists
     */
    fun getCategoryById(categoryId: Int?): Category? =
        CATEGORIES.firstOrNull { categoryId != null && it.id == categoryId }
}
