/*
 * Placeholder tokens that AdUtils.replaceMacros substitutes in ad URLs, each constant holding its
 * literal token text.
 */
package ads.support.util;

public enum MacroKey
{
    
    CLICK("mngperf:click"),
    DEVICEID("mngperf:deviceid"),
    LAT("mngperf:userlat"),
    LAN("mngperf:userlon"),
    ADID("mngperf:adid"),
    LOCAL("mngperf:locale"),
    /**
     * The OS token is a prefix of OSVERSION's, so replaceMacros must substitute OSVERSION first.
     */
    OS("mngperf:os"),
    OSVERSION("mngperf:osVersion"),
    PACKAGE_NAME("mngperf:bundleId"),
    PLACEMENT_ID("mngperf:placementid"),
    GENDER("mngperf:gender"),
    AGE("mngperf:age"),
    CONNEXION("mngperf:connexion"),
    CARRIER("mngperf:carrier"),
    ZIP("mngperf:zip"),
    PUBLISHER_ID("mngperf:publisherid"),
    RANDOM_ID("mngperf:randomid");
    
    private String token;
    
    private MacroKey(String pToken)
    {
        token = pToken;
    }
    
    public String getToken()
    {
        return token;
    }
}
