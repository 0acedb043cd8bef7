/*
 * Signals an unconnected account; the sync use cases throw it internally, then catch and rewrap
 * it.
 */
package com.talviren.domain.account.exception

import com.talviren.domain.exception.DomainException

class SynchronizeFavouriteNotConnectedException : DomainException()
