package app.alarm

import android.content.Context
import app.radio.Titled

/** Retourne le chemin du dossier de fichiers de l'application. */
internal class AppFilesDirProvider(private val context: Context) : Titled {
    /**
     * Computed on each read from the app-private files directory.
     */
    override fun getTitle(): String = context.filesDir.absolutePath
}
