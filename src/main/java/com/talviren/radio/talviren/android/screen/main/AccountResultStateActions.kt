package com.talviren.radio.talviren.android.screen.main

/** Runs the profile use case of the dependencies. */
internal suspend fun MainViewModel.fetchAccountProfile(
) = dependencies.profileUseCase().invoke()

/** Runs the sync use case of the dependencies. */
internal suspend fun MainViewModel.fetchAccountSync(
) = dependencies.syncUseCase().invoke()

/** Runs the settings use case of the dependencies. */
internal suspend fun MainViewModel.fetchAccountSettings(
) = dependencies.settingsUseCase().invoke()
