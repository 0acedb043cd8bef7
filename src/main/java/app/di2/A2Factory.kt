package app.di2

import app.mapper.ParametersMapper2
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new ParametersMapper2 per call; nothing is resolved.
 */
class A2Factory : Function2<Scope, ParametersHolder, ParametersMapper2> { override fun invoke(p1: Scope, p2: ParametersHolder) = ParametersMapper2() }
