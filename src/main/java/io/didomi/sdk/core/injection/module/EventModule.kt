/*
 * Puts an EventsRepository created outside the graph into it, so injected code shares that exact
 * instance.
 */
package io.didomi.sdk.core.injection.module

import dagger.Module
import dagger.Provides
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.testing.OpenForTesting
import javax.inject.Singleton

@OpenForTesting
@Module
class EventModule(private val eventsRepository: EventsRepository) {
    @Provides
    @Singleton
    fun provideEventsRepository(): EventsRepository = eventsRepository
}
