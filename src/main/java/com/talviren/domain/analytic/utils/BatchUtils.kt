/*
 * Both extension functions dispatch a batch analytic event that adds or removes a tag under one
 * fixed key, with the show id as the value.
 */
package com.talviren.domain.analytic.utils

import com.talviren.analytics.batch.dsl.batch
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic

object BatchUtils {

    fun AnalyticManager.addBatchTag(showId: String) {
        dispatch(
            analytic {
                batch {
                    addTag {
                        // The removal below must use this same key literal to clear a tag added
                        // here.
                        key = "notif_new_episodes_show_ids"
                        value = showId
                    }
                }
            },
        )
    }

    fun AnalyticManager.removeBatchTag(showId: String) {
        dispatch(
            analytic {
                batch {
                    removeTag {
                        key = "notif_new_episodes_show_ids"
                        value = showId
                    }
                }
            },
        )
    }
}
