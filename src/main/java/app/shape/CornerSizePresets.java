package app.shape;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

/** Preset shapes built from the corner sizes. */
public abstract class CornerSizePresets {
    /**
     * Extra-small through extra-large map to the five Material slots in order; NONE has no slot.
     */
    private static final Shapes presets = new Shapes(
            RoundedCornerShapeKt.RoundedCornerShape(CornerSize.XS.getRadius()),
            RoundedCornerShapeKt.RoundedCornerShape(CornerSize.S.getRadius()),
            RoundedCornerShapeKt.RoundedCornerShape(CornerSize.M.getRadius()),
            RoundedCornerShapeKt.RoundedCornerShape(CornerSize.L.getRadius()),
            RoundedCornerShapeKt.RoundedCornerShape(CornerSize.XL.getRadius()));

    public static final Shapes getPresets() {
        return presets;
    }
}
