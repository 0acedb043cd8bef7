/*
 * Turns each Boolean result of an add-to-playlist flow into a text resource sent on the view
 * model's playlistEffects: true selects the success label and false selects the error label.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.radio.talviren.android.R
import jg.UiText
import kotlinx.coroutines.flow.FlowCollector

internal class PlaylistResultCollector(private val viewModel: DiffusionViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.playlistEffects.send(
            UiText.Res(
                if (value) {
                    R.string.diffusion_add_playlist_success_label
                } else {
                    R.string.diffusion_add_playlist_error_label
                },
            ),
        )
    }
}
