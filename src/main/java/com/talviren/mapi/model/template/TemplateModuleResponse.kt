/*
 * Models template module entries as a sealed hierarchy that kotlinx.serialization decodes, where
 * the JSON "format" string picks the concrete data class through each class's @SerialName. Leaves
 * are grouped under three sealed branches (header variants with a required background color, live
 * station modules, and modules that carry items) plus a direct Unsupported subclass, so a `when`
 * over the root or a branch can be checked for exhaustiveness by the compiler. Data flows one way:
 * a JSON object becomes one leaf, and callers then read shared members through the branch they
 * matched, such as moduleId on every class or items and analytics on ModuleContent. The classes
 * hold only their constructor values and have no behaviour beyond the generated data-class
 * members.
 */
package com.talviren.mapi.model.template

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Base class representing a template module response, polymorphic on the "format" field.
 * A value with no matching subclass decodes to [Unsupported] (see the serializers module).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("format")
public sealed class TemplateModuleResponse {
    /**
     * Every leaf, Unsupported included, overrides this, so moduleId can be read from any decoded
     * module without first matching its subclass.
     */
    public abstract val moduleId: String

    /**
     * Holds three header formats whose fields are identical and differ only in serial name.
     * Header-named formats also exist under ModuleContent (HEADER_HEADLINE_CONCEPT and others), so
     * matching on ModuleVariant alone does not cover every header format. Unlike the ModuleContent
     * branch, backgroundColor here is non-nullable, so a payload for these formats must supply a
     * non-null string for it.
     */
    public sealed class ModuleVariant : TemplateModuleResponse() {
        // Header modules
        @Serializable
        @SerialName("HEADER_HEADLINE_NO_CONTENT")
        public data class HeaderHeadlineNoContent(
            override val moduleId: String,
            public val backgroundColor: String,
            public val title: String?,
            public val mainImageUrl: String?,
            public val squareImageUrl: String?,
        ) : ModuleVariant()

        /**
         * Same shape as HeaderHeadlineNoContent; only the "format" value
         * HEADER_SMALL_IMAGE_SQUARE_ON_BACKGROUND selects this class instead.
         */
        @Serializable
        @SerialName("HEADER_SMALL_IMAGE_SQUARE_ON_BACKGROUND")
        public data class HeaderSmallImageSquareOnBackground(
            override val moduleId: String,
            public val backgroundColor: String,
            public val title: String?,
            public val mainImageUrl: String?,
            public val squareImageUrl: String?,
        ) : ModuleVariant()

        /**
         * Same shape again, selected by "format" equal to HEADER_SMALL_TITLE_ON_BACKGROUND; adding
         * a field here does not add it to the two sibling classes.
         */
        @Serializable
        @SerialName("HEADER_SMALL_TITLE_ON_BACKGROUND")
        public data class HeaderSmallTitleOnBackground(
            override val moduleId: String,
            public val backgroundColor: String,
            public val title: String?,
            public val mainImageUrl: String?,
            public val squareImageUrl: String?,
        ) : ModuleVariant()

    }

    /** Modules displaying live data. */
    public sealed class Live : TemplateModuleResponse() {

        /** Live modules displaying a single station. */
        public sealed class MonoStation : Live() {

            /** Module of Live Items, containing a single Station. */
            @Serializable
            @SerialName("LIVE_MONO_STATION")
            public data class LiveMonoStation(
                override val moduleId: String,
                val title: String,
                val showLogos: Boolean?,
                val liveDataMono: LiveDataMonoItem?,
                val footerLink: Link?,
                val nextRefresh: Long?,
                val liveData: LiveDataMonoItem,
            ) : MonoStation()
        }

        /** Live modules displaying several stations. */
        public sealed class GridStation : Live() {

            /** Module of Live Items, containing more than one Station. */
            @Serializable
            @SerialName("LIVE_GRID_STATION")
            public data class LiveGridStation(
                override val moduleId: String,
                val title: String,
                val showLogos: Boolean?,
                val liveDataMono: LiveDataMonoItem?,
                val footerLink: Link?,
                val nextRefresh: Long?,
                val liveData: List<LiveDataMonoItem>,
            ) : GridStation()

            /**
             * Declares the same fields as LiveGridStation, with liveData as a list. Placing it
             * under GridStation means code that matches GridStation also handles this format,
             * while MonoStation code never sees it.
             */
            @Serializable
            @SerialName("LIVE_MONO_AND_WEBRADIOS")
            public data class LiveMonoAndWebRadios(
                override val moduleId: String,
                val title: String,
                val showLogos: Boolean?,
                val liveDataMono: LiveDataMonoItem?,
                val footerLink: Link?,
                val nextRefresh: Long?,
                val liveData: List<LiveDataMonoItem>,
            ) : GridStation()

            /**
             * A third list-based live format under GridStation. As in its siblings, title is a
             * non-null String, whereas ModuleContent exposes a nullable title, so code that reads
             * titles across branches must handle both.
             */
            @Serializable
            @SerialName("LIVE_SLIDER_STATION")
            public data class LiveSliderStation(
                override val moduleId: String,
                val title: String,
                val showLogos: Boolean?,
                val liveDataMono: LiveDataMonoItem?,
                val footerLink: Link?,
                val nextRefresh: Long?,
                val liveData: List<LiveDataMonoItem>,
            ) : GridStation()
        }
    }

