/*
 * Koin factory that builds a ColorMapper over the DslFactory resolved unqualified from the scope;
 * the passed parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ColorMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ColorMapperFactory : Function2<Scope, ParametersHolder, ColorMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ColorMapper(p1.get(DslFactory::class,null,null)) }
