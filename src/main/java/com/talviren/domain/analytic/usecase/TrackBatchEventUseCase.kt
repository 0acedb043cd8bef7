/*
 * Sends a caller-named event to Amplitude with the tags, title, message and deeplink set as its
 * properties, all in one dispatch through the analytics manager. The property keys are internal
 * constants in the companion, so other code in the module can use the same strings.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.amplitude.dsl.addArrayProperty
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import javax.inject.Inject

class TrackBatchEventUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
) {

    /**
     * Tags may hold elements of any type and are always sent. Message is required, while title and
     * deeplink are optional.
     */
    data class TrackBatchEventAnalyticProperties(
        val tags: List<*>,
        val title: String?,
        val message: String,
        val deeplink: String?,
    )

    companion object {

        internal const val PROPERTY_TAGS = "tags"
        internal const val PROPERTY_TITLE = "titre"
        internal const val PROPERTY_MESSAGE = "message"
        internal const val PROPERTY_DEEPLINK = "deeplink"
    }

    operator fun invoke(eventName: String, properties: TrackBatchEventAnalyticProperties) {
        analyticManager.dispatch(
            analytic {
                amplitude {
                    sendEvent {
                        name = eventName
                        // The tags go through the array variant and are added on every call,
                        // whatever the size of the list.
                        addArrayProperty {
                            key = PROPERTY_TAGS
                            value = properties.tags
                        }
                        // Title is added only when it is non-null and non-empty: null or "" leaves
                        // the titre key out, while "News" adds titre=News. Deeplink below follows
                        // the same rule.
                        properties.title?.let {
                            if (it.isNotEmpty()) {
                                addProperty {
                                    key = PROPERTY_TITLE
                                    value = properties.title
                                }
                            }
                        }
                        addProperty {
                            key = PROPERTY_MESSAGE
                            value = properties.message
                        }
                        properties.deeplink?.let {
                            if (it.isNotEmpty()) {
                                addProperty {
                                    key = PROPERTY_DEEPLINK
                                    value = properties.deeplink
                                }
                            }
                        }
                    }
                }
            },
        )
    }
}
