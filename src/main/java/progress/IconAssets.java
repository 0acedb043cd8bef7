package progress;

public final class IconAssets {

    public static final IconAssets instance;
    private static final Icon icon;

    public final Icon getIcon() {
        return icon;
    }

    static {
        instance = new IconAssets();
        // Both the first and second names are the same download icon. The third name is the error
        // icon.
        icon = new Icon("ic_download_filled.xml", "ic_download_filled.xml", "ic_error_filled.xml");
    }

    private IconAssets() {

    }

}
