/*
 * Koin definition in Function2 form: invoke forwards to create, which resolves the default action
 * mapper and the action dispatcher and wraps them in an ActionUiMapper.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import ui.mapper.ActionUiMapper
import ui.mapper.DefaultUiActionMapper
import app.model2.ActionDispatcher

/**
 * Builds an ActionUiMapper that wraps the DefaultUiActionMapper resolved from the same scope.
 */
internal class ActionUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    fun create(factory: Scope, params: ParametersHolder): Any {
        // Requires DefaultUiActionMapper to be registered, otherwise this resolution fails.
        val mapper = factory.get<DefaultUiActionMapper>()
        // A missing dispatcher throws here, after the default mapper has already been resolved.
        val dispatcher = factory.get<ActionDispatcher>()
        return ActionUiMapper(mapper, dispatcher)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
