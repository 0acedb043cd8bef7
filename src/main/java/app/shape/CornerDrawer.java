/*
 * Builds a closed Compose Path for a rectangle whose four corners are each rounded with their own
 * radius and smoothness. For each corner, createCornerPath gets a CornerGeometry and then runs
 * four steps in a fixed order: reach the corner's point A, a cubic lead-in, the circular arc, and
 * a cubic lead-out mirrored across the corner diagonal. Corners are visited top-left, top-right,
 * bottom-right, bottom-left. Every step after the first moveTo continues from the path's current
 * point, so reordering the calls breaks the outline; close() then draws the last straight side.
 */
package app.shape;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;

public abstract class CornerDrawer {

    // A Compose Size is passed as its packed long (width in the high bits, height in the low
    // bits); its own getters are not callable from Java.
    private static float width(long size) {
        // The arithmetic shift moves the high word down, and the int cast keeps just those 32 bits
        // before they are reinterpreted as a float.
        return Float.intBitsToFloat((int) (size >> 32));
    }

    private static float height(long size) {
        // The int cast alone keeps the low 32 bits, which hold the height.
        return Float.intBitsToFloat((int) size);
    }

    /**
     * The only moveTo: it starts the outline at point A of the top-left corner, with x taken from
     * its closest-side distance and y from its furthest-side distance.
     */
    private static void moveToTopLeft(Path p, CornerGeometry c) {
        p.moveTo(
                c.getPointA().getDistanceToClosestSide(),
                c.getPointA().getDistanceToFurthestSide()
        );
    }

    /**
     * Cubic lead-in with B and C as control points, ending at D, using the same closest-to-x,
     * furthest-to-y mapping as the starting point.
     */
    private static void drawTopLeftPath(Path p, CornerGeometry c) {
        p.cubicTo(
                c.getPointB().getDistanceToClosestSide(),
                c.getPointB().getDistanceToFurthestSide(),
                c.getPointC().getDistanceToClosestSide(),
                c.getPointC().getDistanceToFurthestSide(),
                c.getPointD().getDistanceToClosestSide(),
                c.getPointD().getDistanceToFurthestSide()
        );
    }

    /**
     * Takes its angles from the arc geometry; Path.arcToRad is given the same values (radians) the
     * geometry computed.
     */
    private static void drawTopLeftArc(Path p, CornerGeometry c) {
        float diameter = c.getArc().getRadius() * 2f;
        // Angles run clockwise from the positive x axis in y-down space. The start is π+halfAngle,
        // and because angleB = π/2 − 2·halfAngle the arc ends at 3π/2 − halfAngle, so it is
        // centred on 225°, the top-left diagonal. Smoothness 0 gives halfAngle 0 and a plain 180°
        // to 270° quarter circle. With forceMoveTo false, a straight line joins the current point
        // to the arc start.
        p.arcToRad(
                new Rect(0f, 0f, diameter, diameter),
                (float) Math.PI + c.getArc().getArcStartAngle(),
                c.getArc().getArcSweepAngle(),
                false
        );
    }

    /**
     * The lead-out swaps the two distances (x from furthest, y from closest) and visits C, B, A in
     * reverse, mirroring the lead-in across the corner diagonal so that both sides of the corner
     * match.
     */
    private static void drawTopLeftCurve(Path p, CornerGeometry c) {
        p.cubicTo(
                c.getPointC().getDistanceToFurthestSide(),
                c.getPointC().getDistanceToClosestSide(),
                c.getPointB().getDistanceToFurthestSide(),
                c.getPointB().getDistanceToClosestSide(),
                c.getPointA().getDistanceToFurthestSide(),
                c.getPointA().getDistanceToClosestSide()
        );
    }

    /**
     * This is a lineTo, not a moveTo: it draws the straight side from where the bottom-right
     * lead-out ended to this corner's point A.
     */
    private static void moveToBottomLeft(Path p, CornerGeometry c, long size) {
        p.lineTo(
                c.getPointA().getDistanceToFurthestSide(),
                height(size) - c.getPointA().getDistanceToClosestSide()
        );
    }

