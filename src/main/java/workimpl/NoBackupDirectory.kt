/*
 * Exposes the Context directory whose files Android excludes from automatic backup.
 */
package workimpl

import android.content.Context
import java.io.File

object NoBackupDirectory {
    fun directory(context: Context): File {
        return context.noBackupFilesDir
    }
}
