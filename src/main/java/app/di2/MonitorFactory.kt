/*
 * Koin factory that returns a new Monitor on each call, resolving nothing and ignoring its
 * parameters.
 */
package app.di2

import app.mapper.Monitor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MonitorFactory : Function2<Scope, ParametersHolder, Monitor> { override fun invoke(p1: Scope, p2: ParametersHolder) = Monitor() }
