package datastore

import kotlinx.coroutines.CoroutineScope
import android.content.Context

/**
 * The delegate for the preference data store.
 */
internal class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: H1.b_2?,
    private val produceMigrations: (Context) -> List<*>,
    private val scope: CoroutineScope,
) : Rg.c_2<Context, G1.i_2> {
    @Volatile
    private var cachedStore: G1.i_2? = null
    private val lock = Any()

    /**
     * Double-checked locking: the volatile read skips the lock once a store exists, and the
     * recheck under the lock builds only one store per delegate.
     */
    override fun a(thisRef: Context, property: Vg.n_2): G1.i_2 =
        cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // Only the application context is captured, never thisRef itself.
                val applicationContext = thisRef.applicationContext
                cachedStore = K1.e_2.a.b(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    { applicationContext.preferencesFile(name) },
                )
            }
            cachedStore!!
        }
}
