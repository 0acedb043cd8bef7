/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call, so
 * threads never share a generator.
 */
package util.random

/**
 * Thread local implementation of [PlatformRandom].
 */
class ThreadLocalRandomProvider : PlatformRandom() {
    private class ThreadLocalRandomHolder : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    private val threadLocalRandom = ThreadLocalRandomHolder()

    override fun getRandom(): java.util.Random = threadLocalRandom.get()
}
