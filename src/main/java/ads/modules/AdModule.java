/*
 * Abstract base for ad modules whose debug flag the registry can switch.
 */
package ads.modules;

public abstract class AdModule {
    abstract void setDebug(boolean debug);
}
