/*
 * Serializable pair of optional purpose and vendor identifiers; either value may be null.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.RefreshRequirementResponse")
public class RefreshRequirementResponse(
    val purposeId: String?,
    val vendorId: String?,
)
