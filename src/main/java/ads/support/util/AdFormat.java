/*
 * Ad format kinds; toLowerName lowercases with Locale.US so the device locale can't change the
 * result.
 */
package ads.support.util;

import java.util.Locale;

public enum AdFormat
{
    INLINE, INTERSTITIAL;
    
    public String toLowerName()
    {
        return toString().toLowerCase(Locale.US);
    }
}
