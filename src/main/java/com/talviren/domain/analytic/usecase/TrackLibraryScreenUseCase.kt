/*
 * Turns each library-screen analytics event into one dispatch to the analytic manager. It decides
 * per event kind which providers (Amplitude, AT Internet, Firebase) get the event and with which
 * properties. Callers build a LibraryAnalytic value and invoke the use case, which branches on its
 * sealed type inside a single analytic block and hands the plainer cases to private helpers that
 * write into the same builder. Sort orders become fixed strings through describeSortOrder, and the
 * tablet repository is read only for the AT Internet screen view.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.tablet.repository.TabletRepository
import com.talviren.analytics.firebase.dsl.firebase
import javax.inject.Inject
import com.talviren.domain.settings.model.UserPreferenceEntity.SortOrder

/**
 * Holds no state beyond its two injected collaborators, so calls are independent of each other.
 */
class TrackLibraryScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository,
) {

    /**
     * Each call dispatches exactly one analytic. The else branch below receives SortPodcastsClick
     * and SignInBannerClick, because every other subtype is matched earlier.
     */
    operator fun invoke(libraryAnalytic: LibraryAnalytic) {
        // Names the builder receiver so it can be passed explicitly to the private helpers, which
        // are not lambdas with a receiver.
        analyticManager.dispatch(analytic { val analyticBuilder = this
            when (libraryAnalytic) {
                is LibraryAnalytic.ScreenView -> {
                    analyticBuilder.amplitude {
                        sendEvent {
                            name(libraryAnalytic.label)
                            addProperty {
                                key("ordre_de_tri")
                                // The same mapping is used for the sort-choice click, so both
                                // events report an order with identical strings.
                                value(describeSortOrder(libraryAnalytic.order))
                            }
                        }
                    }
                    analyticBuilder.atinternet {
                        // The tablet flag goes into the custom objects before sendView, within the
                        // same atinternet block.
                        addViewScreenCustomObjects(tabletRepository.isTablet())
                        sendView {
                            level2(1)
                            name("ecran_home_bibliotheque")
                        }
                    }
                    analyticBuilder.firebase {
                        event {
                            name(libraryAnalytic.label)
                        }
                    }
                }
                is LibraryAnalytic.FavoriteShowsSortChoiceClick -> analyticBuilder.amplitude {
                    sendEvent {
                        name(libraryAnalytic.label)
                        addProperty {
                            key("ecran")
                            value("ecran_home_bibliotheque")
                        }
                        addProperty {
                            key("ordre_de_tri")
                            value(describeSortOrder(libraryAnalytic.order))
                        }
                    }
                }
                is LibraryAnalytic.FavoriteShowClick -> analyticBuilder.firebase {
                    event {
                        name(libraryAnalytic.label)
                        // Only a clicked show item carries its title
                        if (libraryAnalytic is LibraryAnalytic.FavoriteShowClick.FavoriteShowsItemClick) {
                            param {
                                key("show_title")
                                value(libraryAnalytic.showTitle)
                            }
                        }
                    }
                }
                is LibraryAnalytic.LoginModalClick -> trackBehindAccount(analyticBuilder, libraryAnalytic)
                is LibraryAnalytic.LibraryScreenView -> trackBehindAccountView(analyticBuilder, libraryAnalytic)
                else -> trackEventWithScreen(analyticBuilder, libraryAnalytic)
            }
        })
    }


    /**
     * View labels start with "v:" and action labels with "a:". The Firebase-only favorite events
     * use plain labels.
     */
    sealed class LibraryAnalytic(open val label: String) {
        data class ScreenView(val order: SortOrder) : LibraryAnalytic("v:ecran_home_bibliotheque")
        object SortPodcastsClick : LibraryAnalytic("a:ordre_tri_podcasts")
        /**
         * All four subtypes share one label. They differ only in eventName.
         */
        sealed class LoginModalClick(val eventName: String) : LibraryAnalytic("a:modale_inscription_clic") {
            object SignUpClick : LoginModalClick("s_inscrire")
            object LoginButtonClick : LoginModalClick("se_connecter")
            object BackgroundClick : LoginModalClick("zone_grise")
            object RemindLaterClick : LoginModalClick("me_le_rappeler_plus_tard")
        }
        /**
         * Each object passes its own label up, so each view is reported under a distinct name.
         */
        sealed class LibraryScreenView(override val label: String): LibraryAnalytic(label){
            object LibraryLoginModalView: LibraryScreenView("v:ecran_bibliotheque_modale_inscription")
            object NotConnectedLibraryView: LibraryScreenView("v:ecran_bibliotheque_non_connecte")
        }
        data class FavoriteShowsSortChoiceClick(val order: SortOrder?) :
            LibraryAnalytic("a:ordre_tri_podcasts_choix")
        sealed class FavoriteShowClick(override val label: String): LibraryAnalytic(label) {
            data class FavoriteShowsItemClick(
                val showTitle: String
            ) : FavoriteShowClick("rf_library_favorite_click")
            object AddPodcastClick: FavoriteShowClick("rf_library_favorites_add_podcast_click")
            object EmptyFavoritesSearchClick: FavoriteShowClick("rf_empty_favorites_search_click")

        }
        object SignInBannerClick : LibraryAnalytic("a:banniere_compte_connexion_clic")

    }

    /**
     * Example: ChannelOrder gives "chaine". A null order, or any value outside the four listed,
     * gives null.
     */
    private fun describeSortOrder(order: SortOrder?): String? = when (order) {
        SortOrder.AlphabeticalOrder -> "alphabetique"
        SortOrder.ChannelOrder -> "chaine"
        SortOrder.OldestFirstOrder -> "ajout_moins_recent"
        SortOrder.NewestFirstOrder -> "ajout_plus_recent"
        else -> null
    }

    /**
     * Sends only the shared modal label to Amplitude, with no properties.
     */
    private fun trackBehindAccount(analyticBuilder: AnalyticBuilder, loginModalClick: LibraryAnalytic.LoginModalClick) {
        analyticBuilder.amplitude {
            sendEvent {
                name(loginModalClick.label)
            }
        }
    }

    /**
     * Reports the view as an Amplitude event only; no AT Internet view is sent for these screens.
     */
    private fun trackBehindAccountView(analyticBuilder: AnalyticBuilder, libraryScreenView: LibraryAnalytic.LibraryScreenView) {
        analyticBuilder.amplitude {
            sendEvent {
                name(libraryScreenView.label)
            }
        }
    }

    /**
     * Example: SignInBannerClick is sent as "a:banniere_compte_connexion_clic" with ecran set to
     * "ecran_home_bibliotheque".
     */
    private fun trackEventWithScreen(analyticBuilder: AnalyticBuilder, libraryAnalytic: LibraryAnalytic) {
        analyticBuilder.amplitude {
            sendEvent {
                name(libraryAnalytic.label)
                addProperty {
                    key("ecran")
                    value("ecran_home_bibliotheque")
                }
            }
        }
    }
}
