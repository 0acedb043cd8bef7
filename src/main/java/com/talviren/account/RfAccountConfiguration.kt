/*
 * Holds the brand, target environment and logger that the connector gets from a configuration
 * provider; the environment defaults to production.
 */
package com.talviren.account

import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.RfAccountEnvironment
import com.talviren.account.util.Logger

data class RfAccountConfiguration(
    val brand: RfAccountBrand,
    val environment: RfAccountEnvironment = RfAccountEnvironment.Prod,
    val logger: Logger = Logger(7)
)
