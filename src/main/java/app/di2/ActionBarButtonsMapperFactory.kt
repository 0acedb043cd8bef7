/*
 * Koin factory that builds an ActionBarButtonsMapper over the ButtonMapper resolved unqualified
 * from the scope, ignoring the passed parameters.
 */
package app.di2

import app.mapper.ActionBarButtonsMapper
import app.mapper.ButtonMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ActionBarButtonsMapperFactory : Function2<Scope, ParametersHolder, ActionBarButtonsMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ActionBarButtonsMapper(p1.get(ButtonMapper::class,null,null)) }
