/*
 * Wraps a nullable value and exposes it as a NetworkRequest. Equality and hash code follow the
 * wrapped value, so wrappers around equal objects are equal.
 */
package network.compat

import android.net.NetworkRequest
import androidx.work.Logger

/**
 * Compat class for NetworkRequest.
 */
class NetworkRequestCompat @JvmOverloads constructor(private val wrapped: Any? = null) {

    /**
     * A null value gives null, while a non-NetworkRequest value throws ClassCastException.
     */
    val networkRequest: NetworkRequest?
        get() = wrapped as NetworkRequest?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestCompat) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int = wrapped.hashCode()

    override fun toString(): String = "NetworkRequestCompat(wrapped=$wrapped)"

    companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
