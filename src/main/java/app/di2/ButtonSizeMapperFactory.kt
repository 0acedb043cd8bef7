/*
 * Koin factory that returns a new ButtonSizeMapper on each call, resolving nothing and ignoring
 * its parameters.
 */
package app.di2

import app.mapper.ButtonSizeMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ButtonSizeMapperFactory : Function2<Scope, ParametersHolder, ButtonSizeMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ButtonSizeMapper() }
