/*
 * Lists the files left in the old download folders and deletes a file by its path. The internal
 * folder always comes first, then one folder for each removable external volume. Folders that are
 * missing give no files, and subfolders are skipped.
 */
package legacy

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The episode files the previous app version downloaded: "download/" under the app's files
 * directory, or under a removable external files directory when it used the SD card.
 */
class LegacyDownloadFileManager(private val context: Context) {

    fun getFiles(): List<File> = folders().flatMap { folder -> folder.listFiles()?.filter(File::isFile).orEmpty() }

    fun deleteFile(filePath: String) {
        File(filePath).delete()
    }

    private fun folders(): List<File> {
        // Entries of getExternalFilesDirs can be null when a volume is unavailable, and a path the
        // platform can't check counts as not removable.
        val removable = context.getExternalFilesDirs(null).filter { it != null && runCatching { Environment.isExternalStorageRemovable(it) }.getOrDefault(false) }
        return (listOf(context.filesDir) + removable).map { File(it, FOLDER) }
    }

    private companion object {
        const val FOLDER = "download"
    }
}
