/*
 * Builds an HtmlMapper from the DslFactory, EmbedMapper and CardMapper resolved in the given
 * scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import app.mapper.CardMapper
import app.mapper.EmbedMapper
import app.mapper.HtmlMapper

class HtmlMapperFactory : Function2<Scope, ParametersHolder, HtmlMapper> {
    /**
     * AggregateFactory also requests CardMapper, and it requests HtmlMapper as well.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HtmlMapper = HtmlMapper(
        modelsFactory = scope.get<DslFactory>(),
        embedMapper = scope.get<EmbedMapper>(),
        cardMapper = scope.get<CardMapper>()
    )
}
