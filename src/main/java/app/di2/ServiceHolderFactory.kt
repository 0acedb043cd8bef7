/*
 * Koin factory that returns a new ServiceHolder on each call, resolving nothing and ignoring its
 * parameters.
 */
package app.di2

import app.mapper.ServiceHolder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceHolderFactory : Function2<Scope, ParametersHolder, ServiceHolder> { override fun invoke(p1: Scope, p2: ParametersHolder) = ServiceHolder() }
