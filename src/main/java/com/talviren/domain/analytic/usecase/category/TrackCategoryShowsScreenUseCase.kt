/*
 * Builds one analytics payload for a category screen view and hands it to AnalyticManager in a
 * single dispatch. The payload carries three tracker blocks: an amplitude event, an atinternet
 * page view and a batch event. The same trackingId feeds all three, and the tablet flag from
 * TabletRepository goes only into the atinternet block.
 */
package com.talviren.domain.analytic.usecase.category

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.domain.utils.extension.empty
import com.talviren.domain.tablet.repository.TabletRepository
import javax.inject.Inject

class TrackCategoryShowsScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val tabletRepository: TabletRepository
) {
    companion object {}

    sealed class CategoryAnalytic(val type: String) {
        /**
         * trackingId takes String.empty() when omitted, but callers may still pass null
         * explicitly.
         */
        data class ScreenView(val trackingId: String? = String.empty()) : CategoryAnalytic("v:ecran_categorie")
    }

    /**
     * The when is exhaustive over the sealed class, so adding a subclass forces a new branch here.
     */
    fun exec(categoryAnalytic: CategoryAnalytic) {
        analyticManager.dispatch(
            when (categoryAnalytic) {
                is CategoryAnalytic.ScreenView -> analytic {
                    amplitude {
                        sendEvent {
                            eventType(categoryAnalytic.type)
                            addProperty {
                                key("categorie")
                                value(categoryAnalytic.trackingId)
                            }
                        }
                    }

                    atinternet {
                        // The tablet flag is read again on every exec call rather than cached.
                        addViewScreenCustomObjects(tabletRepository.isTablet())
                        sendView {
                            chapter1("emissions")
                            level2(1)
                            name("page_categorie")
                            chapter2(categoryAnalytic.trackingId)
                        }
                    }

                    batch {
                        event {
                            name("visited_page")
                            // Kotlin string concatenation turns a null trackingId into the text
                            // null in this label.
                            label("categorie_" + categoryAnalytic.trackingId)
                        }
                    }
                }
            }
        )
    }
}
