package account.ui

import app.account2.AccountEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition

class AccountStateMapperFactory(
    // The screen's own parameters (its scope and handlers, ScreenHandlers.parameters), which the
    // mappers' action dispatcher is built with.
    private val parameters: ParametersDefinition? = null,
): KoinComponent {
    fun create(handler: AccountEventHandler): AccountStateMapper{
        // Modules are loaded before get() so the resolved mapper is bound to this handler.
        getKoin().loadModules(listOf(createModule(handler)))
        return get(parameters = parameters)
    }
}
