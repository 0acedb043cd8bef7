package com.talviren.domain.sync

/** The Spotify link stored for the account. */
data class SpotifyLink(
    val accessToken: String,
    val refreshToken: String,
)
