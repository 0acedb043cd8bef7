// Stand-in for the Didomi SDK's callback type (io.didomi.sdk.functionalinterfaces.DidomiCallable).
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    fun call()
}
