package app.shape

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/** Fournisseur de la [TalviRenShape] courante. */
val localShape: ProvidableCompositionLocal<TalviRenShape> = compositionLocalOf { defaultShape }

/** Jeu de formes par défaut. */
val defaultShape: TalviRenShape = TalviRenShape()

/**
 * Retourne la collection de [formes][TalviRenShape].
 *
 * @return [TalviRenShape] fournie par [localShape] si elle existe, [defaultShape]
 * sinon.
 */
val MaterialTheme.rfShape: TalviRenShape
    /**
     * ReadOnlyComposable: only reads the composition local, which falls back to defaultShape when
     * nothing is provided.
     */
    @Composable @ReadOnlyComposable get() = localShape.current
