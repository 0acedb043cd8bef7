package com.talviren.data.echoes.sync.dto

import kotlinx.serialization.Serializable

/** The Spotify tokens MAPI keeps for the account: sent by PUT, read back by GET. */
@Serializable
data class SpotifyLinkDto(
    val accessToken: String,
    val refreshToken: String,
)
