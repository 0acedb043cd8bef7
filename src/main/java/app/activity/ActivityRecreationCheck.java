/*
 * Reports whether the wrapped Activity is being torn down for a configuration change; with a null
 * activity it reports false.
 */
package app.activity;

import android.app.Activity;

public final class ActivityRecreationCheck {
    private final Activity activity;

    public ActivityRecreationCheck(Activity activity) {
        this.activity = activity;
    }

    public final boolean isChangingConfig() {
        return activity != null && activity.isChangingConfigurations();
    }
}
