/*
 * Pairs a template page's modules with optional analytics, and withItems swaps both at once.
 */
package templatedata

import com.talviren.domain.analytic.model.HybridRecommendationAnalyticsEntity
import com.talviren.domain.template.model.TemplateModule

/** A template page: its modules ([items]) in page order and what the page reports when viewed. */
data class TemplateWithItems(
    val items: List<TemplateModule>,
    val analytics: HybridRecommendationAnalyticsEntity?,
) {
    /**
     * Both fields are replaced, so null analytics clears the previous value instead of keeping it.
     */
    fun withItems(items: List<TemplateModule>, analytics: HybridRecommendationAnalyticsEntity?) =
        copy(items = items, analytics = analytics)
}
