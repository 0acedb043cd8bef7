/*
 * Carries a request to list the shows in one category for a caller.
 */
package com.talviren.echoes.core.domain.show.event

class GetShowsByCategoryIdCallEvent(
    val callerUid: Int,
    val categoryId: Int
)
