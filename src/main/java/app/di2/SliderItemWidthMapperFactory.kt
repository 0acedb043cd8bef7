package app.di2

import app.mapper.SliderItemWidthMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a fresh SliderItemWidthMapper per call, ignoring scope and parameters.
 */
class SliderItemWidthMapperFactory : Function2<Scope, ParametersHolder, SliderItemWidthMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = SliderItemWidthMapper() }
