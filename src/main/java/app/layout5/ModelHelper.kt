/*
 * Returns the given parameters, or new ones created from id when null.
 */
package app.layout5

import fr.talviren.domain.models.Parameters

fun resolveModel(
    model: Parameters?,
    id: String,
): Parameters = model ?: Parameters.create(id)
