// Stand-in for part of the Sign in with Apple SDK (not served): the cache of asset typefaces its
// text views share, keyed by asset path.
package unnamed;

import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();

    public final ConcurrentHashMap<String, Typeface> typefaces = new ConcurrentHashMap<>();
}
