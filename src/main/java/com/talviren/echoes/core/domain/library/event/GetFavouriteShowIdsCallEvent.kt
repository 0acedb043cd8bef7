/*
 * Holds only the caller uid of whoever asks for favourite show ids.
 */
package com.talviren.echoes.core.domain.library.event

class GetFavouriteShowIdsCallEvent(val callerUid: Int)
