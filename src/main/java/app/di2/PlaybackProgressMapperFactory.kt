/*
 * Koin factory that returns a new PlaybackProgressMapper on each call, resolving nothing and
 * ignoring its parameters.
 */
package app.di2

import app.mapper.PlaybackProgressMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaybackProgressMapperFactory : Function2<Scope, ParametersHolder, PlaybackProgressMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = PlaybackProgressMapper() }
