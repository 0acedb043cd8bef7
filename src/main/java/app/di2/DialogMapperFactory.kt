/*
 * Koin factory that builds a DialogMapper from the DslFactory, ImageMapper and Options resolved
 * unqualified from the scope, in that order; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.DialogMapper
import app.mapper.ImageMapper
import app.mapper.Options
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DialogMapperFactory : Function2<Scope, ParametersHolder, DialogMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = DialogMapper(p1.get(DslFactory::class,null,null),p1.get(ImageMapper::class,null,null),p1.get(Options::class,null,null)) }
