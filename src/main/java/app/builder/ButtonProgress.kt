/*
 * Loading, the only state, is an Active, so checks on Active match it.
 */
package app.builder

/**
 * Progress shown inside a button; every state is an Active one.
 */
sealed interface ButtonProgress {
    sealed interface Active : ButtonProgress

    data object Loading : Active
}
