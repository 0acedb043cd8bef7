/*
 * Wraps the ConsentProvider resolved from the scope in a new ConsentProviderAdapter; the
 * parameters holder is not read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.content.ConsentProviderAdapter
import consent.ConsentProvider

class ListenerSingle : Function2<Scope, ParametersHolder, ConsentProviderAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConsentProviderAdapter =
        ConsentProviderAdapter(consentProvider = scope.get<ConsentProvider>())
}
