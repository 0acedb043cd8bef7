package app.update

import app.builder.Html
import fr.talviren.domain.models.StateUpdate

fun applyCheckboxUpdate(
    update: StateUpdate,
    html: Html
) = when (update) {
    // Consent map keys omit the "c:" prefix of vendor ids.
    is StateUpdate.VendorConsent -> html.copy(
        isConsentGranted = update.vendors[html.vendorId.removePrefix("c:")] == true
    )

    else -> html
}
