/*
 * Shows a song's details in a rounded bottom sheet whose content is a Compose screen. The fragment
 * is created through newInstance, which stores a serializable navigation track in its arguments.
 * onCreateView builds host states for action sheets, dialogs and snackbars, routes the view
 * model's songsState messages into them through collectMessages, and renders SongScreen from the
 * view model's events state. On first creation only, it reads the track back from the arguments
 * and passes its station id to the view model's toggleFavorite.
 */
package com.talviren.radio.talviren.android.screen.track

import com.talviren.design.molecules.bottomsheet.rounded.RoundedBottomSheetDialogFragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.talviren.design.compose.theming.dialog.ActionSheetModalHostState
import com.talviren.design.compose.theming.dialog.DialogHostState
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHostState
import com.talviren.radio.talviren.android.common.message.collectMessages
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SongFragment : RoundedBottomSheetDialogFragment(false) {

    /**
     * Obtained through Hilt and scoped to this fragment, so the same view model outlives
     * configuration changes while the fragment remains.
     */
    private val viewModel: AndroidSongsViewModel by viewModels()

    companion object {
        private const val NAVIGATION_SONG = "NAVIGATION_SONG"

        // Use this instead of the constructor, because arguments set here are restored with the
        // fragment when the system recreates it.
        fun newInstance(navigationSong: NavigationBottomSheet.NavigationTrack): SongFragment {
            val newInstance = SongFragment()
            // The key must match the one read back in onCreateView.
            newInstance.arguments = bundleOf(Pair(NAVIGATION_SONG, navigationSong))
            return newInstance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The action sheet and dialog states go through rememberSaveable, while the
                // snackbar state below is only remembered for this composition.
                val actionSheetHostState = rememberSaveable { ActionSheetModalHostState() }
                val dialogHostState = rememberSaveable { DialogHostState() }
                val snackbarHostState = remember { CompatSnackbarHostState(SnackbarHostState()) }

                collectMessages(
                    viewModel.songsState,
                    activity,
                    snackbarHostState,
                    actionSheetHostState,
                    dialogHostState
                )

                // collectAsState recomposes SongScreen each time events emits a new value.
                val songsScreenState = viewModel.events.collectAsState().value

                // The interop connection passes Compose scroll events to the view-based bottom
                // sheet, so scrolling the content and dragging the sheet cooperate.
                SongScreen(
                    modifier = Modifier.fillMaxWidth().nestedScroll(rememberNestedScrollInteropConnection()),
                    uiModel = songsScreenState,
                    actionSheetModalHostState = actionSheetHostState,
                    snackbarHostState = snackbarHostState,
                    dialogHostState = dialogHostState
                )
            }

            // A non-null savedInstanceState means the fragment was recreated, so the view model
            // call runs only on first creation.
            if (savedInstanceState == null) {
                // API 33 and later use the typed getSerializable; older versions cast the result.
                // Either way, a missing argument or an argument of another type yields a null
                // stationId.
                val stationId =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requireArguments().getSerializable(
                            NAVIGATION_SONG,
                            NavigationBottomSheet.NavigationTrack::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        requireArguments().getSerializable(NAVIGATION_SONG) as? NavigationBottomSheet.NavigationTrack
                    }?.stationId
                // A null stationId is passed on as an empty string.
                viewModel.toggleFavorite(stationId = stationId.orEmpty())
            }
        }
    }
}
