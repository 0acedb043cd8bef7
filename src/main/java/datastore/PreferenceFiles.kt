@file:JvmName("PreferenceFiles")

package datastore

import android.content.Context
import java.io.File

/**
 * The file name is always the given name plus ".preferences_pb".
 */
internal fun Context.preferencesFile(name: String): File = F1.a_2
    .a(this, "$name.preferences_pb")
