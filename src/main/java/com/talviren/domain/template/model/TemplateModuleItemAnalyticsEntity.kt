/*
 * Models the data reported with tracking events for template module items. Brand and category
 * items share highlight fields through abstract properties. Analytics items come in a full Default
 * form, with broadcast timing and media type, or a minimal Live form. As the hierarchy is sealed,
 * a when over it can be exhaustive.
 */
package com.talviren.domain.template.model

/** Represent template specific data to report when track event. */
sealed class TemplateModuleItemAnalyticsEntity {

    enum class MediaType {
        LIVE, AOD
    }

    /**
     * Brand and Category differ only in their last field, so callers can read the shared highlight
     * fields without knowing which one they hold.
     */
    sealed class BrandOrCategoryItem : TemplateModuleItemAnalyticsEntity() {

        /**
         * screenId is the only shared field that may be null.
         */
        abstract val screenId: String?
        abstract val highlight: String
        abstract val highlightName: String
        abstract val highlightType: String
        abstract val highlightPosition: Int
        /**
         * Neither position field has a range check here.
         */
        abstract val highlightContentPosition: Int

        data class Category(
            override val screenId: String?,
            override val highlight: String,
            override val highlightName: String,
            override val highlightType: String,
            override val highlightPosition: Int,
            override val highlightContentPosition: Int,
            val categoryName: String,
        ) : BrandOrCategoryItem()

        data class Brand(
            override val screenId: String?,
            override val highlight: String,
            override val highlightName: String,
            override val highlightType: String,
            override val highlightPosition: Int,
            override val highlightContentPosition: Int,
            val brandId: String,
        ) : BrandOrCategoryItem()
    }

    sealed class AnalyticsItem : TemplateModuleItemAnalyticsEntity() {

        /**
         * Default repeats the highlight fields instead of inheriting them, so code reading them
         * through BrandOrCategoryItem does not cover this type.
         */
        data class Default(
            val stationId: String,
            val conceptTitle: String?,
            val screenId: String?,
            val highlight: String,
            val highlightName: String,
            val highlightType: String,
            val highlightPosition: Int,
            val highlightContentPosition: Int,
            val childConceptTitle: String?,
            val conceptKind: String?,
            val diffusionTitle: String?,
            val startTime: Long?,
            val diffusionDuration: Long?,
            val mediaType: MediaType,
        ) : AnalyticsItem()

        /**
         * Live names its screen field templateScreenId, not screenId.
         */
        data class Live(
            val stationId: String,
            val conceptTitle: String?,
            val templateScreenId: String?,
        ) : AnalyticsItem()
    }
}
