/*
 * Dagger factory that builds StandbyViewModel.UseCases, a bundle of the stop-live,
 * get-standby-preference and set-standby-preference use cases. get passes the three held providers
 * to provideInstance. provideInstance resolves each provider once and hands the results to the
 * UseCases constructor. create only wraps providers in a factory. newUseCases builds the bundle
 * from instances the caller has already resolved.
 */
package com.talviren.radio.talviren.android.screen.standby;

import com.talviren.echoes.core.domain.player.usecase.PlayerStopLiveUseCase;
import com.talviren.echoes.core.domain.standby.usecase.GetStandbyPreferenceUseCase;
import com.talviren.echoes.core.domain.standby.usecase.SetStandbyPreferenceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandbyViewModel_UseCases_Factory implements Factory<StandbyViewModel.UseCases> {
  private final Provider<PlayerStopLiveUseCase> playerStopLiveProvider;

  private final Provider<GetStandbyPreferenceUseCase> getStandbyPreferenceProvider;

  private final Provider<SetStandbyPreferenceUseCase> setStandbyPreferenceProvider;

  /**
   * Only stores the providers; none is queried until get or provideInstance runs.
   */
  public StandbyViewModel_UseCases_Factory(Provider<PlayerStopLiveUseCase> playerStopLiveProvider,
      Provider<GetStandbyPreferenceUseCase> getStandbyPreferenceProvider,
      Provider<SetStandbyPreferenceUseCase> setStandbyPreferenceProvider) {
    this.playerStopLiveProvider = playerStopLiveProvider;
    this.getStandbyPreferenceProvider = getStandbyPreferenceProvider;
    this.setStandbyPreferenceProvider = setStandbyPreferenceProvider;
  }

  /**
   * Every call resolves the providers again and returns a new UseCases object; the factory itself
   * keeps no instance.
   */
  @Override
  public StandbyViewModel.UseCases get() {
    return provideInstance(playerStopLiveProvider, getStandbyPreferenceProvider, setStandbyPreferenceProvider);
  }

  public static StandbyViewModel.UseCases provideInstance(
      Provider<PlayerStopLiveUseCase> playerStopLiveProvider,
      Provider<GetStandbyPreferenceUseCase> getStandbyPreferenceProvider,
      Provider<SetStandbyPreferenceUseCase> setStandbyPreferenceProvider) {
    // Provider results are passed in the constructor's parameter order: stop live, get preference,
    // set preference.
    return new StandbyViewModel.UseCases(playerStopLiveProvider.get(), getStandbyPreferenceProvider.get(), setStandbyPreferenceProvider.get());
  }

  public static StandbyViewModel_UseCases_Factory create(
      Provider<PlayerStopLiveUseCase> playerStopLiveProvider,
      Provider<GetStandbyPreferenceUseCase> getStandbyPreferenceProvider,
      Provider<SetStandbyPreferenceUseCase> setStandbyPreferenceProvider) {
    return new StandbyViewModel_UseCases_Factory(playerStopLiveProvider, getStandbyPreferenceProvider, setStandbyPreferenceProvider);
  }

  /**
   * Bypasses providers entirely, for a caller that already holds the three use cases.
   */
  public static StandbyViewModel.UseCases newUseCases(PlayerStopLiveUseCase playerStopLiveUseCase,
      GetStandbyPreferenceUseCase getStandbyPreferenceUseCase,
      SetStandbyPreferenceUseCase setStandbyPreferenceUseCase) {
    return new StandbyViewModel.UseCases(playerStopLiveUseCase, getStandbyPreferenceUseCase, setStandbyPreferenceUseCase);
  }
}
