/*
 * Load progress states: idle, loading, failed or succeeded.
 */
package loading;

public enum LoadState {

    IDLE, LOADING, ERROR, SUCCEED
}
