/*
 * Builds one AccountModule from an application context and exposes it as repository. It loads
 * AccountConfig from a ConfigSource and creates the AccountSession with the system AccountManager.
 * getOrCreate keeps a single shared instance.
 */
package app.account3

import account.AccountSession
import account3.ConfigSource
import account3.ManifestConfigReader
import android.accounts.AccountManager
import android.content.Context

class AccountProvider {
    val repository: AccountApi
    private val configuration: AccountConfig
    private val callbackManager: AccountSession

    /**
     * Defaults to reading configuration with ManifestConfigReader.
     */
    constructor(context: Context) : this(context, ManifestConfigReader(context))

    constructor(context: Context, configurationProvider: ConfigSource) {
        // AccountManager 구성
        val accountManager = AccountManager.get(context.applicationContext)

        // 설정 가져오기
        configuration = configurationProvider.loadConfig()

        // AccountSession 초기화
        callbackManager = AccountSession.Factory.create(context.applicationContext, accountManager)

        // Account 라이브러리 초기화
        repository = AccountModule(
            context.applicationContext,
            configuration,
            callbackManager,
            accountManager
        )
    }

    companion object {
        @Volatile
        private var instance: AccountProvider? = null

        fun getOrCreate(context: Context): AccountProvider {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the recheck inside the lock stops two threads from both constructing it; context
            // arguments on later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: AccountProvider(context).also { instance = it }
            }
        }
    }
}
