/*
 * Koin factory that builds a SnackBarMapper from the DslFactory and Database resolved unqualified
 * from the scope, in that order; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.Database
import app.mapper.SnackBarMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SnackBarMapperFactory : Function2<Scope, ParametersHolder, SnackBarMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = SnackBarMapper(p1.get(DslFactory::class,null,null),p1.get(Database::class,null,null)) }
