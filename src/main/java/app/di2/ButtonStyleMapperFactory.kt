/*
 * Koin factory that returns a new ButtonStyleMapper on each call, resolving nothing and ignoring
 * its parameters.
 */
package app.di2

import app.mapper.ButtonStyleMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ButtonStyleMapperFactory : Function2<Scope, ParametersHolder, ButtonStyleMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ButtonStyleMapper() }
