package app.state;

/**
 * A singleton built with a null argument to the parent constructor; use INSTANCE, because the
 * constructor is private.
 */
public final class OfflineState extends CredentialsFormError {
    public static final OfflineState INSTANCE = new OfflineState();
    private OfflineState() {
        super(null);
    }
}
