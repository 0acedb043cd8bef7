package di

import repository.ContentListUpdatesRepository
import repository.PlayerPlaylistRepository
import state.ContentListRepository
import app.usecase.UpdatePlayerContentListUseCase

internal class UpdatePlayerContentListUseCaseFactory : Og.p<Mi.a_2, Ji.a_2,
    UpdatePlayerContentListUseCase> {
  /**
   * Arguments are positional: the player playlist first, then the content list, then the content
   * list updates. Keep this order if the constructor changes.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): UpdatePlayerContentListUseCase =
      UpdatePlayerContentListUseCase(scope.d(PlayerPlaylistRepository::class, null, null),
          scope.d(ContentListRepository::class, null, null),
          scope.d(ContentListUpdatesRepository::class, null, null))
}
