package app.shape;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

/** Preset shapes built from the corner sizes. */
public abstract class CornerSizePresets {
    /**
     * Extra-small through extra-large map to the five Material slots in order; NONE has no slot.
     * The radii are in dp: Java cannot call the Dp overload of RoundedCornerShape (a Float is read
     * as pixels), so each slot takes the dp corner size of the default shape of the same size.
     */
    private static final Shapes presets = new Shapes(
            RoundedCornerShapeKt.RoundedCornerShape(TalviRenShapeKtKt.getDefaultShape().getExtraSmall().getTopStart()),
            RoundedCornerShapeKt.RoundedCornerShape(TalviRenShapeKtKt.getDefaultShape().getSmall().getTopStart()),
            RoundedCornerShapeKt.RoundedCornerShape(TalviRenShapeKtKt.getDefaultShape().getMedium().getTopStart()),
            RoundedCornerShapeKt.RoundedCornerShape(TalviRenShapeKtKt.getDefaultShape().getLarge().getTopStart()),
            RoundedCornerShapeKt.RoundedCornerShape(TalviRenShapeKtKt.getDefaultShape().getExtraLarge().getTopStart()));

    public static final Shapes getPresets() {
        return presets;
    }
}