    /**
     * Same pattern as the top-left lead-in, with y measured up from the bottom as height minus a
     * distance.
     */
    private static void drawBottomLeftPath(Path p, CornerGeometry c, long size) {
        p.cubicTo(
                c.getPointB().getDistanceToFurthestSide(),
                height(size) - c.getPointB().getDistanceToClosestSide(),
                c.getPointC().getDistanceToFurthestSide(),
                height(size) - c.getPointC().getDistanceToClosestSide(),
                c.getPointD().getDistanceToFurthestSide(),
                height(size) - c.getPointD().getDistanceToClosestSide()
        );
    }

    private static void drawBottomLeftArc(Path p, CornerGeometry c, long size) {
        float diameter = c.getArc().getRadius() * 2f;
        // The square sits at the bottom-left; starting at 90°, the bottom of the circle, plus
        // halfAngle centres the arc on 135°.
        p.arcToRad(
                new Rect(
                        0f, height(size) - diameter,
                        0f + diameter, height(size)
                ),
                Degrees.toRadians(90.0) + c.getArc().getArcStartAngle(),
                c.getArc().getArcSweepAngle(),
                false
        );
    }

    private static void drawBottomLeftCurve(Path p, CornerGeometry c, long size) {
        p.cubicTo(
                c.getPointC().getDistanceToClosestSide(),
                height(size) - c.getPointC().getDistanceToFurthestSide(),
                c.getPointB().getDistanceToClosestSide(),
                height(size) - c.getPointB().getDistanceToFurthestSide(),
                c.getPointA().getDistanceToClosestSide(),
                height(size) - c.getPointA().getDistanceToFurthestSide()
        );
    }

    /**
     * Straight top side from the end of the top-left lead-out; x is measured in from the right
     * edge as width minus a distance.
     */
    private static void moveToTopRight(Path p, CornerGeometry c, long size) {
        p.lineTo(
                width(size) - c.getPointA().getDistanceToFurthestSide(),
                c.getPointA().getDistanceToClosestSide()
        );
    }

    private static void drawTopRightPath(Path p, CornerGeometry c, long size) {
        p.cubicTo(
                width(size) - c.getPointB().getDistanceToFurthestSide(),
                c.getPointB().getDistanceToClosestSide(),
                width(size) - c.getPointC().getDistanceToFurthestSide(),
                c.getPointC().getDistanceToClosestSide(),
                width(size) - c.getPointD().getDistanceToFurthestSide(),
                c.getPointD().getDistanceToClosestSide()
        );
    }

    private static void drawTopRightArc(Path p, CornerGeometry c, long size) {
        float diameter = c.getArc().getRadius() * 2f;
        // Starting at 270°, the top of the circle, plus halfAngle centres this arc on 315°, the
        // top-right diagonal.
        p.arcToRad(
                new Rect(
                        width(size) - diameter, 0f,
                        width(size), 0f + diameter
                ),
                Degrees.toRadians(270.0) + c.getArc().getArcStartAngle(),
                c.getArc().getArcSweepAngle(),
                false
        );
    }

    private static void drawTopRightCurve(Path p, CornerGeometry c, long size) {
        p.cubicTo(
                width(size) - c.getPointC().getDistanceToClosestSide(),
                c.getPointC().getDistanceToFurthestSide(),
                width(size) - c.getPointB().getDistanceToClosestSide(),
                c.getPointB().getDistanceToFurthestSide(),
                width(size) - c.getPointA().getDistanceToClosestSide(),
                c.getPointA().getDistanceToFurthestSide()
        );
    }

    /**
     * Straight right side down to the bottom-right corner's point A.
     */
    private static void moveToBottomRight(Path p, CornerGeometry c, long size) {
        p.lineTo(
                width(size) - c.getPointA().getDistanceToClosestSide(),
                height(size) - c.getPointA().getDistanceToFurthestSide()
        );
    }

