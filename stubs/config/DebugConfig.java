// Stand-in for the ad SDK's build-time debug switch and event endpoint (not in the tree): SDK
// logging stays off unless switched on; the event server is not rebuilt, so its address is a
// setting that points at this machine.
package config;

public class DebugConfig {
    public static boolean enabled = false;

    public static class Endpoints {
        public static String baseUrl = "https://localhost:8443/events/";

        public static String resolve(String appId) {
            return baseUrl + appId;
        }
    }
}
