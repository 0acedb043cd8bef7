/*
 * Copies the two tokens of the account-link response into the domain link model, field for field,
 * unchecked.
 */
package com.talviren.data.echoes.sync

import com.talviren.data.echoes.sync.dto.SpotifyLinkDto
import com.talviren.domain.sync.SpotifyLink
import javax.inject.Inject

class SyncLinkMapper @Inject constructor() {
    fun map(dto: SpotifyLinkDto): SpotifyLink = SpotifyLink(
        accessToken = dto.accessToken,
        refreshToken = dto.refreshToken,
    )
}
