/*
 * Koin factory that builds a DownloadMetadataMapper from the DslFactory and ColorMapper resolved
 * unqualified from the scope, in that order; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ColorMapper
import app.mapper.DownloadMetadataMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DownloadMetadataMapperFactory : Function2<Scope, ParametersHolder, DownloadMetadataMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = DownloadMetadataMapper(p1.get(DslFactory::class,null,null),p1.get(ColorMapper::class,null,null)) }
