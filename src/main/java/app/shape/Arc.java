/*
 * Immutable value describing a circular arc by its radius, a start angle and a sweep angle, in
 * radians; CornerDrawer passes these to Path.arcToRad. equals, hashCode and toString cover all
 * three floats in the same order.
 */
package app.shape;

/** Describes a circular arc used to round a corner. */
public final class Arc {
    private final float radius;
    private final float arcStartAngle;
    private final float arcSweepAngle;

    public Arc(float radius, float arcStartAngle, float arcSweepAngle) {
        this.radius = radius;
        this.arcStartAngle = arcStartAngle;
        this.arcSweepAngle = arcSweepAngle;
    }

    public float getArcStartAngle() {
        return arcStartAngle;
    }

    public float getArcSweepAngle() {
        return arcSweepAngle;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Arc)) {
            return false;
        }
        Arc other = (Arc) o;
        // Float.compare rather than == makes NaN equal to NaN and 0f differ from -0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(radius, other.radius) != 0) {
            return false;
        }
        if (Float.compare(arcStartAngle, other.arcStartAngle) != 0) {
            return false;
        }
        return Float.compare(arcSweepAngle, other.arcSweepAngle) == 0;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31 in field order, so equal arcs always hash
        // alike.
        return (Float.hashCode(radius) * 31 + Float.hashCode(arcStartAngle)) * 31 + Float.hashCode(arcSweepAngle);
    }

    @Override
    public String toString() {
        return "Arc(radius=" + radius + ", arcStartAngle=" + arcStartAngle + ", arcSweepAngle=" + arcSweepAngle + ")";
    }
}
