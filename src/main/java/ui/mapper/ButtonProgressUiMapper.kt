/*
 * Maps a button's progress model to a progress indicator state.
 */
package ui.mapper

import app.builder.ButtonProgress
import progress.ProgressState

class ButtonProgressUiMapper {
    /**
     * Active is the only progress variant, and it always shows an undetermined progress.
     */
    fun mapProgress(stateProgress: ButtonProgress): ProgressState {
        // There is no else branch, so a new ButtonProgress variant stops this from compiling.
        return when (stateProgress) {
            is ButtonProgress.Active -> ProgressState.Undetermined.instance
        }
    }
}
