/*
 * Koin factory that returns a new PlaybackStateMapper on each call, resolving nothing and ignoring
 * its parameters.
 */
package app.di2

import app.mapper.PlaybackStateMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlaybackStateMapperFactory : Function2<Scope, ParametersHolder, PlaybackStateMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = PlaybackStateMapper() }
