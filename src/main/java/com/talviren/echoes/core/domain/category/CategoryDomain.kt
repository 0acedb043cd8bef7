package com.talviren.echoes.core.domain.category

import com.talviren.echoes.core.data.echoes.category.CategoryDatastore
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import com.talviren.echoes.core.domain.category.model.CategoryDto

class CategoryDomain(
    private val categoryDatastore: CategoryDatastore,
    private val remoteConfigDatastore: RemoteConfigDatastore
) {

    private val categoryDtoMapper: CategoryDto.Mapper by lazy { CategoryDto.Mapper() }

    fun getAllCategories(): List<CategoryDto> {
        val categories = categoryDatastore.all
        // Categories are returned in the order given by remote config; unknown ids are skipped
        val orderedIds = remoteConfigDatastore.getIntArray(KEY_REMOTE_CONFIG_EXPLORE_CATEGORIES_ORDER)
        // Output follows the remote config order: ids [3, 1] give category 3, then category 1.
        // Categories not listed are dropped, a repeated id repeats its category, and an unknown id
        // is skipped.
        val orderedCategories = orderedIds.asList().mapNotNull { id -> categories.firstOrNull { it.id == id } }
        return categoryDtoMapper.fromEntities(orderedCategories)
    }

    companion object {
        private const val KEY_REMOTE_CONFIG_EXPLORE_CATEGORIES_ORDER = "explore_categories_order"
        private val LOG_TAG = CategoryDomain::class.java.simpleName
    }
}
