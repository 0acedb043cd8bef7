package app.startup2

import android.app.Activity
import android.content.Context
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

object ActivityModule {
    // Registers the current activity so it can be injected as Context or Activity
    fun loadActivityModule(activity: Activity) =
        GlobalContext.loadKoinModules(
            module {
                // The same instance resolves for both Context and Activity under this qualifier;
                // loading it again for a new activity registers the newer one.
                single(named("ACTIVITY_CONTEXT_QUALIFIER")) { activity } binds arrayOf(Context::class, Activity::class)
            },
        )
}
