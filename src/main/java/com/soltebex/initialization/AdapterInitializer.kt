package com.soltebex.initialization

import android.content.Context
import com.soltebex.config.AdapterInitConfig
import com.zalnelia.bluestack.initialization.AdapterStatus

/**
 * Each mediation partner provides one initializer, called with the config sent by the ad server.
 */
interface AdapterInitializer {
    /**
     * Initializes the adapter provided by a mediation partner.
     * @param context         Application or Activity context
     * @param adapterInitConfig An instance of adapter initialization parameters sent from the ad server
     */
    fun initialize(context: Context, adapterInitConfig: AdapterInitConfig): AdapterStatus
}
