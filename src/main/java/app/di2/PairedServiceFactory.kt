/*
 * Koin definition for CardColorsMapper; it resolves a CardBackgroundMapper, a PaintMapper and a
 * DslFactory from the scope.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.CardBackgroundMapper
import app.mapper.CardColorsMapper
import app.mapper.PaintMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairedServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        // If CardBackgroundMapper has not been built yet, its definition runs during this lookup,
        // before PaintMapper is fetched.
        val cardBackgroundMapper: CardBackgroundMapper = scope.get()
        val paintMapper: PaintMapper = scope.get()
        val dslFactory: DslFactory = scope.get()
        return CardColorsMapper(cardBackgroundMapper, paintMapper, dslFactory)
    }
}
