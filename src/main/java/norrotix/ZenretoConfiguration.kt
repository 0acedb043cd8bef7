/*
 * Holds the API client settings (logging flag, environment, environment branch and cache
 * directory) as an immutable value with getters, field-by-field equality, a matching hash and a
 * readable string form.
 */
package norrotix

import zenreto.ApiEnvironment

class ZenretoConfiguration(
    private val enableLog: Boolean,
    private val environment: ApiEnvironment,
    private val environmentBranch: String,
    private val cacheDirectory: String,
) {
    fun getCacheDirectory() = cacheDirectory
    fun getEnableLog() = enableLog
    fun getEnvironment() = environment
    fun getEnvironmentBranch() = environmentBranch

    /**
     * Two configurations are equal only when all four fields match, so changing any setting yields
     * a different value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZenretoConfiguration) return false

        if (this.enableLog != other.enableLog) return false
        if (this.environment != other.environment) return false
        if (this.environmentBranch != other.environmentBranch) return false
        if (this.cacheDirectory != other.cacheDirectory) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order as equals with multiplier 31, so equal configurations
        // always hash equally.
        var result = enableLog.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + environmentBranch.hashCode()
        result = 31 * result + cacheDirectory.hashCode()
        return result
    }

    override fun toString(): String {
        // The text includes the cache directory path and branch verbatim.
        return "ZenretoConfiguration(" +
                "enableLog=$enableLog, " +
                "environment=$environment, " +
                "environmentBranch=$environmentBranch, " +
                "cacheDirectory=$cacheDirectory" +
                ")"
    }
}
