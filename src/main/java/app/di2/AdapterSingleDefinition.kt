/*
 * Builds a TitleProvider, passing it the HitSender resolved from the given Koin scope as its kirby
 * argument; params is ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics4.HitSender
import app.content.TitleProvider

class AdapterSingleDefinition : Function2<Scope, ParametersHolder, TitleProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): TitleProvider =
        TitleProvider(kirby = scope.get<HitSender>())
}
