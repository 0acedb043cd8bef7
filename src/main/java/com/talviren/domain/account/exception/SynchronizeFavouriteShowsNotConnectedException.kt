/*
 * Domain exception with no message or cause, thrown for this sync case.
 */
package com.talviren.domain.account.exception

import com.talviren.domain.exception.DomainException

class SynchronizeFavouriteShowsNotConnectedException : DomainException()
