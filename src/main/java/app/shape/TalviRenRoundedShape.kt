/*
 * Defines a Compose corner-based shape where each corner carries an integer arc value as well as
 * its CornerSize. CornerBasedShape resolves the four sizes to pixel radii and calls createOutline,
 * which passes the packed size, the radii and the four arcs to CornerDrawer to build a generic
 * path outline. copy keeps the arcs, so a derived shape with new corner sizes keeps the same arc
 * settings.
 */
package app.shape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Forme à coins arrondis dont le tracé de chaque coin dépend aussi d'une valeur d'arc.
 */
internal class TalviRenRoundedShape(
    topStartCornerSize: CornerSize,
    topEndCornerSize: CornerSize,
    bottomEndCornerSize: CornerSize,
    bottomStartCornerSize: CornerSize,
    private val topStartArc: Int,
    private val topEndArc: Int,
    private val bottomEndArc: Int,
    private val bottomStartArc: Int,
) : CornerBasedShape(
    topStart = topStartCornerSize,
    topEnd = topEndCornerSize,
    bottomEnd = bottomEndCornerSize,
    bottomStart = bottomStartCornerSize,
) {
    /**
     * Builds a uniform shape in which every corner gets the same radius and arc, with the arc
     * defaulting to 100.
     */
    constructor(
        radius: Dp,
        arc: Int = 100,
    ) : this(
        topStartCornerSize = CornerSize(radius),
        topEndCornerSize = CornerSize(radius),
        bottomEndCornerSize = CornerSize(radius),
        bottomStartCornerSize = CornerSize(radius),
        topStartArc = arc,
        topEndArc = arc,
        bottomEndArc = arc,
        bottomStartArc = arc,
    )

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        // size.packedValue carries width and height as a single Long, and the four radii arrive
        // already converted to pixels by CornerBasedShape.
        return Outline.Generic(
            path = CornerDrawer.createCornerPath(
                size.packedValue,
                topStart,
                topEnd,
                bottomEnd,
                bottomStart,
                topStartArc,
                topEndArc,
                bottomEndArc,
                bottomStartArc,
            ),
        )
    }

    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize,
    ): TalviRenRoundedShape {
        return TalviRenRoundedShape(
            topStart,
            topEnd,
            bottomEnd,
            bottomStart,
            topStartArc,
            topEndArc,
            bottomEndArc,
            bottomStartArc,
        )
    }
}
