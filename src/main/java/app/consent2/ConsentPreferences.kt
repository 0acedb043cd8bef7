/*
 * Reads and writes one consent flag in the given SharedPreferences, and the flag reads false until
 * it is set.
 */
package app.consent2

import android.content.SharedPreferences
import androidx.core.content.edit

open class ConsentPreferences(open val sharedPreferences: SharedPreferences) {
    open fun isConsentGiven(): Boolean = sharedPreferences.getBoolean("CRTO_ConsentGiven", false)

    open fun setConsentGiven(consentGiven: Boolean) {
        // Without a commit argument, this edit extension saves through apply, not commit.
        sharedPreferences.edit {
            putBoolean("CRTO_ConsentGiven", consentGiven)
        }
    }

    companion object ConsentPreferencesCompanion {

    }
}
