/*
 * Koin factory that returns a new AuthErrorMapper on each call, resolving nothing and ignoring its
 * parameters.
 */
package app.di2

import app.mapper.AuthErrorMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthErrorMapperFactory : Function2<Scope, ParametersHolder, AuthErrorMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = AuthErrorMapper() }
