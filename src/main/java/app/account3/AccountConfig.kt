/*
 * Immutable bundle of the brand, API endpoint and logger that the account module is assembled
 * from.
 */
package app.account3

import account2.ApiEndpoint
import account2.Brand
import account3.AccountLogger

data class AccountConfig(
    val brand: Brand,
    val environment: ApiEndpoint,
    val logger: AccountLogger,
) {
    override fun toString(): String =
        "RfAccountConfiguration(brand=$brand, environment=$environment, logger=$logger)"
}
