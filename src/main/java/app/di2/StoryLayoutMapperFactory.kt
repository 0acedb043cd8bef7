/*
 * Koin factory that builds a StoryLayoutMapper from the DslFactory and HighlightMapper resolved
 * unqualified from the scope, in that order; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.highlight.HighlightMapper
import app.mapper.StoryLayoutMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryLayoutMapperFactory : Function2<Scope, ParametersHolder, StoryLayoutMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = StoryLayoutMapper(p1.get(DslFactory::class,null,null),p1.get(HighlightMapper::class,null,null)) }
