/*
 * A two-valued switch; each mode carries no data of its own.
 */
package ads.support.util;

// How a click URL is opened: the system browser or the SDK's in-app web view.
public enum OpenMode
{
    BROWSER, INAPP
}
