// Stand-in for the ad SDK's VAST loader failure (not in the tree): a document could not be fetched.
package vastloader;

public class LoaderException extends Exception {
    public LoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
