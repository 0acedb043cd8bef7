/*
 * Maps an optional slug to a template page.
 */
package com.talviren.domain.template.usecase

import com.talviren.domain.template.model.TemplatePage
import javax.inject.Inject

/** The template page a deep link's category or template slug opens; no slug gives the default page. */
class GetTemplatePageFromSlugUseCase @Inject constructor() {
    /**
     * Uses isNullOrEmpty, so null and "" give Default, while a blank "  " becomes Category("  ").
     */
    operator fun invoke(slug: String?): TemplatePage =
        if (slug.isNullOrEmpty()) TemplatePage.Default else TemplatePage.Category(slug)
}
