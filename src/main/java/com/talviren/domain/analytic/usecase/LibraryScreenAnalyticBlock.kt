/*
 * Routes one LibraryAnalytic to the analytics backends according to its concrete case. The home
 * screen view goes to Amplitude, AT Internet and Firebase. Favorite show sort choices go to
 * Amplitude only, and favorite show clicks go to Firebase only. The remaining cases are handed
 * back to TrackLibraryScreenUseCase through its track methods. For the inline cases, the same use
 * case supplies the event properties, the screen name and the custom variables.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.atinternet.dsl.addScreenName
import com.talviren.domain.analytic.usecase.TrackLibraryScreenUseCase.LibraryAnalytic
import com.talviren.analytics.firebase.dsl.firebase

/**
 * Pairs the event with the use case, so that the whole routing can be passed wherever an
 * (AnalyticBuilder) -> Unit block is expected.
 */
internal class LibraryScreenAnalyticBlock(
    private val label: LibraryAnalytic,
    private val useCase: TrackLibraryScreenUseCase
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        when (label) {
            is LibraryAnalytic.HomeLibraryScreenView -> {
                analytic.amplitude {
                    sendEvent {
                        value(label.label)
                        // Inside the nested builder lambdas, this refers to the event builder, so
                        // the qualified this@ is needed to reach the outer class's useCase.
                        this@LibraryScreenAnalyticBlock.useCase.addPredefinedProperties(
                            this@LibraryScreenAnalyticBlock.useCase.getEventProperties(
                                label.duration
                            )
                        )
                    }
                }

                analytic.atinternet {
                    addScreenName(this@LibraryScreenAnalyticBlock.useCase.getScreenName())
                    // The login state and the favorites state are each attached as separate custom
                    // variables, both taken from the use case.
                    addCustomVariable(this@LibraryScreenAnalyticBlock.useCase.getIsLoggedInCustomVariable())
                    addCustomVariable(this@LibraryScreenAnalyticBlock.useCase.getHasFavoritesCustomVariable())
                    sendView {
                        level2(1)
                        name("ecran_bibliotheque")
                    }
                }

                analytic.firebase {
                    event {
                        name(label.label)
                    }
                }
            }

            is LibraryAnalytic.LibraryScreenView -> this.useCase.trackBehindAccountView(
                analytic,
                label
            )

            is LibraryAnalytic.SortPodcastsClick,
            is LibraryAnalytic.SignInBannerClick -> this.useCase.trackEventWithScreen(
                analytic,
                label
            )

            is LibraryAnalytic.FavoriteShowsSortChoiceClick -> {
                analytic.amplitude {
                    sendEvent {
                        value(label.label)
                        // The named arguments set the screen to the library screen and the
                        // selected item to the chosen sort option's value.
                        this@LibraryScreenAnalyticBlock.useCase.addPredefinedProperties(
                            this@LibraryScreenAnalyticBlock.useCase.getEventProperties(
                                screenName = "ecran_bibliotheque",
                                itemSelected = label.value
                            )
                        )
                    }
                }
            }

            is LibraryAnalytic.FavoriteShowClick -> {
                analytic.firebase {
                    event {
                        // This case builds the Firebase event name from label.value, whereas the
                        // home view case uses label.label.
                        name(label.value)
                    }
                }
            }

            is LibraryAnalytic.LoginModalClick -> this.useCase.trackBehindAccount(analytic, label)
        }
    }
}
