/*
 * Tells whether an AppState's previous state equals the state itself.
 */
package app.navigation

import com.talviren.presentation.navigation.internal.content.AppState

fun AppState.isPreviousSelf(): Boolean {
    return this.previous == this
}
