/*
 * Each create call returns a new stateless navigator that holds only the injected context.
 */
package accountnavigation

import android.content.Context
import android.content.Intent
import com.talviren.account.ui.screen.register.RfAccountRegisterActivity
import javax.inject.Inject

/**
 * Builds the create-account screen's navigator. It starts the account SDK's registration screen from
 * the application context, so it needs no activity and can live in a view model.
 */
class CreateAccountNavigatorFactory @Inject constructor(
    private val context: Context,
) {
    fun create(): CreateAccountNavigator = object : CreateAccountNavigator {
        override fun openAccountCreation() {
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that
            // is not an activity; without it the platform throws.
            context.startActivity(
                Intent(context, RfAccountRegisterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }
}
