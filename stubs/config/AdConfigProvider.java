// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the configuration service.
package config;

public class AdConfigProvider {
}
