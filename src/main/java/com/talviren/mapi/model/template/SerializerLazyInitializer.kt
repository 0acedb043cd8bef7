@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talviren.mapi.model.template

import com.talviren.mapi.model.template.TemplateModuleResponse.Content.ArticleCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.BannerCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.EditoSliderConceptPortraitImage
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.EditoSliderConceptSquareImage
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.EditoSliderConceptSquareImageReco
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.EditoSliderConceptTopicSquareImage
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.EditoSliderExpressionPortrait
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.HeaderHeadlineExpression
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.HeaderHeadlineStation
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.MusicCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.ProductCardLink
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.ProductCardNews
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.ProductGridCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.Content.ProductSliderCategory
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.Multiple.LiveGridStation
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.Multiple.LiveMonoAndWebRadios
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.Multiple.LiveSliderStation
import com.talviren.mapi.model.template.TemplateModuleResponse.Live.Single.LiveMonoStation
import com.talviren.mapi.model.template.TemplateModuleResponse.SmallHeader.HeaderSmall
import com.talviren.mapi.model.template.TemplateModuleResponse.SmallHeader.HeaderSmallImageSquareOnBackground
import com.talviren.mapi.model.template.TemplateModuleResponse.SmallHeader.HeaderSmallTitleOnBackground
import com.talviren.mapi.model.template.TemplateModuleResponse.Unsupported

import kotlin.jvm.internal.Lambda

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The suppression lets this file call the library's internal SealedClassSerializer constructor,
 * which is the one that takes class annotations. The Lambda base with arity 0 lets this object
 * stand in for a no-argument function returning the serializer.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SerializerLazyInitializer :
    Lambda<KSerializer<TemplateModuleResponse>>(0), () -> KSerializer<TemplateModuleResponse> {

    /**
     * Each call builds a new serializer, and nothing here caches it. The subclass array and the
     * serializer array are paired by index, so both must list the same subclasses in the same
     * order. If their lengths differ, the library constructor rejects them. Adding a subclass
     * means adding it to both arrays at the same position. The serial name string identifies the
     * sealed base and should stay equal to its fully qualified name. JsonClassDiscriminator makes
     * JSON use the "format" key instead of the default "type". A decoded object's "format" value
     * picks the subclass whose serial name matches it.
     */
    override fun invoke(): KSerializer<TemplateModuleResponse> =
        SealedClassSerializer(
            "com.talviren.mapi.model.template.TemplateModuleResponse",
            TemplateModuleResponse::class,
            arrayOf(
                HeaderSmall::class,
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
                BannerCategory::class,
                HeaderHeadlineExpression::class,
                HeaderHeadlineStation::class,
                ProductCardLink::class,
                ProductCardNews::class,
                ProductGridCategory::class,
                MusicCategory::class,
                ProductSliderCategory::class,
                Unsupported::class
            ),
            arrayOf(
                HeaderSmall.serializer(),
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
                BannerCategory.serializer(),
                HeaderHeadlineExpression.serializer(),
                HeaderHeadlineStation.serializer(),
                ProductCardLink.serializer(),
                ProductCardNews.serializer(),
                ProductGridCategory.serializer(),
                MusicCategory.serializer(),
                ProductSliderCategory.serializer(),
                Unsupported.serializer()
            ),
            arrayOf(JsonClassDiscriminator("format"))
        )
}
