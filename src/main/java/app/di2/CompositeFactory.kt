/*
 * Koin definition for DownloadTitleDecorator: create pulls a DownloadStateRepository, a
 * ByteSizeFormatter and a DslFactory from the scope and hands them to the constructor in that
 * order.
 */
package app.di2

import app.builder.DslFactory
import app.content.DownloadTitleDecorator
import app.repository.DownloadStateRepository
import app.mapper.ByteSizeFormatter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CompositeFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return create(p1, p2)
    }

    fun create(scope: Scope, params: ParametersHolder): Any {
        // If any of these lookups has no matching definition, Koin throws and nothing is built.
        val downloadStateRepository: DownloadStateRepository = scope.get()
        val byteSizeFormatter: ByteSizeFormatter = scope.get()
        val dslFactory: DslFactory = scope.get()
        return DownloadTitleDecorator(downloadStateRepository, byteSizeFormatter, dslFactory)
    }
}
