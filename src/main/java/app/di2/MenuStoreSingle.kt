/*
 * Koin definition that creates a MenuStore on the AppCoroutineScope looked up in the resolving
 * scope; no parameters are read, and a missing AppCoroutineScope makes resolution throw.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.startup.AppCoroutineScope
import app.content.MenuStore

class MenuStoreSingle : Function2<Scope, ParametersHolder, MenuStore> {
    /**
     * AppCoroutineScope is passed positionally, so the order of MenuStore's constructor arguments must stay
     * in step with this call.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MenuStore =
        MenuStore(scope.get<AppCoroutineScope>())
}
