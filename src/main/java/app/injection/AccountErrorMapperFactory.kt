/*
 * Gives Koin a definition in Function2 form, the shape of a Koin definition, so an instance can be
 * registered as is; invoke forwards to create, which builds the error mapper.
 */
package app.injection

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.builder.DslFactory
import app.dates.MessagePusher
import app.account2.AccountErrorMapper
import strings.Strings

/**
 * Builds an AccountErrorMapper from the DSL factory, strings and message pusher.
 */
internal class AccountErrorMapperFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each get resolves its type from this scope in the order written, and the first missing
     * binding throws before the mapper is built.
     */
    fun create(factory: Scope, params: ParametersHolder): Any {
        val dsl = factory.get<DslFactory>()
        val descriptions = factory.get<Strings>()
        // Resolution order differs from the constructor argument order, which is dsl,
        // descriptions, messagePusher.
        val messagePusher = factory.get<MessagePusher>()
        return AccountErrorMapper(dsl, descriptions, messagePusher)
    }

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Any = create(p1, p2)
}
