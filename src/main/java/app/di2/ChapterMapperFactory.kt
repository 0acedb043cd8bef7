/*
 * Koin factory that builds a ChapterMapper from seven unqualified lookups in the scope; the passed
 * parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ActionMapper
import app.mapper.ButtonMapper
import app.mapper.ChapterMapper
import app.mapper.ImageMapper
import app.mapper.LogoMapper
import app.mapper.PaintMapper
import app.mapper.TextMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments go by position, so this order must match the constructor: DslFactory, ButtonMapper,
 * TextMapper, ImageMapper, ActionMapper, PaintMapper, LogoMapper.
 */
class ChapterMapperFactory : Function2<Scope, ParametersHolder, ChapterMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = ChapterMapper(p1.get(DslFactory::class,null,null),p1.get(ButtonMapper::class,null,null),p1.get(TextMapper::class,null,null),p1.get(ImageMapper::class,null,null),p1.get(ActionMapper::class,null,null),p1.get(PaintMapper::class,null,null),p1.get(LogoMapper::class,null,null)) }
