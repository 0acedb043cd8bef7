/*
 * Koin factory that builds an AodClipRangeMapper over the DslFactory resolved unqualified from the
 * scope; the passed parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.AodClipRangeMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AodClipRangeMapperFactory : Function2<Scope, ParametersHolder, AodClipRangeMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = AodClipRangeMapper(p1.get(DslFactory::class,null,null)) }
