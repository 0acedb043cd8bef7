package app.state;

/**
 * A singleton built with a null argument to the parent constructor; use INSTANCE, because the
 * constructor is private.
 */
public final class OnlineState extends CredentialsFormError {
    public static final OnlineState INSTANCE = new OnlineState();
    private OnlineState() {
        super(null);
    }
}
