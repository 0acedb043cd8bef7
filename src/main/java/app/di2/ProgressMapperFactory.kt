/*
 * Koin factory that builds a ProgressMapper over the DslFactory resolved unqualified from the
 * scope; the passed parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ProgressMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgressMapperFactory : Function2<Scope, ParametersHolder, ProgressMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ProgressMapper(p1.get(DslFactory::class,null,null)) }
