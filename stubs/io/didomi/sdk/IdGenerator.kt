// Stand-in for the Didomi SDK's id / time source of API events (io.didomi.sdk.IdGenerator).
package io.didomi.sdk

object IdGenerator {
    fun currentTimestamp(): Long = System.currentTimeMillis()
}
