package app.library

import app.builder.DslFactory
import app.repository.LocalLayoutImageDetailRepository
import app.layout5.LayoutBuilder
import kotlinx.coroutines.flow.flowOf

/** Emits a single successful layout made of one image and its caption. */
class ImageCaptionFactory(
    private val modelsFactory: DslFactory,
) : LocalLayoutImageDetailRepository {

    /**
     * The flow emits exactly one success value and completes; it never emits a failure.
     */
    override fun getLayoutImageDetail(
        idImage: String,
        caption: String,
    ) = flowOf(
        Result.success(
            modelsFactory.layout { emptyLayout(this) }.buildImage(idImage, caption)
        )
    )

    /**
     * The layout builder is given no settings; only buildImage supplies content.
     */
    private fun emptyLayout(it: LayoutBuilder) = Unit
}
