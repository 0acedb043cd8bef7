package alarm.uimapper;

import Ug.n_2;

public abstract class FadeAlpha {
    public static final float alphaForLevel(int level) {
        return computeAlpha(level);
    }

    private static final float computeAlpha(int level) {
        return n_2.d(1.0f - n_2.n((float) level / 4, 0.0f, 1.0f), 0.0f);
    }
}
