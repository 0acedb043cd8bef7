/*
 * Domain exception for info data timeline errors, carrying only a message.
 */
package com.talviren.domain.infodata.exception

import com.talviren.domain.exception.DomainException

class InfoDataTimelineDomainException(message: String) : DomainException(message)
