// Stand-in for the Didomi SDK's initialisation parameters (io.didomi.sdk.DidomiInitializeParameters):
// only the API key the in-tree callers pass and check.
package io.didomi.sdk

data class DidomiInitializeParameters(val apiKey: String)
