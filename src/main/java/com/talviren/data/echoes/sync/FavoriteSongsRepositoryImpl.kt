/*
 * Fetches the signed-in user's favorite songs from MapiClient and turns the response body into a
 * domain FavoriteSongsService through FavoriteSongsServiceMapper.
 */
package com.talviren.data.echoes.sync

import com.talviren.account.RfAccountManager
import com.talviren.data.echoes.favorite.FavoriteSongsServiceMapper
import com.talviren.domain.favorite.FavoriteSongsRepository
import com.talviren.domain.syncfavoritesongs.model.FavoriteSongsService
import com.talviren.mapi.MapiClient
import javax.inject.Inject

/**
 * [FavoriteSongsRepository] implementation.
 */
class FavoriteSongsRepositoryImpl @Inject constructor(
    private val mapi: MapiClient,
    private val accountManager: RfAccountManager,
    private val favoriteSongsServiceMapper: FavoriteSongsServiceMapper,
) : FavoriteSongsRepository {

    override suspend fun getFavoriteSongsService(): FavoriteSongsService {
        // With no authorization header, requireNotNull(null) throws IllegalArgumentException, so
        // the request is never sent without one.
        val userAuthorization = accountManager.getUserAuthorizationHeader() ?: requireNotNull(null)
        return mapi.getFavoriteSongs(
            authorization = userAuthorization,
        ).body.let(favoriteSongsServiceMapper::map)
    }
}
