package app.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.unit.Dp

/**
 * Jeu de formes du thème.
 *
 * @property none forme sans arrondi.
 * @property extraSmall forme à très petit arrondi.
 * @property small forme à petit arrondi.
 * @property medium forme à arrondi moyen.
 * @property large forme à grand arrondi.
 * @property extraLarge forme à très grand arrondi.
 * @property full forme entièrement arrondie.
 */
data class TalviRenShape internal constructor(
    val none: CornerBasedShape = TalviRenRoundedShape(radius = Dp(CornerSize.NONE.radius)),
    val extraSmall: CornerBasedShape = TalviRenRoundedShape(radius = Dp(CornerSize.XS.radius)),
    val small: CornerBasedShape = TalviRenRoundedShape(radius = Dp(CornerSize.S.radius)),
    val medium: CornerBasedShape = TalviRenRoundedShape(radius = Dp(CornerSize.M.radius)),
    val large: CornerBasedShape = TalviRenRoundedShape(radius = Dp(CornerSize.L.radius)),
    val extraLarge: CornerBasedShape = TalviRenRoundedShape(radius = Dp(CornerSize.XL.radius)),
    val full: CornerBasedShape = CircleShape,
)
