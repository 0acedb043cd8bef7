/*
 * Declares a single callback that receives a class and a parser together.
 */
package app.callback;

public interface ResultCallback {
    void onResult(Class<?> type, Parser parser);
}
