package app.di2

import app.mapper.LayoutRequestMapper
import app.mapper.ZenretoParametersMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Looks up ZenretoParametersMapper unqualified; ZenretoParametersMapperFactory creates that type without dependencies.
 */
class LayoutRequestMapperFactory : Function2<Scope, ParametersHolder, LayoutRequestMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = LayoutRequestMapper(p1.get(ZenretoParametersMapper::class,null,null)) }
