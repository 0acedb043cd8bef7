// Stand-in for the ad SDK's service locator (not in the tree): holds the dispatcher configuration
// the factory fetched at initialisation.
package com.zalnelia.bluestack

import com.zalnelia.bluestack.internal.config.DispatcherConfig

object DependencyProvider {
    @JvmStatic
    var dispatcherConfig: DispatcherConfig = DispatcherConfig()
}
