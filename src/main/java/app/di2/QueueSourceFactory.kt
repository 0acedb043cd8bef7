package app.di2

import app.content.QueueSource
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the player queue repository comes from the scope; the passed parameters are ignored, so callers cannot supply
 * one.
 */
class QueueSourceFactory : Function2<Scope, ParametersHolder, QueueSource> { override fun invoke(p1: Scope, p2: ParametersHolder) = QueueSource(p1.get()) }
