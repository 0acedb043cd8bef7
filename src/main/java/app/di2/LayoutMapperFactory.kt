/*
 * Koin factory that builds a LayoutMapper from AnalyticsMapper, HighlightMapper,
 * HeaderResponseMapper and DslFactory, each resolved unqualified from the scope and passed in that
 * order; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.highlight.HighlightMapper
import app.mapper.AnalyticsMapper
import app.mapper.HeaderResponseMapper
import app.mapper.LayoutMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LayoutMapperFactory : Function2<Scope, ParametersHolder, LayoutMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = LayoutMapper(p1.get(AnalyticsMapper::class,null,null),p1.get(HighlightMapper::class,null,null),p1.get(HeaderResponseMapper::class,null,null),p1.get(DslFactory::class,null,null)) }
