/*
 * A singleton function over a RefStation that ignores its argument and does nothing when invoked.
 */
package com.talviren.echoes.core.domain.player

import com.talviren.echoes.core.data.echoes.station.enums.RefStation

internal object PlayerDomainAutoRefreshInfoDataHandlerCallbackClosure : (RefStation) -> Unit {

    override fun invoke(it: RefStation) {
        // No-op
    }
}
