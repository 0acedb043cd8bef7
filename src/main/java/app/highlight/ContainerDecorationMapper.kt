/*
 * Converts an optional container decoration response into a Section by running a DecorationBuilder
 * through the factory and reading back its decoration. Each response variant sets at most one kind
 * of decoration, and unsupported, default and null responses leave the builder untouched. Timeline
 * decorations show text labels when any are present and a counter otherwise, both using the
 * timeline index and an optional parsed colour.
 */
package app.highlight

import app.mapper.ColorMapper
import app.mapper.PaintMapper
import app.mapper.ButtonStyleMapper
import app.mapper.TextMapper
import app.builder.DslFactory
import app.builder.Section
import app.layout5.DecorationBuilder
import zenreto.models.ContainerDecorationResponse

class ContainerDecorationMapper(
    private val modelsFactory: DslFactory,
    private val colorMapper: ColorMapper,
    private val textMapper: TextMapper,
    private val paintMapper: PaintMapper,
    private val separatorMapper: ButtonStyleMapper,
) {

    fun configureDecoration(
        decoration: ContainerDecorationResponse?,
    ): Section = modelsFactory.containerDecoration {
        decorate(decoration)
    }.getDecoration()

    private fun DecorationBuilder.decorate(
        decoration: ContainerDecorationResponse?
    ) {
        when (decoration) {
            is ContainerDecorationResponse.Background -> setBackgroundImage(decoration.backgroundImageId)
            is ContainerDecorationResponse.BackgroundOverlay -> setPaint(paintMapper.map(decoration.overlay))
            is ContainerDecorationResponse.TopTen -> clearDecoration()
            is ContainerDecorationResponse.Timeline -> setTimelineDecoration(decoration)
            is ContainerDecorationResponse.Block -> separatorMapper.mapButtonStyle(decoration.separatorType)?.let(::setSeparator)
            is ContainerDecorationResponse.Unsupported, is ContainerDecorationResponse.Default, null -> Unit
        }
    }

    private fun DecorationBuilder.setTimelineDecoration(
        timeline: ContainerDecorationResponse.Timeline,
    ) {
        val primaryColor = timeline.color?.let { backgroundColor ->
            colorMapper.parseColor(backgroundColor.color)
        }

        // An empty label list is treated like a missing one, so it falls through to the counter
        // branch.
        val labels = timeline.labels?.takeIf { it.isNotEmpty() }

        if (labels != null) {
            setLabels(
                primaryColor,
                timeline.index,
                labels.map(textMapper::toText),
            )
        } else {
            setCounter(timeline.index, primaryColor)
        }
    }
}
