/*
 * Builds app.screen.mapper.BackgroundUiMapper by passing the scope's PaintUiMapper to its
 * constructor reference; the explicit type argument fixes which binding is looked up, since a
 * constructor reference gives nothing to infer from.
 */
package ui.mapper

import app.screen.mapper.BackgroundUiMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that resolves a PaintUiMapper from the scope and wraps it in a BackgroundUiMapper;
 * params are ignored.
 */
class ScreenBackgroundUiMapperFactory : (Scope, ParametersHolder) -> BackgroundUiMapper {
	override fun invoke(factory: Scope, params: ParametersHolder): BackgroundUiMapper =
		factory.get<PaintUiMapper>().let(::BackgroundUiMapper)
}
