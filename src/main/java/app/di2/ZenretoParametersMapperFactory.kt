package app.di2

import app.mapper.ZenretoParametersMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new ZenretoParametersMapper per call; nothing is resolved.
 */
class ZenretoParametersMapperFactory : Function2<Scope, ParametersHolder, ZenretoParametersMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ZenretoParametersMapper() }
