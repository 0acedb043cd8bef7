package com.talviren.account.domain.error

/**
 * Sealed, so a when over Network, Server and FeatureFailure can be exhaustive.
 */
sealed class Failure {

    /**
     * No network
     */
    object Network : Failure()

    /**
     * Server issue
     */
    object Server : Failure()

    /** Extend this class for feature specific failures. */
    abstract class FeatureFailure : Failure()
}
