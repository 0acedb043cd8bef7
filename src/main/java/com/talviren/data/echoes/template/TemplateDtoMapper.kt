/*
 * Converts a template response from the web service into the domain Template by sending each
 * module subtype to its own mapper and dropping modules or items whose required fields are
 * missing. Header modules that fail validation fall back to an empty header with a grey
 * background, as long as they carry a module id. Other module kinds that fail become null and are
 * filtered out. Items resolve to an expression, concept or brand DTO in that priority, and
 * analytics objects are built only when all four highlight fields are present. Item positions are
 * 1-based, but they are counted differently for expression-portrait modules than for the other
 * slider modules.
 */
package com.talviren.data.echoes.template

import android.content.Context
import androidx.core.content.ContextCompat
import com.talviren.data.R
import com.talviren.data.access.webservice.mapi.model.response.ConceptAnalyticsResponse
import com.talviren.data.access.webservice.mapi.model.response.ExpressionResponse
import com.talviren.data.access.webservice.mapi.model.response.LinkResponse
import com.talviren.data.access.webservice.mapi.model.response.template.TemplateModuleAnalyticsResponse
import com.talviren.data.access.webservice.mapi.model.response.template.TemplateModuleItemResponse
import com.talviren.data.access.webservice.mapi.model.response.template.TemplateModuleResponse
import com.talviren.data.access.webservice.mapi.model.response.template.TemplateResponse
import com.talviren.data.access.webservice.mapi.model.response.template.live.LiveDataResponse
import model.Analytics
import model.FooterLink
import model.LiveDataItem
import model.ModuleAnalytics
import model.Template
import model.TemplateAnalytics
import model.TemplateItem
import model.TemplateItemPair
import model.TemplateModule
import dto.ExpressionDto
import util.ColorUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the Context only to resolve the fallback grey colour. ColorUtils turns background colour
 * strings into colour ints, and a null result sends header mappers to their fallback.
 */
