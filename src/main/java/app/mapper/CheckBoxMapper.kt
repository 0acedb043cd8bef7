package app.mapper

import app.layout5.CheckBoxScope
import app.builder.CheckBoxState
import app.builder.DslFactory as ModelsFactory
import zenreto.models.CheckBoxResponse

/**
 * Builds a CheckBoxState from a CheckBoxResponse through the factory's checkBox builder, wiring
 * its action and label.
 */
class CheckBoxMapper(
    private val actionMapper: ActionMapper,
    private val modelsFactory: ModelsFactory,
) {
    fun map(response: CheckBoxResponse): CheckBoxState = modelsFactory.checkBox {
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
        scope.action(
            actionResponse = response.action,
            mapper.actionMapper::mapAction
        )
        // The label is always the response id; the Unit argument carries nothing into labelOf.
        scope.label(Unit) {
            mapper.labelOf(response, it)
        }
    }
}
