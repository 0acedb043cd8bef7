package app.mapper

import app.layout5.CheckBoxScope
import app.builder.CheckBoxState
import app.builder.DslFactory as ModelsFactory
import zenreto.models.CheckBoxResponse

/**
 * Builds a CheckBoxState from a CheckBoxResponse through the factory's checkBox builder, wiring
 * its action and content id.
 */
class CheckBoxMapper(
    private val actionMapper: ActionMapper,
    private val modelsFactory: ModelsFactory,
) {
    fun map(response: CheckBoxResponse): CheckBoxState = modelsFactory.buildCheckBox {
        buildCheckBox(response, this@CheckBoxMapper, this)
    }.build()

    private fun labelOf(
        response: CheckBoxResponse,
        it: Unit,
    ): String = response.id

    private fun CheckBoxScope.buildCheckBox(
        response: CheckBoxResponse,
        mapper: CheckBoxMapper,
        scope: CheckBoxScope
    ) {
        scope.setAction(response.action) { _ -> mapper.actionMapper.mapAction(response.action) }
        // The content id is always the response id; the Unit argument carries nothing into labelOf.
        scope.setContentId(Unit) {
            mapper.labelOf(response, Unit)
        }
    }
}
