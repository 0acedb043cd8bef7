/*
 * Koin factory that builds a CheckBoxMapper from the ActionMapper and DslFactory resolved
 * unqualified from the scope, in that order; parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ActionMapper
import app.mapper.CheckBoxMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckBoxMapperFactory : Function2<Scope, ParametersHolder, CheckBoxMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = CheckBoxMapper(p1.get(ActionMapper::class,null,null),p1.get(DslFactory::class,null,null)) }
