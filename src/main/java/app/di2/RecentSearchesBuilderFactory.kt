/*
 * Koin factory that builds a RecentSearchesBuilder over the DslFactory resolved unqualified from
 * the scope; the passed parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.highlight.RecentSearchesBuilder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecentSearchesBuilderFactory : Function2<Scope, ParametersHolder, RecentSearchesBuilder> { override fun invoke(p1: Scope, p2: ParametersHolder) = RecentSearchesBuilder(p1.get(DslFactory::class,null,null)) }
