/*
 * Koin factory that returns a new PlayerErrorMapper on each call, resolving nothing and ignoring
 * its parameters.
 */
package app.di2

import app.mapper.PlayerErrorMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerErrorMapperFactory : Function2<Scope, ParametersHolder, PlayerErrorMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = PlayerErrorMapper() }
