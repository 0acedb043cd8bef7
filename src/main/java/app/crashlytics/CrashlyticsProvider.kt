/*
 * Gives SharedHolder a crashlytics property that returns FirebaseCrashlytics.getInstance() on
 * every read.
 */
package app.crashlytics

import app.holder.SharedHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal val SharedHolder.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
