// Stand-in for part of the ad SDK (not in the tree): loads the typeface a native ad's
// texts use, by family name, from the fonts the system has.
package ads.support.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {

    private static final FontLoader INSTANCE = new FontLoader();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontLoader getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface getTypeface(Context context, String family) {
        Typeface typeface = typefaces.get(family);
        if (typeface == null) {
            typeface = Typeface.create(family, Typeface.NORMAL);
            typefaces.put(family, typeface);
        }
        return typeface;
    }
}
