/*
 * Computes the control points and the arc of one smoothed corner from a radius, a smoothness and
 * half the shorter side, as distances from the corner vertex; CornerDrawer maps them into each
 * corner's coordinates. Smoothing stretches the corner out to maxRadius and hands part of the
 * circular arc over to cubic curves at both ends.
 */
package app.shape;

/** Geometry of one rounded corner for the given params. */
public final class CornerGeometry {
    private final float radius;
    private final float smoothnessRatio;
    private final float maxRadius;
    private final boolean isSmallCorner;
    private final float sizeRatio;
    private final float radiusScale;
    private final float angleA;
    private final float angleB;
    private final float halfAngle;
    private final float arcOffset;
    private final float arcWidth;
    private final float arcHeight;
    private final float curveDepth;
    private final float chordLength;
    private final float segment;
    private final float doubleSegment;
    private final PointRelativeToVertex pointA;
    private final PointRelativeToVertex pointB;
    private final PointRelativeToVertex pointC;
    private final PointRelativeToVertex pointD;
    private final Arc arc;

    public CornerGeometry(float radius, int smoothness, float halfMin) {
        // Zero is allowed and yields a plain circular corner.
        if (smoothness < 0) {
            throw new IllegalArgumentException("The value for smoothness can never be negative.");
        }

        this.radius = Math.min(radius, halfMin);
        this.smoothnessRatio = smoothness / 99.9f;
        // Smoothing lengthens the corner along each side, capped at halfMin: radius 20, smoothness
        // 60 and halfMin 50 give a ratio of 0.6006 and a maxRadius of 32.01.
        this.maxRadius = Math.min(halfMin, (1 + smoothnessRatio) * this.radius);

        float halfMax = halfMin / 2f;
        this.isSmallCorner = this.radius <= halfMax;
        this.sizeRatio = (this.radius / halfMax) - 1f;
        // Smoothing fades as the radius grows past a quarter of the shorter side: with halfMin 50,
        // radius 37.5 gives sizeRatio 0.5 and scale 0.5, while radius 50 gives scale 0, a plain
        // arc.
        this.radiusScale = this.isSmallCorner ? 1f : 1f - this.sizeRatio;

        // All angles are in radians
        angleA = Degrees.toRadians(45.0 * smoothnessRatio * radiusScale);
        angleB = Degrees.toRadians((1.0 - smoothnessRatio * radiusScale) * 90.0);
        // Because halfAngle = (90° − angleB)/2, the arc running from halfAngle over angleB is
        // centred in its quadrant.
        halfAngle = (float) ((Degrees.toRadians(90.0) - angleB) / 2.0);
        arcOffset = (float) Math.tan(halfAngle / 2f) * this.radius;
        arcWidth = arcOffset * (float) Math.cos(angleA);
        arcHeight = arcWidth * (float) Math.tan(angleA);
        curveDepth = (float) Math.sin(angleB / 2) * this.radius;
        chordLength = (float) (curveDepth * Math.sqrt(2.0));
        // Splits into thirds the edge length left after the chord and the arc projection.
        // Smoothness 0 gives chordLength = radius = maxRadius and arcWidth 0, so segment is 0 and
        // the subtractions for B, C and D remove nothing.
        segment =
                (maxRadius
                        - chordLength
                        - arcWidth * (1 + (float) Math.tan(angleA)))
                        / 3;
        doubleSegment = 2 * segment;

        this.pointA = new PointRelativeToVertex(Math.min(maxRadius, halfMin), 0f);
        this.pointB = new PointRelativeToVertex(pointA.getDistanceToFurthestSide() - doubleSegment, 0f);
        this.pointC = new PointRelativeToVertex(pointB.getDistanceToFurthestSide() - segment, 0f);
        this.pointD =
                new PointRelativeToVertex(
                        pointC.getDistanceToFurthestSide() - arcWidth,
                        arcHeight);

        this.arc = new Arc(/* radius = */ this.radius, /* arcStartAngle = */ halfAngle, /* arcSweepAngle = */ angleB);
    }

    public PointRelativeToVertex getPointA() {
        return pointA;
    }

    public PointRelativeToVertex getPointD() {
        return pointD;
    }

    public Arc getArc() {
        return arc;
    }

    public PointRelativeToVertex getPointB() {
        return pointB;
    }

    public PointRelativeToVertex getPointC() {
        return pointC;
    }
}
