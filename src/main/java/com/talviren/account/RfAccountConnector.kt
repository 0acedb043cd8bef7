/*
 * Builds the account wiring that the manager facade draws on, once per process when the companion
 * is used. The constructor asks the configuration provider for a configuration, gets the system
 * AccountManager, creates the callback manager over it, and hands all of these to AccountModule,
 * which becomes the component. The companion keeps one shared instance: the first getInstance call
 * decides which configuration provider is used, and later calls return that instance unchanged.
 */
package com.talviren.account

import android.accounts.AccountManager
import android.content.Context

import com.talviren.account.domain.callback.RfAccountCallbackManager
import com.talviren.account.util.ConfigurationProvider
import com.talviren.account.util.ManifestConfigurationProvider

class RfAccountConnector(
    context: Context,
    configurationProvider: ConfigurationProvider
) {
    val component: RfAccountComponent
    val callbackManager: RfAccountCallbackManager
    val configuration: RfAccountConfiguration

    constructor(context: Context) : this(context, ManifestConfigurationProvider(context))

    /**
     * The configuration must be read before AccountModule is built, because the module takes it as
     * an argument.
     */
    init {
        // AccountManager and the callback manager get the application context rather than the
        // caller's context, since they live as long as the connector.
        val accountManager = AccountManager.get(context.applicationContext)
        configuration = configurationProvider.obtain()
        val contextApplicationContext = context.applicationContext
        callbackManager =
            RfAccountCallbackManager.newInstance(contextApplicationContext, accountManager)
        component = AccountModule(
            applicationContext = contextApplicationContext,
            configuration = configuration,
            callbackManager = callbackManager,
            accountManager = accountManager
        )
    }

    companion object SingletonHolder {
        @Volatile
        private var instance: RfAccountConnector? = null

        fun getInstance(context: Context): RfAccountConnector =
            instance ?: synchronized(this) {
                instance
                    ?: RfAccountConnector(context).also { instance = it }
            }

        /**
         * If an instance already exists, the given provider is never consulted and the existing
         * configuration stays in effect.
         */
        fun getInstance(
            context: Context,
            configurationProvider: ConfigurationProvider
        ): RfAccountConnector =
            instance ?: synchronized(this) {
                instance
                    ?: RfAccountConnector(
                        context,
                        configurationProvider
                    ).also { instance = it }
            }
    }
}
