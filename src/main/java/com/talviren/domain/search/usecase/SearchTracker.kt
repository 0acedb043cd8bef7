/*
 * Reports a search to analytics. Each call to trackSearch builds one event through the nested
 * analytic, amplitude and sendEvent builders, then hands it to the injected AnalyticManager to
 * dispatch.
 */
package com.talviren.domain.search.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.analytic.formatter.TextFormatter
import javax.inject.Inject
import com.talviren.analytics.amplitude.dsl.amplitude

class SearchTracker @Inject constructor(
    private val analyticManager: AnalyticManager
) {
    /**
     * searchText is sent as given, even when empty. The boolean is not set directly:
     * TextFormatter.convert turns it into the second property's value.
     */
    fun trackSearch(searchText: String, didMatchExactAudioId: Boolean) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        eventName("a:recherche")
                        addProperty {
                            key = "valeur_recherchee"
                            value = searchText
                        }
                        addProperty {
                            key = "avec_resultat"
                            value = TextFormatter.convert(didMatchExactAudioId)
                        }
                    }
                }
            }
        )
    }
}
