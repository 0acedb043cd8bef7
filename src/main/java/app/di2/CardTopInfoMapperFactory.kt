/*
 * Koin factory that builds a CardTopInfoMapper from DslFactory, PaintMapper, LogoMapper and
 * ButtonMapper, each resolved unqualified from the scope and passed by position in that order;
 * parameters are ignored.
 */
package app.di2

import app.builder.DslFactory
import app.mapper.ButtonMapper
import app.mapper.CardTopInfoMapper
import app.mapper.LogoMapper
import app.mapper.PaintMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CardTopInfoMapperFactory : Function2<Scope, ParametersHolder, CardTopInfoMapper> { override fun invoke(p1: Scope, p2: ParametersHolder) = CardTopInfoMapper(p1.get(DslFactory::class,null,null),p1.get(PaintMapper::class,null,null),p1.get(LogoMapper::class,null,null),p1.get(ButtonMapper::class,null,null)) }
