package app.prefs

import okio.Path
import okio.Path.Companion.toPath

/**
 * Joins rootPath and dirName with okio's path division; nothing on disk is touched here.
 */
internal object StorageDirectories {
    // The directory is created by DataStore itself when it first writes the file.
    fun directoryPath(rootPath: String, dirName: String): Path = rootPath.toPath() / dirName
}
