/*
 * Turns the result of a Spotify desync into a snackbar message with no action, resolving its text
 * through the injected Context.
 */
package mapper

import android.content.Context
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event.SyncEvent
import com.talviren.radio.talviren.android.R
import javax.inject.Inject

/** The snackbar telling whether Spotify was disconnected. */
class SnackContentMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * The message depends only on isSuccess: true picks the success string and false the error
     * string.
     */
    fun map(result: SyncEvent.DesyncResult): SnackContentUiModel = SnackContentUiModel.WithoutAction(
        message = context.getString(if (result.isSuccess) R.string.sync_desync_success else R.string.sync_desync_error),
    )
}
