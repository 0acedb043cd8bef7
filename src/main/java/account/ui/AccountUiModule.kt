/*
 * Builds a Koin module of factory definitions only, so every injection creates a new mapper. The
 * handler passed to createModule is captured once and given to each mapper that takes it, while
 * every other argument is resolved by get() when the mapper is created, so those types must be
 * defined in some loaded module.
 */
package account.ui

import app.account2.AccountEventHandler
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The account screen mappers, each bound to the given handler (the account view model).
 */
internal fun createModule(handler: AccountEventHandler): Module = module {
    factory { AccountEmailUiMapper(handler, get()) }
    factory { PasswordUiMapper(handler, get()) }
    factory { EventButtonMapper(handler) }
    factory { OptionUiMapper(handler) }
    factory { DeleteAccountButtonMapper(get(), get(), get()) }
    factory { LogInScreenMapper(get(), get(), get(), get(), get(), get()) }
    factory { AccountSettingsScreenMapper(get(), handler, get(), get()) }
    factory { EmailScreenMapper(handler, get(), get(), get()) }
    factory { PasswordScreenMapper(handler, get(), get(), get()) }
    factory { ForgotPasswordScreenMapper(get(), get(), get(), handler) }
    factory { AccountResetUiMapper(handler, get()) }
    factory { DeleteAccountScreenMapper(get(), get(), handler) }
    factory { AccountSignUpUiMapper(get(), get(), get(), get(), get(), get()) }
    factory {
        AccountStateMapper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
