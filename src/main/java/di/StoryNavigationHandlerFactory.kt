package di

import repository.PlayerModifierRepository
import app.usecase.StoryNavigationHandler

internal class StoryNavigationHandlerFactory : Og.p<Mi.a_2, Ji.a_2,
    StoryNavigationHandler> {
  /**
   * StoryNavigationHandler drives the player through PlayerModifierRepository; the params argument
   * is never read here.
   */
  override fun invoke(scope: Mi.a_2, params: Ji.a_2): StoryNavigationHandler =
      StoryNavigationHandler(scope.d(PlayerModifierRepository::class, null, null))
}
