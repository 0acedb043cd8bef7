package account.ui

import app.account2.AccountEventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AccountStateMapperFactory: KoinComponent {
    fun create(handler: AccountEventHandler): AccountStateMapper{
        // Modules are loaded before get() so the resolved mapper is bound to this handler.
        getKoin().loadModules(listOf(createModule(handler)))
        return get()
    }
}
