/*
 * Builds the kotlinx.serialization serializer for the sealed TemplateModuleResponse hierarchy, so
 * that JSON module payloads decode into one of its concrete variants. The single invoke method
 * pairs each listed subclass with that subclass's own serializer. It reads the JSON key "format"
 * to pick which variant applies. The object is both a zero-argument Lambda and a () -> KSerializer
 * function, so it can be handed to any API that takes a factory, such as lazy, and the work
 * happens only when it is invoked. The file-level suppression lets the code reference declarations
 * the compiler would otherwise report as invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talviren.mapi.model.template

import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.ArticleCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.HeaderHeadlineConcept
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.EditoSliderConceptPortraitImage
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.EditoSliderConceptSquareImage
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.EditoSliderConceptSquareImageReco
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.EditoSliderConceptTopicSquareImage
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.EditoSliderExpressionPortrait
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.HeaderHeadlineExpression
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.HeaderHeadlineStation
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.ProductSliderBrand
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.ProductCardNews
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.ProductGridCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleContent.ProductSliderCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.GridStation.LiveGridStation
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.GridStation.LiveMonoAndWebRadios
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.GridStation.LiveSliderStation
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.MonoStation.LiveMonoStation
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleVariant.HeaderHeadlineNoContent
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleVariant.HeaderSmallImageSquareOnBackground
import com.talviren.mapi.model.template.TemplateModuleResponse.ModuleVariant.HeaderSmallTitleOnBackground
import com.talviren.mapi.model.template.TemplateModuleResponse.Unsupported

import kotlin.jvm.internal.Lambda

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The opt-in is needed because SealedClassSerializer is marked as internal serialization API and
 * JsonClassDiscriminator as experimental. Without it the compiler flags the calls below.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SerializerLazyInitializer :
    Lambda<KSerializer<TemplateModuleResponse>>(0), () -> KSerializer<TemplateModuleResponse> {

    /**
     * Each call builds a fresh serializer, and nothing is cached here. The subclass array and the
     * serializer array are matched by index, so they must keep the same length and order. With 21
     * entries each, index 3 pairs LiveMonoStation with LiveMonoStation.serializer(). A length
     * mismatch makes SealedClassSerializer throw while it is being built, and a swapped order
     * would pair a class with another variant's serializer. Passing
     * JsonClassDiscriminator("format") as a class annotation makes Json read and write the variant
     * tag under "format" instead of its default "type" key. A new variant must be added to both
     * arrays at the same position.
     */
    override fun invoke(): KSerializer<TemplateModuleResponse> =
        SealedClassSerializer(
            "com.talviren.mapi.model.template.TemplateModuleResponse",
            TemplateModuleResponse::class,
            arrayOf(
                HeaderHeadlineNoContent::class,
                HeaderSmallImageSquareOnBackground::class,
                HeaderSmallTitleOnBackground::class,
                LiveMonoStation::class,
                LiveGridStation::class,
                LiveMonoAndWebRadios::class,
                LiveSliderStation::class,
                ArticleCategory::class,
                EditoSliderConceptPortraitImage::class,
                EditoSliderConceptSquareImage::class,
                EditoSliderConceptSquareImageReco::class,
                EditoSliderConceptTopicSquareImage::class,
                EditoSliderExpressionPortrait::class,
                HeaderHeadlineConcept::class,
                HeaderHeadlineExpression::class,
                HeaderHeadlineStation::class,
                ProductCardNews::class,
                ProductGridCategory::class,
                ProductSliderBrand::class,
                ProductSliderCategory::class,
                Unsupported::class
            ),
            arrayOf(
                HeaderHeadlineNoContent.serializer(),
                HeaderSmallImageSquareOnBackground.serializer(),
                HeaderSmallTitleOnBackground.serializer(),
                LiveMonoStation.serializer(),
                LiveGridStation.serializer(),
                LiveMonoAndWebRadios.serializer(),
                LiveSliderStation.serializer(),
                ArticleCategory.serializer(),
                EditoSliderConceptPortraitImage.serializer(),
                EditoSliderConceptSquareImage.serializer(),
                EditoSliderConceptSquareImageReco.serializer(),
                EditoSliderConceptTopicSquareImage.serializer(),
                EditoSliderExpressionPortrait.serializer(),
                HeaderHeadlineConcept.serializer(),
                HeaderHeadlineExpression.serializer(),
                HeaderHeadlineStation.serializer(),
                ProductCardNews.serializer(),
                ProductGridCategory.serializer(),
                ProductSliderBrand.serializer(),
                ProductSliderCategory.serializer(),
                Unsupported.serializer()
            ),
            arrayOf(JsonClassDiscriminator("format"))
        )
}
