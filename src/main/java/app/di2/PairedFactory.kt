/*
 * Koin definition for DownloadSummaryFormatter, fed a DownloadStateRepository, a ByteSizeFormatter
 * and AccessibilityLabels from the scope; the parameters holder is not read.
 */
package app.di2

import app.content.DownloadSummaryFormatter
import app.repository.DownloadStateRepository
import app.mapper.AccessibilityLabels
import app.mapper.ByteSizeFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairedFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    /**
     * Lookups run top to bottom; a missing definition for any type throws and no formatter is
     * returned.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        val downloadStateRepository: DownloadStateRepository = scope.get()
        val byteSizeFormatter: ByteSizeFormatter = scope.get()
        val accessibilityLabels: AccessibilityLabels = scope.get()
        return DownloadSummaryFormatter(downloadStateRepository, byteSizeFormatter, accessibilityLabels)
    }
}
