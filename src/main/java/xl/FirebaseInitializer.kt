/*
 * Initialises the default FirebaseApp from the application's resources and returns nothing.
 */
package xl

import android.app.Application
import com.google.firebase.FirebaseApp
import javax.inject.Inject

/** Starts Firebase for the older app. */
class FirebaseInitializer @Inject constructor() {
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
