package progress;

import app.di15.ActionType;
import app.progressicon.StateProgressIcon;

public final class IconAssets {

    public static final IconAssets instance;
    private static final StateProgressIcon icon;

    public final StateProgressIcon getIcon() {
        return icon;
    }

    static {
        instance = new IconAssets();
        // The initial and complete icons are the same download icon; the third is the error
        // icon.
        icon = new StateProgressIcon(ActionType.Download, ActionType.Download, ActionType.Error);
    }

    private IconAssets() {

    }

}
