/*
 * Fetches an image's detail from the local repository, passing only the dialog request's image id
 * and caption.
 */
package app.usecase

import fr.talviren.domain.models.LayoutRequest
import app.repository.LocalLayoutImageDetailRepository

class LayoutImageDetailUseCase(
    private val localLayoutImageDetailRepository: LocalLayoutImageDetailRepository,
) {
    fun getLayoutImageDetail(request: LayoutRequest.Dialog.RequestData.Image) =
        localLayoutImageDetailRepository.getLayoutImageDetail(
            request.imageId,
            request.caption,
        )
}
