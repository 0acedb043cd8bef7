/*
 * Implements SyncRepository for the Spotify link. It checks through PackageManager whether the
 * Spotify app is installed, and reads, replaces or deletes the account's Spotify link through
 * MapiClient. Each network method first gets the user authorization header from RfAccountManager.
 * It throws before any request is made when no header is available.
 */
package com.talviren.data.echoes.sync

import android.content.pm.PackageManager
import com.talviren.account.RfAccountManager
import com.talviren.data.echoes.sync.dto.SpotifyLinkDto
import com.talviren.data.echoes.sync.dto.SpotifyLinkRequest
import com.talviren.domain.sync.SyncRepository
import com.talviren.domain.sync.SpotifyLink
import com.talviren.mapi.MapiClient
import com.talviren.util.ErrorLogger
import javax.inject.Inject

/**
 * [SyncRepository] implementation.
 */
class SyncDataRepository @Inject constructor(
    private val mapi: MapiClient,
    private val accountManager: RfAccountManager,
    private val syncLinkMapper: SyncLinkMapper,
    private val packageManager: PackageManager,
) : SyncRepository {

    override fun isSpotifyInstalled(): Boolean {
        var isInstalled = false
        try {
            // checking whether spotify is installed in the device or not
            packageManager.getPackageInfo("com.spotify.music", 0)
            // Reached only when getPackageInfo did not throw, meaning the package was found.
            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is an expected outcome here: it is logged and the method returns
            // false instead of throwing.
            ErrorLogger.log("Error getting Package Info: ${e.message}")
        }

        return isInstalled
    }

    override suspend fun getSpotifyLink(): SpotifyLink {
        // requireNotNull(null) throws IllegalArgumentException when no header is available.
        val userAuthorization = accountManager.getUserAuthorizationHeader() ?: requireNotNull(null)
        return mapi.getSpotifyLink(
            authorization = userAuthorization,
            "spotify",
        ).let(syncLinkMapper::map)
    }

    override suspend fun updateSpotifyLink(request: SpotifyLinkRequest) {
        val userAuthorization = accountManager.getUserAuthorizationHeader() ?: requireNotNull(null)

        // Only the two tokens from the request are sent, and the call's return value is not used.
        mapi.putSpotifyLink(
            userAuthorization,
            "spotify",
            body = SpotifyLinkDto(
                accessToken = request.accessToken,
                refreshToken = request.refreshToken,
            ),
        )
    }

    override suspend fun deleteSpotifyLink() {
        // Same header requirement as the other link calls: a missing header throws before the
        // delete is sent.
        val userAuthorization = accountManager.getUserAuthorizationHeader() ?: requireNotNull(null)
        mapi.deleteSpotifyLink(
            userAuthorization,
            "spotify",
        )
    }
}
