/*
 * Resolves the DataStore file for a name by appending ".preferences_pb", so "settings" becomes
 * "settings.preferences_pb".
 */
@file:JvmName("PreferenceFiles")

package datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal fun Context.preferencesFile(name: String): File = dataStoreFile("$name.preferences_pb")