    /**
     * A module holding a list of items with its analytics. Every format subclass overrides these
     * members, so callers can read them without checking which subclass "format" selected.
     */
    public sealed class ModuleContent : TemplateModuleResponse() {
        /**
         * Because List is covariant, subclasses can narrow this to one item kind.
         */
        public abstract val items: List<ModuleItem>

        /**
         * Non-null in the base declaration and in every override, so each ModuleContent payload
         * must carry an analytics value for decoding to succeed.
         */
        public abstract val analytics: Analytics

        /**
         * Both members are nullable on the base and in every override, so generic code reading
         * them through ModuleContent must handle null, e.g. a module whose JSON holds "title":
         * null still decodes.
         */
        public abstract val title: String?
        public abstract val nextRefresh: Long?

        // Article Category Module
        @Serializable
        @SerialName("EDITO_LIST_CARD_LANDSCAPE")
        public data class ArticleCategory(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * Slider module showing portrait images.
         */
        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_PORTRAIT_IMAGE")
        public data class EditoSliderConceptPortraitImage(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * Same field set as EditoSliderConceptPortraitImage, but selected by the square-image
         * format name; items stays the general List<ModuleItem>, unlike the _RECO variant below.
         */
        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_SQUARE_IMAGE")
        public data class EditoSliderConceptSquareImage(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * Carrousel des édito
         */
        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_SQUARE_IMAGE_RECO")
        public data class EditoSliderConceptSquareImageReco(
            override val moduleId: String,
            override val items: List<ModuleItem.Content>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * A slider module of the EDITO_SLIDER_CONCEPT_TOPIC_SQUARE_IMAGE format.
         */
        @Serializable
        @SerialName("EDITO_SLIDER_CONCEPT_TOPIC_SQUARE_IMAGE")
        public data class EditoSliderConceptTopicSquareImage(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * items is narrowed to ModuleItem.ExpressionPortrait, so each element is decoded with that
         * type instead of the general ModuleItem. Code reaching it through ModuleContent.items
         * still sees a List<ModuleItem>, and only a match on this class exposes the narrower
         * element type.
         */
        @Serializable
        @SerialName("EDITO_SLIDER_EXPRESSION_PORTRAIT")
        public data class EditoSliderExpressionPortrait(
            override val moduleId: String,
            override val items: List<ModuleItem.ExpressionPortrait>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * Module content of the "HEADER_HEADLINE_CONCEPT" type.
         */
        @Serializable
        @SerialName("HEADER_HEADLINE_CONCEPT")
        public data class HeaderHeadlineConcept(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            public val description: String?,
            public val station: Long?,
            public val backgroundColor: String?,
            public val badgeImageUrl: String?,
            public val moduleImage: String?,
            public val headerLink: Link?,
            public val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /** Header module serialized under the `HEADER_HEADLINE_EXPRESSION` format. */
        @Serializable
        @SerialName("HEADER_HEADLINE_EXPRESSION")
        public data class HeaderHeadlineExpression(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * Another header format placed in ModuleContent rather than ModuleVariant, so it carries
         * items and analytics and its backgroundColor may be null.
         */
        @Serializable
        @SerialName("HEADER_HEADLINE_STATION")
        public data class HeaderHeadlineStation(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        // No field has a default, so nullable ones still need their keys.
        @Serializable
        @SerialName("PRODUIT_CARD_NEWS")
        public data class ProductCardNews(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * Field set identical to ProductCardNews; the two are told apart only by the "format"
         * value PRODUIT_GRID_CATEGORY.
         */
        @Serializable
        @SerialName("PRODUIT_GRID_CATEGORY")
        public data class ProductGridCategory(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * items is narrowed to ModuleItem.MusicCategoryBrand, so each element of this format is
         * decoded with that type; the generic ModuleContent.items view still types them as
         * ModuleItem.
         */
        @Serializable
        @SerialName("PRODUIT_SLIDER_BRAND")
        public data class ProductSliderBrand(
            override val moduleId: String,
            override val items: List<ModuleItem.MusicCategoryBrand>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()

        /**
         * Same fields as ProductGridCategory, selected by the slider format name; items uses the
         * general ModuleItem type, unlike ProductSliderBrand.
         */
        @Serializable
        @SerialName("PRODUIT_SLIDER_CATEGORY")
        public data class ProductSliderCategory(
            override val moduleId: String,
            override val items: List<ModuleItem>,
            override val analytics: Analytics,
            override val title: String?,
            val description: String?,
            val station: Long?,
            val backgroundColor: String?,
            val badgeImageUrl: String?,
            val moduleImage: String?,
            val headerLink: Link?,
            val footerLink: Link?,
            override val nextRefresh: Long?,
        ) : ModuleContent()
    }

    @Serializable
    public data class Unsupported(
        override val moduleId: String,
        val format: String,
    ) : TemplateModuleResponse()
}
