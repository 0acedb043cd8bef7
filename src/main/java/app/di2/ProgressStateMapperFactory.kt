/*
 * Koin factory that returns a new ProgressStateMapper on each call, resolving nothing and ignoring
 * its parameters.
 */
package app.di2

import app.mapper.ProgressStateMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProgressStateMapperFactory : Function2<Scope, ParametersHolder, ProgressStateMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ProgressStateMapper() }
