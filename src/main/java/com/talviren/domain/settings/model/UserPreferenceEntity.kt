/*
 * Groups the three kinds of setting under one sealed root. Each value is a singleton object, so
 * checks use identity or an exhaustive when.
 */
package com.talviren.domain.settings.model

/**
 * The user's display and playback settings, as the domain sees them.
 */
sealed class UserPreferenceEntity {

    /** Order in which a playlist's diffusions are played. */
    sealed class AutoplayOrder : UserPreferenceEntity() {
        /**
         * One singleton per order; ObserveAutoplayOrderUseCase streams whichever one is stored.
         */
        object DefaultOrder : AutoplayOrder()
        object ShuffledOrder : AutoplayOrder()
        object ReversedOrder : AutoplayOrder()
    }

    /** Display theme of the app. */
    sealed class Theme : UserPreferenceEntity() {
        /**
         * The chosen value is streamed by ObserveThemeUseCase.
         */
        object System : Theme()
        object Light : Theme()
        object Dark : Theme()
    }

    /** Order of the favorite shows. */
    sealed class SortOrder : UserPreferenceEntity() {
        object OldestFirstOrder : SortOrder()
        object NewestFirstOrder : SortOrder()
        object ChannelOrder : SortOrder()
        object AlphabeticalOrder : SortOrder()
    }
}
