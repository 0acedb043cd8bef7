/*
 * Koin definition function that collects CardMapper's collaborators from the scope and constructs
 * it. invoke forwards to create, which returns Any, so the module's registration casts the result
 * to CardMapper. The parameters holder is never read.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ActionMapper
import app.mapper.CardColorsMapper
import app.mapper.CardMapper
import app.mapper.CardTitlesMapper
import app.mapper.CardTopInfoMapper
import app.mapper.ImageMapper
import app.mapper.ImageSizeParser
import app.mapper.PaintMapper
import app.mapper.PlaceholderLabelMapper
import app.mapper.TextMapper
import app.mapper.WidgetMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for CardMapper, the widest graph here, with eleven resolved collaborators.
 */
class CardMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Returns Any rather than CardMapper, so every caller must cast, and a wrong registration type
     * shows up only as a ClassCastException at that cast.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * Each get runs that dependency's own definition, so any missing binding in the tree fails
     * here.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The lookups run one after another in this order; if one throws, the later ones never run
        // and no CardMapper is built.
        val imageMapper: ImageMapper = scope.get()
        val widgetMapper: WidgetMapper = scope.get()
        val paintMapper: PaintMapper = scope.get()
        // DslFactory is resolved like the mappers, by type and without a qualifier.
        val dslFactory: DslFactory = scope.get()
        val cardTopInfoMapper: CardTopInfoMapper = scope.get()
        val cardTitlesMapper: CardTitlesMapper = scope.get()
        val cardColorsMapper: CardColorsMapper = scope.get()
        val actionMapper: ActionMapper = scope.get()
        val textMapper: TextMapper = scope.get()
        val imageSizeParser: ImageSizeParser = scope.get()
        val placeholderLabelMapper: PlaceholderLabelMapper = scope.get()
        // Arguments are positional and must stay in constructor order, because several share a
        // mapper-like role that a swap could hide.
        return CardMapper(
            imageMapper,
            widgetMapper,
            paintMapper,
            dslFactory,
            cardTopInfoMapper,
            cardTitlesMapper,
            cardColorsMapper,
            actionMapper,
            textMapper,
            imageSizeParser,
            placeholderLabelMapper
        )
    }
}
