package ll

import com.talviren.domain.syncfavoritesongs.usecase.GetSpotifyLinkEntityUseCase
import javax.inject.Inject

/** Tells the sync screen whether it has a sync to stay for once its sheet is closed. */
class SyncNavigator @Inject constructor(
    private val getSpotifyLinkEntityUseCase: GetSpotifyLinkEntityUseCase,
) {
    /** Whether the account has a Spotify link. */
    suspend fun isSyncEnabled(): Boolean? = getSpotifyLinkEntityUseCase().isSuccess
}
