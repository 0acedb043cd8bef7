/*
 * Builds one analytics event for the diffusion screen and dispatches it through AnalyticManager.
 * exec branches on the sealed DiffusionAnalytic type and looks up the station in StationRepository
 * before building anything. A screen view combines an AT Internet view with an Amplitude block,
 * while every click kind is handed whole to DiffusionClickAnalyticBlock. Each subclass carries a
 * fixed type string that tells the events apart.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.atinternet.dsl.atinternet
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.atinternet.dsl.addViewScreenCustomObjects
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.tablet.repository.TabletRepository

/**
 * Track the diffusion events.
 */
class TrackDiffusionScreenUseCase @Inject constructor(
    private val analyticManager: AnalyticManager,
    private val stationRepository: StationRepository,
    private val tabletRepository: TabletRepository
) {

    fun exec(diffusionAnalytic: DiffusionAnalytic) {
        // The when is used as an expression over a sealed hierarchy, so adding a new
        // DiffusionAnalytic subclass fails to compile until it gets a branch here.
        val event = when (diffusionAnalytic) {
            is DiffusionAnalytic.ViewScreen -> {
                // The return leaves exec itself, so an unknown station id means no event is built
                // or dispatched.
                val station = stationRepository.getById(diffusionAnalytic.stationId) ?: return
                analytic {
                    atinternet {
                        // The tablet flag is read from TabletRepository on every call.
                        addViewScreenCustomObjects(isTablet = tabletRepository.isTablet())
                        sendView {
                            // AT Internet view: the name is the diffusion title, the first chapter
                            // is the page, the second the station brand and the third the show title.
                            this.level2 = 1
                            this.name = diffusionAnalytic.title
                            this.chapter1 = "page_diffusion"
                            this.chapter2 = station.brand.title
                            this.chapter3 = diffusionAnalytic.showTitle
                        }
                    }
                    // The Amplitude block receives the same resolved station as the AT Internet
                    // view, so the two trackers describe the same station.
                    amplitude(DiffusionViewScreenAmplitudeBlock(diffusionAnalytic, station))
                }
            }

            is DiffusionAnalytic.DiffusionClick -> {
                // The diffusion names its station by its RefStation; as for a view, nothing is
                // sent when that station is unknown.
                val station = stationRepository.getById(
                    diffusionAnalytic.diffusionDto.refStation.cruiserStation.id
                ) ?: return
                // All seven click kinds share this block, which receives the click object with its
                // type string and the resolved station.
                analytic(DiffusionClickAnalyticBlock(diffusionAnalytic, station))
            }
        }
        // This line runs only when a station was found, and sends exactly one event per call.
        analyticManager.dispatch(event)
    }

    /**
     * Different type of analytic for the diffusion screen.
     */
    sealed class DiffusionAnalytic(open val type: String) {

        /**
         * exec reads only stationId, title and showTitle directly. The whole object, including
         * serieTitle, startTime and showKind, goes to the Amplitude block.
         */
        data class ViewScreen(
            val stationId: String,
            val title: String,
            val showTitle: String,
            val serieTitle: String?,
            val startTime: Long,
            val showKind: String?
        ) : DiffusionAnalytic(type = "v:ecran_fiche_diffusion")

        /**
         * The type and diffusionDto parameters are open so that each data subclass can declare
         * diffusionDto as its own property and supply a fixed type literal.
         */
        sealed class DiffusionClick(
            open override val type: String,
            open val diffusionDto: DiffusionDto
        ) : DiffusionAnalytic(type = type) {
            /**
             * AddBookmark and RemoveBookmark differ only in their type string, and so do Download
             * and Delete.
             */
            data class AddBookmark(override val diffusionDto: DiffusionDto) :
                DiffusionClick(type = "a:bookmark_ajout", diffusionDto = diffusionDto)

            data class RemoveBookmark(override val diffusionDto: DiffusionDto) :
                DiffusionClick(type = "a:bookmark_retrait", diffusionDto = diffusionDto)

            data class PlayPause(override val diffusionDto: DiffusionDto) :
                DiffusionClick(type = "a:diffusion_clic", diffusionDto = diffusionDto)

            data class Download(override val diffusionDto: DiffusionDto) :
                DiffusionClick(type = "a:telechargement_ajout", diffusionDto = diffusionDto)

            data class Delete(override val diffusionDto: DiffusionDto) :
                DiffusionClick(type = "a:telechargement_retrait", diffusionDto = diffusionDto)

            data class AddAodInManualPlaylist(override val diffusionDto: DiffusionDto) :
                DiffusionClick(type = "a:playlist_ajout", diffusionDto = diffusionDto)

            data class Share(override val diffusionDto: DiffusionDto) :
                DiffusionClick(type = "a:partage", diffusionDto = diffusionDto)
        }
    }

    companion object
}
