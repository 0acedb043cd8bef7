package com.talviren.account.domain.model

/**
 * Picks the gate base URL: three fixed environments, or Overridden for any other URL.
 */
sealed class RfAccountEnvironment(open val url: String) {
    object Staging : RfAccountEnvironment("https://gate-staging.service.example/")
    object Preprod : RfAccountEnvironment("https://gate-preprod.service.example/")
    object Prod : RfAccountEnvironment("https://gate.service.example/")
    /**
     * The url is redeclared so that the data class's equals and copy cover it.
     */
    data class Overridden(override val url: String) : RfAccountEnvironment(url)
}
