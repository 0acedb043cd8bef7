/*
 * Fetches a StoryLayoutMapper from Koin lazily, resolving it on the first getService call.
 */
package app.mapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ServiceHolder :KoinComponent{
    private  val serviceLazy: Lazy<StoryLayoutMapper> = inject()

    fun getService(): StoryLayoutMapper=serviceLazy.value
}