    private static void drawBottomRightPath(Path p, CornerGeometry c, long size) {
        p.cubicTo(
                width(size) - c.getPointB().getDistanceToClosestSide(),
                height(size) - c.getPointB().getDistanceToFurthestSide(),
                width(size) - c.getPointC().getDistanceToClosestSide(),
                height(size) - c.getPointC().getDistanceToFurthestSide(),
                width(size) - c.getPointD().getDistanceToClosestSide(),
                height(size) - c.getPointD().getDistanceToFurthestSide()
        );
    }

    private static void drawBottomRightArc(Path p, CornerGeometry c, long size) {
        float diameter = c.getArc().getRadius() * 2f;
        // A start of 0, the rightmost point, plus halfAngle centres this arc on 45°, the
        // bottom-right diagonal.
        p.arcToRad(
                new Rect(
                        width(size) - diameter, height(size) - diameter,
                        width(size), height(size)
                ),
                (float) (0.0 + c.getArc().getArcStartAngle()),
                c.getArc().getArcSweepAngle(),
                false
        );
    }

    private static void drawBottomRightCurve(Path p, CornerGeometry c, long size) {
        p.cubicTo(
                width(size) - c.getPointC().getDistanceToFurthestSide(),
                height(size) - c.getPointC().getDistanceToClosestSide(),
                width(size) - c.getPointB().getDistanceToFurthestSide(),
                height(size) - c.getPointB().getDistanceToClosestSide(),
                width(size) - c.getPointA().getDistanceToFurthestSide(),
                height(size) - c.getPointA().getDistanceToClosestSide()
        );
    }

    /**
     * Every corner is bounded by half the shorter side: a 200×100 size gives halfMin 50, so a
     * requested radius of 80 becomes 50 inside CornerGeometry.
     */
    private static CornerGeometry createCorner(float radius, int smoothness, long size) {
        float min = Math.min(height(size), width(size));
        return new CornerGeometry(radius, smoothness, min / 2f);
    }

    /**
     * size is a packed Compose Size, and the radii are compared directly with its width and
     * height, so they use the same units. A negative smoothness makes CornerGeometry throw
     * IllegalArgumentException.
     */
    public static Path createCornerPath(
            long size,
            float topLeftRadius,
            float topRightRadius,
            float bottomRightRadius,
            float bottomLeftRadius,
            int topLeftSmoothness,
            int topRightSmoothness,
            int bottomRightSmoothness,
            int bottomLeftSmoothness
    ) {
        Path p = AndroidPath_androidKt.Path();

        CornerGeometry tl = createCorner(topLeftRadius, topLeftSmoothness, size);
        moveToTopLeft(p, tl);
        drawTopLeftPath(p, tl);
        drawTopLeftArc(p, tl);
        drawTopLeftCurve(p, tl);

        CornerGeometry tr = createCorner(topRightRadius, topRightSmoothness, size);
        moveToTopRight(p, tr, size);
        drawTopRightPath(p, tr, size);
        drawTopRightArc(p, tr, size);
        drawTopRightCurve(p, tr, size);

        CornerGeometry br = createCorner(bottomRightRadius, bottomRightSmoothness, size);
        moveToBottomRight(p, br, size);
        drawBottomRightPath(p, br, size);
        drawBottomRightArc(p, br, size);
        drawBottomRightCurve(p, br, size);

        CornerGeometry bl = createCorner(bottomLeftRadius, bottomLeftSmoothness, size);
        moveToBottomLeft(p, bl, size);
        drawBottomLeftPath(p, bl, size);
        drawBottomLeftArc(p, bl, size);
        drawBottomLeftCurve(p, bl, size);

        // Closes back to the top-left start, which draws the straight left side up from the end of
        // the bottom-left lead-out.
        p.close();
        return p;
    }
}
