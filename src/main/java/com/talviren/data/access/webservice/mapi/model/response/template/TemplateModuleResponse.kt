/*
 * Describes every kind of page-template module the service can return as immutable Moshi-mapped
 * data classes, covering headers, live-station blocks, edito sliders and brand blocks. Each
 * variant is a subclass of one sealed root, so a `when` over the root can be checked for
 * exhaustiveness, and the nested sealed groups let code match a whole family, such as any concept
 * slider, in one branch. Every property is nullable, so consumers must check each field before
 * use. Some keys map to renamed properties: "nextRefresh" becomes nextRefreshEpochSecond,
 * "moduleImage" becomes backgroundImageUrl in EditoExpressionPortrait, and "liveData" holds one
 * object in LiveMonoStation but a list in LiveSliderStation.
 */
package com.talviren.data.access.webservice.mapi.model.response.template

import com.talviren.data.access.webservice.mapi.model.response.LinkResponse
import com.talviren.data.access.webservice.mapi.model.response.template.live.LiveDataResponse
import com.squareup.moshi.Json

/**
 * Because the root is sealed, all of its variants are declared here, and adding one makes any
 * `when` expression over it fail to compile until that expression handles the new case.
 */
sealed class TemplateModuleResponse {

    /**
     * Every subclass overrides this with its own constructor property mapped to the same
     * "moduleId" key, so code holding only the root type can still read the id, which may be null.
     */
    @Json(name = "moduleId")
    abstract val moduleId: String?

    /**
     * Empty header with only a background color
     */
    data class HeaderHeadlineEmpty(

        @Json(name = "moduleId")
        override val moduleId: String?,

        @Json(name = "backgroundColor")
        val backgroundColor: String?

    ) : TemplateModuleResponse()

    /**
     * Header with an edito expression
     * can have three edito on right hand side
     */
    sealed class HeaderHeadline : TemplateModuleResponse() {

        // Concept and Expression declare exactly the same fields, so only the subclass tells them
        // apart; because generated data-class equality also checks the class, a Concept and an
        // Expression built from equal values are not equal.
        data class Concept(

            @Json(name = "moduleId")
            override val moduleId: String?,

            @Json(name = "backgroundColor")
            val backgroundColor: String?,

            @Json(name = "title")
            val title: String?,

            @Json(name = "analytics")
            val analytics: TemplateModuleAnalyticsResponse?,

            @Json(name = "items")
            val items: List<TemplateModuleItemResponse>?

        ) : HeaderHeadline()

        // HeaderHeadline itself declares nothing but the inherited moduleId, so code that matches
        // the whole group must cast to Concept or Expression before it can read backgroundColor,
        // title or items.
        data class Expression(

            @Json(name = "moduleId")
            override val moduleId: String?,

            @Json(name = "backgroundColor")
            val backgroundColor: String?,

            @Json(name = "title")
            val title: String?,

            @Json(name = "analytics")
            val analytics: TemplateModuleAnalyticsResponse?,

            @Json(name = "items")
            val items: List<TemplateModuleItemResponse>?

        ) : HeaderHeadline()
    }


    /**
     * Header with small image and square image
     */
    data class HeaderSmallImageSquareOnBackground(

        @Json(name = "moduleId")
        override val moduleId: String?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "backgroundColor")
        val backgroundColor: String?,

        @Json(name = "mainImageUrl")
        val mainImageUrl: String?,

