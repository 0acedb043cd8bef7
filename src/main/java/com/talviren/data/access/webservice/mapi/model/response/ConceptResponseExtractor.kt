/*
 * Collects the Concept objects carried inside the modules of a template response. A when over the
 * TemplateModuleResponse subtypes decides, for each module type, whether to return the non-null
 * concepts of its items or null when that type carries none. The whole-response overload drops the
 * null results and flattens the rest into one list in module order. The single-module overload
 * passes the nullable result through unchanged.
 */
package com.talviren.data.access.webservice.mapi.model.response

import com.talviren.mapi.model.template.Concept
import com.talviren.mapi.model.template.TemplateModuleResponse
import com.talviren.mapi.model.template.TemplateResponse
import javax.inject.Inject

class ConceptResponseExtractor @Inject constructor() {

    /**
     * Module types with no concepts add nothing, because mapNotNull drops their null. A
     * concept-bearing module whose items all lack a concept still adds an empty list. For example,
     * the modules [HeaderHeadlineConcept with 2 concept items, LiveMonoStation, ArticleCategory
     * with 1] yield 3 concepts, in that order.
     */
    fun extract(templateResponse: TemplateResponse): List<Concept> {
        return templateResponse.modules.mapNotNull { module ->
            extractFromModule(module)
        }.flatten()
    }

    /**
     * Unlike the overload above, this keeps null for module types that have no concepts. Callers
     * can therefore tell a type without concepts apart from an empty list.
     */
    fun extract(templateModuleResponse: TemplateModuleResponse): List<Concept>? {
        return extractFromModule(templateModuleResponse)
    }

    /**
     * The when is an expression with no else branch, so it compiles only while every subtype is
     * listed. A newly added module type must be given a branch here before the code builds.
     */
    private fun extractFromModule(response: TemplateModuleResponse): List<Concept>? =
        when (response) {
            // ContentTypes with concept items inside
            is TemplateModuleResponse.ModuleContent.HeaderHeadlineConcept -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.HeaderHeadlineExpression -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.EditoSliderConceptSquareImage -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.EditoSliderConceptSquareImageReco -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.EditoSliderConceptTopicSquareImage -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.EditoSliderConceptPortraitImage -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.EditoSliderExpressionPortrait -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.ProductSliderBrand -> response.items.mapNotNull { it.concept }
            is TemplateModuleResponse.ModuleContent.ArticleCategory -> response.items.mapNotNull { it.concept }

            // ContentTypes without concept items
            is TemplateModuleResponse.ModuleContent.ProductCardNews,
            is TemplateModuleResponse.ModuleContent.ProductGridCategory,
            is TemplateModuleResponse.ModuleContent.ProductSliderCategory,
            is TemplateModuleResponse.ModuleContent.HeaderHeadlineStation -> null

            // ContentTypes variants
            is TemplateModuleResponse.ModuleVariant.HeaderHeadlineNoContent,
            is TemplateModuleResponse.ModuleVariant.HeaderSmallImageSquareOnBackground,
            is TemplateModuleResponse.ModuleVariant.HeaderSmallTitleOnBackground -> null

            // Live
            is TemplateModuleResponse.Live.MonoStation.LiveMonoStation,
            is TemplateModuleResponse.Live.GridStation.LiveSliderStation,
            is TemplateModuleResponse.Live.GridStation.LiveGridStation,
            is TemplateModuleResponse.Live.GridStation.LiveMonoAndWebRadios -> null

            is TemplateModuleResponse.Unsupported -> null
        }
}
