// Stand-in for the Didomi SDK's consent sync (io.didomi.sdk.user.sync.SyncRepository): syncing goes to
// the Didomi servers, which can't be had; the in-tree SyncModule only builds it when sync is on.
package io.didomi.sdk.user.sync

import io.didomi.sdk.ConsentRepository
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.remote.HttpRequestHelper

class SyncRepository(
    private val httpRequestHelper: HttpRequestHelper,
    private val consentRepository: ConsentRepository,
    private val eventsRepository: EventsRepository
)
