// Stand-in for the Didomi SDK's user id store (io.didomi.sdk.user.UserRepository): a random id made
// once and kept in the SharedPreferences it is given.
package io.didomi.sdk.user

import android.content.SharedPreferences
import java.util.UUID

class UserRepository(private val sharedPreferences: SharedPreferences) {

    fun getUserId(): String =
        sharedPreferences.getString(KEY_USER_ID, null)
            ?: UUID.randomUUID().toString().also { sharedPreferences.edit().putString(KEY_USER_ID, it).apply() }

    private companion object {
        const val KEY_USER_ID = "didomi_user_id"
    }
}
