/*
 * Dagger member injector for CreditsActivity that fills two fields from stored providers. The
 * ScreenTracker, declared on the base activity, is set through the base injector first, then the
 * activity's own TrackViewScreenUseCase. Each injectMembers call fetches values from both
 * providers again, in that order.
 */
package com.talviren.radio.talviren.android.screen.credits;

import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditsActivity_MembersInjector implements MembersInjector<CreditsActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  private final Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider;

  public CreditsActivity_MembersInjector(Provider<ScreenTracker> trackNavigationUseCaseProvider, Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.trackViewScreenUseCaseProvider = trackViewScreenUseCaseProvider;
  }

  public static MembersInjector<CreditsActivity> create(Provider<ScreenTracker> trackNavigationUseCaseProvider, Provider<TrackViewScreenUseCase> trackViewScreenUseCaseProvider) {
    return new CreditsActivity_MembersInjector(trackNavigationUseCaseProvider, trackViewScreenUseCaseProvider);
  }

  @Override
  public void injectMembers(CreditsActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
    injectTrackViewScreenUseCase(instance, trackViewScreenUseCaseProvider.get());
  }

  /**
   * Public and static so a caller can set this one field on an instance it already has, without
   * holding providers. It assigns the field directly, so the field must stay visible from this
   * package and must not become private.
   */
  public static void injectTrackViewScreenUseCase(CreditsActivity instance,
      TrackViewScreenUseCase trackViewScreenUseCase) {
    instance.trackViewScreenUseCase = trackViewScreenUseCase;
  }
}
