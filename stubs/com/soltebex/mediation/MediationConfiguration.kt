// Stand-in for the ad SDK's mediation request configuration (not in the tree): the ad server's
// parameters and the targeting extras handed to a mediated adapter.
package com.soltebex.mediation

import android.os.Bundle

open class MediationConfiguration(
    val serverParameters: Bundle,
    val mediationExtras: Bundle
)
