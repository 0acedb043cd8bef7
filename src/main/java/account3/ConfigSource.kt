/*
 * Returns an AccountConfig; implementations decide when and how it is loaded.
 */
package account3

import app.account3.AccountConfig

/**
 * Where the account library reads its configuration from.
 */
interface ConfigSource {
    fun loadConfig(): AccountConfig
}
