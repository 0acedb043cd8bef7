/*
 * Koin factory that returns a new ImageSizeParser on each call, resolving nothing and ignoring its
 * parameters.
 */
package app.di2

import app.mapper.ImageSizeParser
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageSizeParserFactory : Function2<Scope, ParametersHolder, ImageSizeParser> { override fun invoke(p1: Scope, p2: ParametersHolder) = ImageSizeParser() }
