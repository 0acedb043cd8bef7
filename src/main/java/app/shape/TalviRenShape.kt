package app.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape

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
    val none: CornerBasedShape = TalviRenRoundedShape(radius = TalviRenCornerRadius.NONE.value),
    val extraSmall: CornerBasedShape = TalviRenRoundedShape(radius = TalviRenCornerRadius.XS.value),
    val small: CornerBasedShape = TalviRenRoundedShape(radius = TalviRenCornerRadius.S.value),
    val medium: CornerBasedShape = TalviRenRoundedShape(radius = TalviRenCornerRadius.M.value),
    val large: CornerBasedShape = TalviRenRoundedShape(radius = TalviRenCornerRadius.L.value),
    val extraLarge: CornerBasedShape = TalviRenRoundedShape(radius = TalviRenCornerRadius.XL.value),
    val full: CornerBasedShape = CircleShape,
)
