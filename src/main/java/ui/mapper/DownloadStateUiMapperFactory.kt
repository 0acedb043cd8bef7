/*
 * Koin definition function that creates a fresh DownloadStateUiMapper on each call and returns it
 * typed as Any.
 */
package ui.mapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a DownloadStateUiMapper with no dependencies, so it never reads the scope or parameters.
 */
class DownloadStateUiMapperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DownloadStateUiMapper()
    }
}
