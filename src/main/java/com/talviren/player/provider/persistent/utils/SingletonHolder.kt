/*
 * Creates one instance lazily on the first getInstance call, using double-checked locking on a
 * volatile field; any later argument is ignored.
 */
package com.talviren.player.provider.persistent.utils

open class SingletonHolder<T : Any, A>(creator: (A?) -> T) {
    private var creator: ((A?) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A?): T {
        return instance ?: synchronized(this) {
            // Re-check under the lock: another thread may have created it meanwhile
            instance ?: run {
                val creator = creator
                checkNotNull(creator)
                creator(arg).also {
                    instance = it
                    // Drop the creator once it has run, since the stored instance means it is
                    // never needed again.
                    this.creator = null
                }
            }
        }
    }
}