@Singleton
class TemplateDtoMapper @Inject constructor(
    private val context: Context,
    private val colorUtils: ColorUtils,
) {
    /**
     * Resolved on first access and then cached, so the resource lookup runs at most once per
     * mapper instance.
     */
    private val grey200ColorInt: Int by lazy {
        ContextCompat.getColor(context, R.color.grey_200)
    }

    /**
     * Returns null when the title is missing or when no module survives mapping. The `return null`
     * inside the `let` lambda exits mapTemplate itself. For example, modules [null, unmappable]
     * give an empty list after filterNotNull and mapNotNull, so takeIf yields null and the whole
     * template is rejected. Page analytics are attached only when analytics.value is present, and
     * that value becomes the page title.
     */
    fun mapTemplate(templateResponse: TemplateResponse): Template? =
        templateResponse.title?.let {
            Template(
                title = it,
                items = templateResponse.modules
                    .filterNotNull()
                    .mapNotNull(::mapModule)
                    .takeIf(List<*>::isNotEmpty) ?: return null,
                analytics = templateResponse.analytics?.value?.let { pageTitle ->
                    TemplateAnalytics(
                        pageTitle = pageTitle,
                        highlights = templateResponse.analytics.highlights,
                        highlightNames = templateResponse.analytics.highlightNames,
                    )
                },
            )
        }

    /**
     * This `when` is used as an expression with no else branch, so the compiler requires a branch
     * for every subtype, and adding a subtype means adding a mapper here. Header mappers can
     * return an empty-header fallback, while the other mappers return null on failure.
     */
    fun mapModule(module: TemplateModuleResponse): TemplateModule? =
        when (module) {
            is TemplateModuleResponse.HeaderHeadlineEmpty -> module.mapHeaderHeadlineEmpty()
            is TemplateModuleResponse.HeaderHeadline.Concept -> module.mapHeaderHeadlineConcept()
            is TemplateModuleResponse.HeaderHeadline.Expression -> module.mapHeaderHeadlineExpression()
            is TemplateModuleResponse.HeaderSmallImageSquareOnBackground -> module.mapHeaderSmallImageSquare()
            is TemplateModuleResponse.HeaderSmallTitleOnBackground -> module.mapHeaderSmallTitle()
            is TemplateModuleResponse.LiveMonoStation -> module.mapLiveMonoStation()
            is TemplateModuleResponse.LiveSliderStation -> module.mapLiveSliderStation()
            is TemplateModuleResponse.EditoSliderConceptImage.Square -> module.mapSquareSlider()
            is TemplateModuleResponse.EditoSliderConceptImage.TopicSquare -> module.mapTopicSquareSlider()
            is TemplateModuleResponse.EditoSliderConceptImage.Portrait -> module.mapPortraitSlider()
            is TemplateModuleResponse.EditoSliderConceptImage.LargeCard -> module.mapLargeCardSlider()
            is TemplateModuleResponse.EditoExpressionPortrait -> module.mapEditoExpressionPortrait()
            is TemplateModuleResponse.Brand -> module.mapBrandModule()
        }

    /**
     * Requires moduleId and title. Each item must produce both a concept and an expression,
     * otherwise it is dropped. Positions come from the raw list index, so dropped items leave
     * gaps. For example, with [ok, missing concept, ok] the kept items get positions 1 and 3,
     * unlike mapItems, which would give 1 and 2.
     */
    private fun TemplateModuleResponse.EditoExpressionPortrait.mapEditoExpressionPortrait(): TemplateModule.Edito.ExpressionPortrait? =
        if (moduleId != null && title != null) {
            TemplateModule.Edito.ExpressionPortrait(
                id = moduleId,
                title = title,
                items = items?.mapIndexedNotNull { index, item ->
                    val itemPosition = index + 1

                    // The concept keeps its own concept title as the override, while the
                    // expression below takes the item's title.
                    val concept = buildConceptItem(item, item.concept?.title)
                    val expression = buildExpressionItem(item, item.title)

                    if (concept != null && expression != null) {
                        // Analytics take the station id from the expression and the concept title
                        // from the concept.
                        TemplateItemPair(
                            concept = concept,
                            expression = expression,
                            analytics = buildItemAnalytics(
                                stationId = expression.stationId(),
                                conceptTitle = concept.title(),
                                analyticsResponse = this.analytics,
                                conceptAnalyticsResponse = item.concept?.analytics,
                                expressionResponse = item.expression,
                                itemPosition = itemPosition,
                            ),
                        )
                    } else {
                        null
                    }
                } ?: emptyList(),
                backgroundImageUrl = backgroundImageUrl,
                badgeImageUrl = badgeImageUrl,
            )
        } else {
            null
        }

    /**
     * Declared on a nullable receiver so callers can pass absent links directly. A link is built
     * only when type, param and label are all present.
     */
    private fun LinkResponse?.mapLink(): FooterLink? {
        val type = this?.type
        val param = this?.param
        val title = this?.label

        return if (type != null && param != null && title != null) {
            FooterLink(type, param, title)
        } else {
            null
        }
    }

    /**
     * Uses only the first item that has a concept. If that concept lacks an id or station id, the
     * module falls back to an empty header instead of trying later items. The condition re-checks
     * firstItem?.concept so the compiler can smart-cast it.
     */
    private fun TemplateModuleResponse.HeaderHeadline.Concept.mapHeaderHeadlineConcept(): TemplateModule.Header? {
        val firstItem = items?.firstOrNull { it.concept != null }
        // The initializer still refers to the receiver's backgroundColor string, because the local
        // is not in scope inside its own initializer. The parsed int then shadows that string for
        // the rest of the method.
        val backgroundColor = colorUtils.parseColor(backgroundColor)
        val firstConceptItem = buildConceptItem(firstItem, firstItem?.title)
        return if (firstItem?.concept != null &&
            backgroundColor != null &&
            firstConceptItem != null &&
            moduleId != null
        ) {
            TemplateModule.Header.Headline.Concept(
                id = moduleId,
                backgroundColor = backgroundColor,
                badgeImageUrl = firstItem.badgeImageUrl,
                analytics = buildItemAnalytics(
                    stationId = firstConceptItem.stationId(),
                    conceptTitle = firstItem.concept.title,
                    analyticsResponse = analytics,
                    conceptAnalyticsResponse = firstItem.concept.analytics,
                    expressionResponse = firstItem.expression,
                    itemPosition = 1,
                ),
                concept = firstConceptItem,
            )
        } else {
            // The fallback keeps the module with the default grey background when moduleId exists.
            // Without a moduleId it returns null and the module is filtered out.
            toEmptyModule()
        }
    }

    /**
     * Even an explicitly empty header falls back to the grey default when its colour fails to
     * parse.
     */
    private fun TemplateModuleResponse.HeaderHeadlineEmpty.mapHeaderHeadlineEmpty(): TemplateModule.Header? {
        val backgroundColor = colorUtils.parseColor(backgroundColor)
        return if (moduleId != null && backgroundColor != null) {
            TemplateModule.Header.Empty(
                id = moduleId,
                backgroundColor = backgroundColor,
            )
        } else {
            toEmptyModule()
        }
    }

    /**
     * Uses the first item that has an expression. Its concept is optional here, so conceptTitle
     * and the concept analytics may be null.
     */
    private fun TemplateModuleResponse.HeaderHeadline.Expression.mapHeaderHeadlineExpression(): TemplateModule.Header? {
        val firstItem = items?.firstOrNull { it.expression != null }
        val backgroundColor = colorUtils.parseColor(backgroundColor)
        val expressionItem = buildExpressionItem(firstItem, firstItem?.title)
        return if (moduleId != null &&
            firstItem?.expression != null &&
            backgroundColor != null &&
            expressionItem != null
        ) {
            TemplateModule.Header.Headline.Expression(
                id = moduleId,
                backgroundColor = backgroundColor,
                badgeImageUrl = firstItem.badgeImageUrl,
                analytics = buildItemAnalytics(
                    stationId = expressionItem.stationId(),
                    conceptTitle = firstItem.concept?.title,
                    analyticsResponse = analytics,
                    conceptAnalyticsResponse = firstItem.concept?.analytics,
                    expressionResponse = firstItem.expression,
                    itemPosition = 1,
                ),
                expression = expressionItem,
            )
        } else {
            toEmptyModule()
        }
    }

    /**
     * Needs the id, a parsed colour and both image URLs. The title is optional and becomes the
     * image label.
     */
    private fun TemplateModuleResponse.HeaderSmallImageSquareOnBackground.mapHeaderSmallImageSquare(): TemplateModule.Header? {
        val backgroundColor = colorUtils.parseColor(backgroundColor)
        return if (moduleId != null &&
            backgroundColor != null &&
            mainImageUrl != null &&
            squareImageUrl != null
        ) {
            TemplateModule.Header.Small.ImageSquare(
                id = moduleId,
                backgroundColor = backgroundColor,
                mainImageUrl = mainImageUrl,
                squareImageUrl = squareImageUrl,
                imageLabel = title,
            )
        } else {
            toEmptyModule()
        }
    }

    /**
     * Unlike the image-square header, this variant requires a title.
     */
    private fun TemplateModuleResponse.HeaderSmallTitleOnBackground.mapHeaderSmallTitle(): TemplateModule.Header? {
        val backgroundColor = colorUtils.parseColor(backgroundColor)
        return if (moduleId != null &&
            backgroundColor != null &&
            mainImageUrl != null &&
            title != null
        ) {
            TemplateModule.Header.Small.Title(
                id = moduleId,
                backgroundColor = backgroundColor,
                mainImageUrl = mainImageUrl,
                title = title,
            )
        } else {
            toEmptyModule()
        }
    }

    /**
     * A module whose nextRefreshEpochSecond is exactly 0 becomes a Refresh placeholder, which
     * needs only a live-data response. Otherwise it becomes a Data module, which requires a
     * station id. Traced: 0 with live data gives Refresh; null or any non-zero value with station
     * "s1" gives Data; a non-zero value without a station id gives null.
     */
    private fun TemplateModuleResponse.LiveMonoStation.mapLiveMonoStation(): TemplateModule.LiveMono? =
        if (moduleId != null) {
            if (nextRefreshEpochSecond.isRefreshDue()) {
                if (liveDataResponse != null) {
                    TemplateModule.LiveMono.Refresh(
                        id = moduleId,
                        nextRefreshEpochSecond = nextRefreshEpochSecond,
                        stationId = liveDataResponse.stationId,
                        publicationDate = liveDataResponse.badgeText,
                    )
                } else {
                    null
                }
            } else if (liveDataResponse?.stationId != null) {
                TemplateModule.LiveMono.Data(
                    id = moduleId,
                    nextRefreshEpochSecond = nextRefreshEpochSecond,
                    stationId = liveDataResponse.stationId,
                    expressionId = liveDataResponse.expressionId,
                    trackId = liveDataResponse.trackId,
                    presentationMode = liveDataResponse.presentationMode,
                    title = liveDataResponse.title,
                    subtitle = liveDataResponse.subtitle,
                    imageUrl = liveDataResponse.assets?.mainImageUrl,
                    imageSquareUrl = liveDataResponse.assets?.squareImageUrl,
                    description = liveDataResponse.badgeText,
                    startTimeEpochSecond = liveDataResponse.startTimeEpochSecond,
                    endTimeEpochSecond = liveDataResponse.endTimeEpochSecond,
                    footerLink = footerLink.mapLink(),
                    analytics = Analytics.Item.Live(
                        stationId = liveDataResponse.stationId,
                        podcastTitle = liveDataResponse.analytics?.podcastTitle,
                    ),
                )
            } else {
                null
            }
        } else {
            null
        }

    /**
     * Only moduleId is required. Every live item is mapped without filtering, and a null item list
     * becomes empty instead of rejecting the module.
     */
    private fun TemplateModuleResponse.LiveSliderStation.mapLiveSliderStation(): TemplateModule.LiveSlider? =
        if (moduleId != null) {
            TemplateModule.LiveSlider(
                id = moduleId,
                nextRefreshEpochSecond = nextRefreshEpochSecond,
                title = title,
                items = items?.map { itemResponse ->
                    itemResponse.mapLiveData()
                } ?: emptyList(),
            )
        } else {
            null
        }

    /**
     * Field-for-field copy of the live data. The badge text becomes the description, and the same
     * station id feeds the live analytics.
     */
    private fun LiveDataResponse.mapLiveData() = LiveDataItem(
        presentationMode = presentationMode,
        title = title,
        subtitle = subtitle,
        description = badgeText,
        stationId = stationId,
        expressionId = expressionId,
        startTimeEpochSecond = startTimeEpochSecond,
        endTimeEpochSecond = endTimeEpochSecond,
        imageUrl = assets?.mainImageUrl,
        imageSquareUrl = assets?.squareImageUrl,
        trackId = trackId,
        analytics = Analytics.Item.Live(
            stationId = stationId,
            podcastTitle = analytics?.podcastTitle,
        ),
    )

    /**
     * The edito slider mappers share one rule. Items are mapped first, and the module is dropped
     * if none survive or if the id or title is missing. The Square variant also carries header and
     * footer links and module analytics.
     */
    private fun TemplateModuleResponse.EditoSliderConceptImage.Square.mapSquareSlider(): TemplateModule.Edito.Square? {
        val templateItems = items?.mapItems(analytics = analytics)
        return if (templateItems != null &&
            templateItems.isNotEmpty() &&
            moduleId != null &&
            title != null
        ) {
            TemplateModule.Edito.Square(
                id = moduleId,
                title = title,
                items = templateItems,
                headerLink = headerLink.mapLink(),
                footerLink = footerLink.mapLink(),
                analytics = analytics.mapModuleAnalytics(),
            )
        } else {
            null
        }
    }

    /**
     * Same as Square, with moduleImage added as the background image.
     */
    private fun TemplateModuleResponse.EditoSliderConceptImage.TopicSquare.mapTopicSquareSlider(): TemplateModule.Edito.TopicSquare? {
        val templateItems = items?.mapItems(analytics = analytics)
        return if (templateItems != null &&
            templateItems.isNotEmpty() &&
            moduleId != null &&
            title != null
        ) {
            TemplateModule.Edito.TopicSquare(
                id = moduleId,
                title = title,
                items = templateItems,
                headerLink = headerLink.mapLink(),
                footerLink = footerLink.mapLink(),
                backgroundImageUrl = moduleImage,
                analytics = analytics.mapModuleAnalytics(),
            )
        } else {
            null
        }
    }

    /**
     * Portrait keeps only the id, title and items; any links or module analytics on the response
     * are not carried over.
     */
    private fun TemplateModuleResponse.EditoSliderConceptImage.Portrait.mapPortraitSlider(): TemplateModule.Edito.Portrait? {
        val templateItems = items?.mapItems(analytics = analytics)
        return if (templateItems != null &&
            templateItems.isNotEmpty() &&
            moduleId != null &&
            title != null
        ) {
            TemplateModule.Edito.Portrait(
                id = moduleId,
                title = title,
                items = templateItems,
            )
        } else {
            null
        }
    }

    /**
     * Same validation as Portrait, with no links or module analytics.
     */
    private fun TemplateModuleResponse.EditoSliderConceptImage.LargeCard.mapLargeCardSlider(): TemplateModule.Edito.LargeCard? {
        val templateItems = items?.mapItems(analytics = analytics)
        return if (templateItems != null &&
            templateItems.isNotEmpty() &&
            moduleId != null &&
            title != null
        ) {
            TemplateModule.Edito.LargeCard(
                id = moduleId,
                title = title,
                items = templateItems,
            )
        } else {
            null
        }
    }

    /**
     * Brand modules use the shared item mapping, so each item may resolve to a brand, concept or
     * expression item.
     */
    private fun TemplateModuleResponse.Brand.mapBrandModule(): TemplateModule.Edito.Brand? {
        val templateItems = items?.mapItems(analytics = analytics)
        return if (templateItems != null &&
            templateItems.isNotEmpty() &&
            moduleId != null &&
            title != null
        ) {
            TemplateModule.Edito.Brand(
                id = moduleId,
                title = title,
                items = templateItems,
            )
        } else {
            null
        }
    }

    // The position only advances for items that could be mapped
    private fun List<TemplateModuleItemResponse>.mapItems(analytics: TemplateModuleAnalyticsResponse?): List<TemplateItem> {
        // The next position is offered to each item but only committed when that item maps. For
        // example, [ok, bad, ok] yields positions 1 and 2, because the failed item's candidate
        // position 2 is reused.
        var itemPosition = 0
        val templateItems = ArrayList<TemplateItem>()
        for (item in this) {
            val nextPosition = itemPosition + 1
            val templateItem = item.mapItem(analyticsResponse = analytics, itemPosition = nextPosition)
            if (templateItem != null) {
                templateItems.add(templateItem)
                itemPosition = nextPosition
            }
        }
        return templateItems
    }

    /**
     * Always returns a ModuleAnalytics. A null receiver yields one with every field null, not a
     * null object.
     */
    private fun TemplateModuleAnalyticsResponse?.mapModuleAnalytics() =
        ModuleAnalytics(
            id = this?.highlight,
            name = this?.highlightName,
            type = this?.highlightType,
            order = this?.highlightPosition,
            pageTitle = this?.screen,
        )

    /**
     * Returns null when no item can be resolved or when the item response has no title, so brand
     * items also need a title here. Concept items get analytics without expression data,
     * expression items include it, and the else branch can only receive a brand item, which gets
     * brand analytics.
     */
    private fun TemplateModuleItemResponse.mapItem(
        analyticsResponse: TemplateModuleAnalyticsResponse?,
        itemPosition: Int,
    ): TemplateItem? {
        val item = resolveItem(this) ?: return null
        val templateTitle = title ?: return null
        val analytics = when (item) {
            is ExpressionDto.ConceptItemDto -> buildItemAnalytics(
                stationId = item.stationId(),
                conceptTitle = concept?.title,
                analyticsResponse = analyticsResponse,
                conceptAnalyticsResponse = this.concept?.analytics,
                expressionResponse = null,
                itemPosition = itemPosition,
            )

            is ExpressionDto.ExpressionItemDto -> buildItemAnalytics(
                stationId = item.stationId(),
                conceptTitle = concept?.title,
                analyticsResponse = analyticsResponse,
                conceptAnalyticsResponse = this.concept?.analytics,
                expressionResponse = this.expression,
                itemPosition = itemPosition,
            )

            else -> buildModuleAnalytics(
                brandId = item.id(),
                analyticsResponse = analyticsResponse,
                itemPosition = itemPosition,
            )
        }

        return TemplateItem(
            title = templateTitle,
            imageUrl = this.imageUrl,
            analytics = analytics,
            item = item,
            description = this.description,
            badgeText = this.badgeText,
            badgeImageUrl = this.badgeImageUrl,
        )
    }

    /**
     * Priority is expression, then concept, then brand, decided only by which field is non-null.
     * If an expression is present but invalid (for example, with no station id), the result is
     * null and a valid concept on the same item is never tried.
     */
    private fun resolveItem(itemResponse: TemplateModuleItemResponse) =
        when {
            itemResponse.expression != null -> buildExpressionItem(
                itemResponse = itemResponse,
                overriddenTitle = itemResponse.title,
            )

            itemResponse.concept != null -> buildConceptItem(
                itemResponse = itemResponse,
                overriddenTitle = itemResponse.title,
            )

            itemResponse.brand != null -> buildBrandItem(
                itemResponse = itemResponse,
            )

            else -> null
        }

    /**
     * All four highlight fields must be present, or no analytics are produced. The screen is
     * optional and is passed through.
     */
    private fun buildModuleAnalytics(
        brandId: String,
        analyticsResponse: TemplateModuleAnalyticsResponse?,
        itemPosition: Int,
    ): Analytics.Brand? {
        val highlight = analyticsResponse?.highlight
        val highlightName = analyticsResponse?.highlightName
        val highlightType = analyticsResponse?.highlightType
        val highlightPosition = analyticsResponse?.highlightPosition

        return if (highlight != null &&
            highlightName != null &&
            highlightType != null &&
            highlightPosition != null
        ) {
            Analytics.Brand(
                brandId = brandId,
                screen = analyticsResponse.screen,
                highlightId = highlight,
                highlightName = highlightName,
                highlightType = highlightType,
                highlightPosition = highlightPosition,
                itemPosition = itemPosition,
            )
        } else {
            null
        }
    }

    /**
     * Produces null unless all four highlight fields exist. When a parent concept title is
     * present, the names shift up one level. For example, parent "P" and concept "C" give
     * conceptName "P" and parentConceptName "C", while with no parent they give conceptName "C"
     * and parentConceptName null.
     */
    private fun buildItemAnalytics(
        stationId: String,
        conceptTitle: String?,
        analyticsResponse: TemplateModuleAnalyticsResponse?,
        conceptAnalyticsResponse: ConceptAnalyticsResponse?,
        expressionResponse: ExpressionResponse?,
        itemPosition: Int,
    ): Analytics.Item.Expression? {
        val highlightId = analyticsResponse?.highlight
        val highlightName = analyticsResponse?.highlightName
        val highlightType = analyticsResponse?.highlightType
        val highlightPosition = analyticsResponse?.highlightPosition

        return if (highlightId != null &&
            highlightName != null &&
            highlightType != null &&
            highlightPosition != null
        ) {
            Analytics.Item.Expression(
                stationId = stationId,
                conceptName = conceptAnalyticsResponse?.parentConceptTitle ?: conceptTitle,
                screen = analyticsResponse.screen,
                highlightId = highlightId,
                highlightName = highlightName,
                highlightType = highlightType,
                highlightPosition = highlightPosition,
                itemPosition = itemPosition,
                parentConceptName = if (conceptAnalyticsResponse?.parentConceptTitle != null) {
                    conceptTitle
                } else {
                    null
                },
                type = conceptAnalyticsResponse?.type,
                expressionTitle = expressionResponse?.title,
                timestamp = expressionResponse?.startTime,
                duration = expressionResponse?.durationInSeconds,
            )
        } else {
            null
        }
    }

    /**
     * The `return null` statements exit this function entirely. Id and station id are required.
     * The title is the override if given, else the expression's title, and with neither the item
     * is rejected. The item's description wins over the expression summary. A missing conceptId is
     * replaced and does not reject the item.
     */
    private fun buildExpressionItem(
        itemResponse: TemplateModuleItemResponse?,
        overriddenTitle: String?,
    ): ExpressionDto.ExpressionItemDto? =
        itemResponse?.expression?.let {
            val id = it.id ?: return null
            val title = overriddenTitle ?: it.title ?: return null
            val stationId = it.stationId ?: return null
            val description = itemResponse.description ?: it.summary
            val conceptId = it.conceptId ?: ""
            val imageUrl = it.assets?.squareImageUrl

            // The card image comes from the item response, while the square image comes from the
            // expression's assets.
            ExpressionDto.ExpressionItemDto(
                id = id,
                title = title,
                imageUrl = itemResponse.imageUrl,
                stationId = stationId,
                description = description,
                conceptId = conceptId,
                streamUrl = it.streamUrl,
                downloadUrl = it.downloadUrl,
                websiteUrl = it.websiteUrl,
                imageSquareUrl = imageUrl,
                startTime = it.startTime,
                durationInSeconds = it.durationInSeconds,
                isRefreshModule = false,
            )
        }

    /**
     * Requires the concept's id and station id, and a title from the override or the concept
     * itself. Image and description come from the item response, not the concept.
     */
    private fun buildConceptItem(
        itemResponse: TemplateModuleItemResponse?,
        overriddenTitle: String?,
    ): ExpressionDto.ConceptItemDto? =
        itemResponse?.concept?.let {
            val id = it.id ?: return null
            val title = overriddenTitle ?: it.title ?: return null
            val stationId = it.stationId ?: return null

            ExpressionDto.ConceptItemDto(
                id = id,
                title = title,
                imageUrl = itemResponse.imageUrl,
                stationId = stationId,
                description = itemResponse.description,
            )
        }

    /**
     * Requires the item title, the brand id and the brand's templateId. The templateId is stored
     * as the DTO's moduleId.
     */
    private fun buildBrandItem(itemResponse: TemplateModuleItemResponse?): ExpressionDto.BrandItemDto? =
        itemResponse?.let {
            val title = it.title ?: return null
            val id = it.brand?.id ?: return null
            val templateId = it.brand.templateId ?: return null

            ExpressionDto.BrandItemDto(
                id = id,
                title = title,
                moduleId = templateId,
            )
        }

    /**
     * True only for exactly 0. A null value counts as not due, which sends live mono modules to
     * the Data path.
     */
    private fun Long?.isRefreshDue(): Boolean = this != null && this == 0L

    /**
     * Shared fallback for header mappers. It always produces an Empty header with the grey
     * default, provided a module id exists.
     */
    private fun TemplateModuleResponse.toEmptyModule(): TemplateModule.Header.Empty? =
        moduleId?.let {
            TemplateModule.Header.Empty(
                id = it,
                backgroundColor = defaultBackgroundColor,
            )
        }

    /**
     * Each read delegates to the lazily cached grey colour, so the resource is not looked up
     * again.
     */
    private val defaultBackgroundColor: Int
        get() = grey200ColorInt
}
