/*
 * Delivers the shows found for a category back to the requesting caller.
 */
package com.talviren.echoes.core.domain.show.event

import com.talviren.echoes.core.domain.show.model.ShowDto

class GetShowsByCategoryIdSucceedEvent(
    val callerUid: Int,
    val shows: List<ShowDto>
)
