/*
 * Builds the root Koin module by including the module returned from consentModule.
 */
package consent

import consent.didomi.consentModule
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    declareDependencies(this)
}

private fun declareDependencies(module: Module) {
    module.includes(consentModule())
}
