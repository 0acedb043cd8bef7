/*
 * Wires a ContentController to its ContentRepository and DslFactory, both looked up by type in the
 * supplied Koin scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.builder.DslFactory
import page.ContentController
import page.ContentRepository

class ControllerSingle : Function2<Scope, ParametersHolder, ContentController> {
    /**
     * Parameters are ignored, so every call builds the controller only from what the scope
     * defines.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ContentController =
        ContentController(
            contentRepository = scope.get<ContentRepository>(),
            dslFactory = scope.get<DslFactory>()
        )
}
