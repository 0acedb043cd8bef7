/*
 * Builds a default remote request directly; parameters default to Parameters.create for the same
 * id.
 */
package app.layout5

import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters

fun remoteDefault(
    id: String,
    parameters: Parameters = Parameters.create(id),
): LayoutRequest.Remote.Default = LayoutRequest.Remote.Default(
    parameters = parameters,
    id = id,
)
