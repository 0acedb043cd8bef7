/*
 * Koin factory that returns a new ThemeModeParser on each call, resolving nothing and ignoring its
 * parameters.
 */
package app.di2

import app.mapper.ThemeModeParser
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ThemeModeParserFactory : Function2<Scope, ParametersHolder, ThemeModeParser> { override fun invoke(p1: Scope, p2: ParametersHolder) = ThemeModeParser() }
