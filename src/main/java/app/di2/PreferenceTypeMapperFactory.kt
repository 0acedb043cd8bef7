/*
 * Koin factory that returns a new PreferenceTypeMapper on each call, resolving nothing and
 * ignoring its parameters.
 */
package app.di2

import app.mapper.PreferenceTypeMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferenceTypeMapperFactory : Function2<Scope, ParametersHolder, PreferenceTypeMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = PreferenceTypeMapper() }
