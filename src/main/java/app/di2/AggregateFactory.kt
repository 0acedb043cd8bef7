/*
 * Assembles a MobileItemMapper from thirteen collaborators, each fetched by type from the Koin
 * scope passed in. The class has the (Scope, ParametersHolder) shape of a Koin definition, and the
 * ParametersHolder is never read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.mapper.CardMapper
import app.mapper.ActionMapper
import app.mapper.ButtonMapper
import app.mapper.ChapterMapper
import app.mapper.DynamicRowMapper
import app.mapper.EmptyStateMapper
import app.mapper.HtmlMapper
import app.mapper.ImageMapper
import app.mapper.MarkdownMapper
import app.mapper.MobileItemMapper
import app.mapper.SectionMapper
import app.mapper.TextMapper
import app.mapper.WidgetMapper

class AggregateFactory : Function2<Scope, ParametersHolder, MobileItemMapper> {
    /**
     * Lookups run on each invoke, in argument order, and a missing definition makes get throw
     * before any mapper exists. Argument names and injected types differ: cardImageMapper gets
     * ImageMapper, dropZoneMapper gets WidgetMapper, buttonSearchMapper gets SectionMapper and
     * cardStoryMapper gets ChapterMapper. The type inside get decides what is injected.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MobileItemMapper =
        MobileItemMapper(
            textMapper = scope.get<TextMapper>(),
            cardMapper = scope.get<CardMapper>(),
            cardImageMapper = scope.get<ImageMapper>(),
            dropZoneMapper = scope.get<WidgetMapper>(),
            buttonMapper = scope.get<ButtonMapper>(),
            buttonSearchMapper = scope.get<SectionMapper>(),
            markdownMapper = scope.get<MarkdownMapper>(),
            dynamicRowMapper = scope.get<DynamicRowMapper>(),
            cardStoryMapper = scope.get<ChapterMapper>(),
            htmlMapper = scope.get<HtmlMapper>(),
            emptyStateMapper = scope.get<EmptyStateMapper>(),
            actionMapper = scope.get<ActionMapper>(),
            modelsFactory = scope.get<DslFactory>()
        )
}
