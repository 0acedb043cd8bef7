package consent

import Hi.Module
import Oi.module
import di.consentModule

val appModule: Module = module {
    declareDependencies(this)
}

/**
 * Consent bindings come from consentModule and are included into the app module.
 */
private fun declareDependencies(module: Module) {
    module.includes(consentModule())
}
