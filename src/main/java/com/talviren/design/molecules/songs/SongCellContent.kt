/*
 * Lays out one song cell inside a ConstraintLayout scope as three blocks stacked top to bottom:
 * the primary content, the secondary content, and an action row. Each invocation resets the scope,
 * creates fresh references and attaches a constraint object to each block. It reads the scope's
 * helpers hash before and after this work, and calls onLayoutChanged only when the two values
 * differ.
 */
package com.talviren.design.molecules.songs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.utils.ClickAction
import model.SongCellItem

class SongCellContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onLayoutChanged: () -> Unit,
    private val song: SongCellItem.SongData,
    private val primaryAction: ClickAction,
    private val secondaryAction: ClickAction,
    private val tertiaryAction: ClickAction,
    private val quaternaryAction: ClickAction,
    private val quinaryAction: ClickAction,
) {
    @Composable
    operator fun invoke() = scope.run {
        // This is read before reset() clears the scope, so it holds the previous composition's
        // value for the comparison at the end.
        val previousHelpersHashCode = helpersHashCode
        reset()

        // There is one fresh reference per block, and the constraint objects below chain them top
        // to bottom.
        val (primaryRef, secondaryRef, tertiaryRef) = createRefs()

        val isLive = song.state.isLive

        PrimaryContent(
            song = song,
            isLive = isLive,
            primaryAction = primaryAction,
            modifier = Modifier.constrainAs(primaryRef, SongCellDefaultConstraints),
        )

        SecondaryContent(
            song = song,
            modifier = Modifier.constrainAs(
                secondaryRef,
                remember(primaryRef) { SongCellSecondaryConstraints(primaryRef) },
            ),
        )

        showActionRow(
            song = song,
            secondaryAction = secondaryAction,
            tertiaryAction = tertiaryAction,
            quaternaryAction = quaternaryAction,
            quinaryAction = quinaryAction,
            modifier = Modifier
                .constrainAs(
                    tertiaryRef,
                    remember(secondaryRef) { SongCellTertiaryConstraints(secondaryRef) },
                )
                .padding(top = MaterialTheme.rfSpacing.medium),
        )

        // Helpers changed during this composition: the layout has to be measured again
        val newHelpersHashCode = helpersHashCode
        if (newHelpersHashCode != previousHelpersHashCode) {
            onLayoutChanged()
        }
    }
}