        @Json(name = "squareImageUrl")
        val squareImageUrl: String?

    ) : TemplateModuleResponse()

    /**
     * Header with a title and a main image on background
     */
    data class HeaderSmallTitleOnBackground(

        @Json(name = "moduleId")
        override val moduleId: String?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "backgroundColor")
        val backgroundColor: String?,

        @Json(name = "mainImageUrl")
        val mainImageUrl: String?

    ) : TemplateModuleResponse()

    /**
     * Live, one station:
     *  header with metadata about the live
     */
    data class LiveMonoStation(

        @Json(name = "moduleId")
        override val moduleId: String?,

        @Json(name = "nextRefresh")
        val nextRefreshEpochSecond: Long?,

        @Json(name = "liveData")
        val liveDataResponse: LiveDataResponse?,

        @Json(name = "footerLink")
        val footerLink: LinkResponse?

    ) : TemplateModuleResponse()


    /**
     * Live, several stations:
     *  a slider of live headers
     */
    data class LiveSliderStation(

        @Json(name = "moduleId")
        override val moduleId: String?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "nextRefresh")
        val nextRefreshEpochSecond: Long?,

        @Json(name = "liveData")
        val items: List<LiveDataResponse>?,

        ) : TemplateModuleResponse()


    /**
     * Different module that have a "concept" template.
     * type: editoSlider, format: square
     * type: editoSlider, format: topicSquare
     * type: editoSlider, format: portrait
     * type: editoSlider, format: largeCard
     */
    sealed class EditoSliderConceptImage : TemplateModuleResponse() {

        // Square and TopicSquare are the only concept sliders with headerLink and footerLink, so
        // code that renders those links must not expect them on Portrait or LargeCard.
        data class Square(

            @Json(name = "moduleId")
            override val moduleId: String?,

            @Json(name = "title")
            val title: String?,

            @Json(name = "analytics")
            val analytics: TemplateModuleAnalyticsResponse?,

            @Json(name = "items")
            val items: List<TemplateModuleItemResponse>?,

            @Json(name = "headerLink")
            val headerLink: LinkResponse?,

            @Json(name = "footerLink")
            val footerLink: LinkResponse?

        ) : EditoSliderConceptImage()

        // TopicSquare is Square plus moduleImage, read from the same "moduleImage" key that
        // EditoExpressionPortrait maps to backgroundImageUrl.
        data class TopicSquare(

            @Json(name = "moduleId")
            override val moduleId: String?,

            @Json(name = "title")
            val title: String?,

            @Json(name = "analytics")
            val analytics: TemplateModuleAnalyticsResponse?,

            @Json(name = "items")
            val items: List<TemplateModuleItemResponse>?,

            @Json(name = "headerLink")
            val headerLink: LinkResponse?,

            @Json(name = "footerLink")
            val footerLink: LinkResponse?,

            @Json(name = "moduleImage")
            val moduleImage: String?

        ) : EditoSliderConceptImage()

        // Portrait and LargeCard have identical fields (title, analytics, items), so, as with the
        // header pair, the subclass alone records the slider format.
        data class Portrait(

            @Json(name = "moduleId")
            override val moduleId: String?,

            @Json(name = "title")
            val title: String?,

            @Json(name = "analytics")
            val analytics: TemplateModuleAnalyticsResponse?,

            @Json(name = "items")
            val items: List<TemplateModuleItemResponse>?

        ) : EditoSliderConceptImage()

        // Like the other concept sliders, LargeCard shares only moduleId through
        // EditoSliderConceptImage, so handling the family as a whole still needs a cast to reach
        // title, analytics or items.
        data class LargeCard(

            @Json(name = "moduleId")
            override val moduleId: String?,

            @Json(name = "title")
            val title: String?,

            @Json(name = "analytics")
            val analytics: TemplateModuleAnalyticsResponse?,

            @Json(name = "items")
            val items: List<TemplateModuleItemResponse>?

        ) : EditoSliderConceptImage()
    }

    /**
     * Portrait edito
     */
    data class EditoExpressionPortrait(

        @Json(name = "moduleId")
        override val moduleId: String?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "moduleImage")
        val backgroundImageUrl: String?,

        @Json(name = "badgeImageUrl")
        val badgeImageUrl: String?,

        @Json(name = "analytics")
        val analytics: TemplateModuleAnalyticsResponse?,

        @Json(name = "items")
        val items: List<TemplateModuleItemResponse>?

    ) : TemplateModuleResponse()

    /**
     * PUB
     */
    data class Brand(

        @Json(name = "moduleId")
        override val moduleId: String?,

        @Json(name = "title")
        val title: String?,

        @Json(name = "analytics")
        val analytics: TemplateModuleAnalyticsResponse?,

        @Json(name = "items")
        val items: List<TemplateModuleItemResponse>?

    ) : TemplateModuleResponse()

}
