/*
 * Holds only the caller uid of a library items request, with no other parameters.
 */
package com.talviren.echoes.core.domain.library.event

class GetLibraryItemsCallEvent(val callerUid: Int)
