// Stand-in for the Didomi SDK's "not initialised yet" error (io.didomi.sdk.exceptions.DidomiNotReadyException).
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi SDK is not ready")
