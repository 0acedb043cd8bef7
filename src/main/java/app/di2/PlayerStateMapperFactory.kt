/*
 * Koin factory that builds a PlayerStateMapper from the PlaybackStateMapper and PlayerErrorMapper
 * resolved unqualified from the scope, in that order; parameters are ignored.
 */
package app.di2

import app.mapper.PlaybackStateMapper
import app.mapper.PlayerErrorMapper
import app.mapper.PlayerStateMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerStateMapperFactory : Function2<Scope, ParametersHolder, PlayerStateMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = PlayerStateMapper(p1.get(PlaybackStateMapper::class,null,null),p1.get(PlayerErrorMapper::class,null,null)) }
