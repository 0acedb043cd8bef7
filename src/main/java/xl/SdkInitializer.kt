/*
 * init does nothing and returns Unit, so it can be called at any point in the startup order.
 */
package xl

/**
 * Called first in the older app's Application.onCreate, before the injected fields are filled.
 * Nothing in the tree shows an SDK that has to be set up that early: the SDKs start from
 * AppInitializer's initializers.
 */
object SdkInitializer {
    fun init() = Unit
}
