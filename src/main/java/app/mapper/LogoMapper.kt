/*
 * Converts a LogoResponse into a Logo by filling a LogoBuilder from the shared DslFactory with id,
 * background style, action and accessibility label, then building it.
 */
package app.mapper

import app.builder.DslFactory
import app.layout5.LogoBuilder
import logo.Logo
import zenreto.models.LogoResponse

class LogoMapper(
    private val modelsFactory: DslFactory,
    private val actionMapper: ActionMapper,
    private val paintMapper: PaintMapper
) {
    private fun buildLogo(logoResponse: LogoResponse): LogoBuilder {
        return modelsFactory.logo {
            setId(logoResponse.id)
            setStyle(logoResponse.background) { _ -> paintMapper.map(logoResponse.background) }
            // The action is optional: a null action skips ActionMapper and yields null. The
            // transform ignores its argument and reads logoResponse instead.
            setAction(logoResponse.action) { _ -> logoResponse.action?.let(actionMapper::mapAction) }
            setLabel(logoResponse.accessibility)
        }
    }

    fun mapLogo(logoResponse: LogoResponse): Logo {
        return buildLogo(logoResponse).build()
    }
}
