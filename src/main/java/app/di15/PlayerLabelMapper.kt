/*
 * Maps player text keys and action types to fixed French labels, one literal per constant. Each
 * method is a when expression with no else branch, so adding a constant to PlayerText,
 * PlayerTextWithParams or ActionType stops compilation here until it gets a label.
 * describeDrawable reuses describeText for three actions, so those labels stay identical to their
 * PlayerText counterparts. The class holds no state, so any instance gives the same results.
 */
package app.di15

class PlayerLabelMapper
{
    fun describeText(text: PlayerText): String
    {
        // Pure lookup: no formatting, pluralisation or locale selection happens here, and the
        // strings are hard-coded French.
        return when (text) {
            PlayerText.Live -> "Direct"
            PlayerText.Playlist -> "Playlist"
            PlayerText.Ad -> "Annonce"
            PlayerText.BackToLive -> "Retour au direct"
            PlayerText.SkipAd -> "Passer l'annonce"
            PlayerText.Close -> "Fermer"
            PlayerText.ComingFrom -> "Provenant de"
            PlayerText.Paused -> "En pause"
            PlayerText.Playing -> "En cours"
            PlayerText.NextEpisodes -> "Prochains épisodes"
            PlayerText.NoEpisodes -> "Aucun épisode à lire ensuite"
            PlayerText.Queue -> "File d'attente"
            PlayerText.QueueSubtitle -> "Ajouté manuellement"
            PlayerText.PlaybackSpeed -> "Vitesse de lecture"
            PlayerText.LiveNotTimeshiftableWindowDescription -> "Direct - différé impossible"
            PlayerText.StandByEndOfProgram -> "Fin de l'épisode"
            PlayerText.StandByNothingScheduled -> "rien de programmé"
            PlayerText.StandByScheduledByEndOfCurrentProgram -> "programmé pour la fin de l'épisode"
            PlayerText.StandByStop -> "Arrêter la mise en veille"
            PlayerText.StandbyTitle -> "Mise en veille"
        }
    }

    // Every branch reads params[0] only, so callers must pass at least one value or an
    // ArrayIndexOutOfBoundsException is thrown; extra values are ignored.
    fun describeTextWithParams(text: PlayerTextWithParams, vararg params: String): String

    {
        // Each template inserts params[0] verbatim, with no number or duration formatting, so
        // callers pass ready-made text; for example PlaybackSpeedOption with "1.5" yields "fois
        // 1.5".
        return when (text)  {
            PlayerTextWithParams.LiveTimeshiftableWindowDescription -> "Direct - différé possible jusqu'à ${params[0]}"
            PlayerTextWithParams.AodWindowDescription -> "Contrôle de position de lecture - durée ${params[0]}"
            PlayerTextWithParams.SelectPlaybackSpeed -> "Sélectionner une vitesse de lecture - actuellement ${params[0]}"
            PlayerTextWithParams.SelectStandby -> "Sélectionner une  mise en veille - actuellement ${params[0]}"
            PlayerTextWithParams.PlaybackSpeedOption -> "fois ${params[0]}"
            // Here the value comes first: passing "10" gives "10 minutes restantes"; the word
            // minutes is fixed, so "1" still reads as plural.
            PlayerTextWithParams.StandByRemainingMinutes -> "${params[0]} minutes restantes"
            PlayerTextWithParams.StandByScheduledCountDownInMinutes -> "programmée dans ${params[0]}"
        }
    }

    // Covers every ActionType; the speed variants carry their rate inside a fixed string rather
    // than going through describeTextWithParams.
    fun describeDrawable( drawable: ActionType): String
    {
        return when (drawable) {
            ActionType.Play -> "Lecture"
            ActionType.Pause -> "Pause"
            ActionType.Stop -> "Stop"
            ActionType.Next -> "Suivant"
            ActionType.Previous -> "Précédent"
            ActionType.StepForward -> "Avancer de 30 secondes"
            ActionType.StepBackward -> "Reculer de 15 secondes"
            ActionType.ThreeDots -> "Actions Supplémentaires"
            ActionType.Bookmark -> "Ajouter dans la liste à écouter plus tard"
            ActionType.BookmarkFilled -> "Retirer de la liste à écouter plus tard"
            ActionType.Broadcast -> "Diffuser"
            ActionType.Download -> "Télécharger"
            ActionType.Share -> "Partager"
            ActionType.SleepMode -> "Mise en veille"
            ActionType.NormalSpeed -> "Vitesse normale"
            ActionType.Playlist -> "Accéder à la Liste de lecture"
            // Each speed constant names its own rate as the current one, for example SlowSpeed
            // reads as currently 0.8.
            ActionType.VerySlowSpeed -> "Sélection de vitesse - actuellement 0.5"
            ActionType.SlowSpeed -> "Sélection de vitesse - actuellement 0.8"
            ActionType.FastSpeed -> "Sélection de vitesse - actuellement 1.2"
            ActionType.Favorite -> "Ajouter aux titres favoris"
            ActionType.FavoriteFilled -> "Retirer des titres favoris"
            ActionType.VeryFastSpeed -> "Sélection de vitesse - actuellement 1.5"
            ActionType.SuperFastSpeed -> "Sélection de vitesse - actuellement 1.8"
            ActionType.UltraFastSpeed -> "Sélection de vitesse - actuellement 2.0"
            // Delegates so the close action shares the exact label of PlayerText.Close.
            ActionType.Close -> describeText(PlayerText.Close)
            ActionType.DragBars -> "DragBars"
            ActionType.CastConnected -> "Cast connecté"
            ActionType.CastConnecting -> "Cast en cours de connexion"
            ActionType.CastNotConnected -> "Cast non connecté"
            // PlaylistPaused and PlaylistPlaying reuse the Paused and Playing texts in the same
            // way.
            ActionType.PlaylistPaused -> describeText(PlayerText.Paused)
            ActionType.PlaylistPlaying -> describeText(PlayerText.Playing)
            ActionType.AddToQueue -> "AddToQueue"
            ActionType.RemoveFromQueue -> "RemoveFromQueue"
            ActionType.Podcast -> "OpenPodcast"
            ActionType.Document -> "OpenDocument"
            ActionType.Error -> "Error"

        }
    }

}
