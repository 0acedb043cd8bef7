package io.didomi.sdk.extension

import io.didomi.sdk.DidomiInitializeParameters

/**
 * Check that the API key is a 36-character string.
 *
 * @throws Exception if the provided credentials are invalid
 */
fun DidomiInitializeParameters.checkValidity() {
    // Check the API key length
    if (apiKey.trim().length != 36) {
        // Surrounding whitespace is ignored, so only the trimmed length must equal 36.
        throw Exception("Invalid Didomi API key")
    }
}
