/*
 * Requests the diffusions of one category, identified by an Int id, for a caller uid.
 */
package com.talviren.echoes.core.domain.diffusion.event

class GetDiffusionsByCategoryIdCallEvent(
    val callerUid: Int,
    val categoryId: Int
)
