package com.talviren.data.echoes.sync.dto

/** Tokens obtained from Spotify, to be linked to the account. */
data class SpotifyLinkRequest(
    val accessToken: String,
    val refreshToken: String,
)
