/*
 * Builds a new DefaultUiActionMapper on each call from the AccessibilityActionLabels and
 * ActionDispatcher resolved in the calling scope, leaving params unused.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.ui.mapping.AccessibilityActionLabels
import ui.mapper.DefaultUiActionMapper
import app.model2.ActionDispatcher

internal class DefaultUiActionMapperFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any {
        val labels = factory.get<AccessibilityActionLabels>()
        val dispatcher = factory.get<ActionDispatcher>()
        return DefaultUiActionMapper(labels, dispatcher)
    }

    /**
     * Lets Koin use an instance of this class directly as the definition lambda.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
