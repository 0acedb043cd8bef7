/*
 * Sends playback info to analytics, passing the station title, title, type, state and trigger type
 * through unchanged.
 */
package com.talviren.radio.talviren.android.screen.template

import playback.Playback

private fun TemplateViewModel.sendPlayInfo(playInfo: Playback.PlayInfo) {
    // A null url drops the whole event; no other field is checked here.
    playInfo.url?.let { url ->
        analyticsOf().trackPlayInfo(
            url = url,
            stationTitle = playInfo.stationTitle,
            title = playInfo.title,
            type = playInfo.type,
            playInfoState = playInfo.playInfoState,
            triggerType = playInfo.triggerType
        )
    }
}
