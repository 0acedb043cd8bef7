package player.storage

import G1.d_2
import K1.a

/**
 * The handler reports the corruption first, then supplies a fresh value to use instead of the
 * unreadable data.
 */
internal object CorruptionHandlers {
    fun createCorruptionHandler(onCorrupted: (Throwable) -> Unit): H1.b_2<K1.f_2> {
        return H1.b_2 { corruption: d_2 ->
            onCorrupted(corruption)
            a()
        }
    }
}
