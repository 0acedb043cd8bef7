// Stand-in for the Didomi SDK's event dispatcher (io.didomi.sdk.events.EventsRepository): the in-tree
// code only hands it through the graph (EventModule, SyncModule); the stand-in Didomi keeps its own
// listeners.
package io.didomi.sdk.events

class EventsRepository
