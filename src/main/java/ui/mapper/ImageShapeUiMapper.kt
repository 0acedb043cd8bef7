/*
 * Converts domain shapes from the image package into the UI ImageShape model, and icon ids into
 * resource images. toImageModel hands the picture itself to CardImageUiMapper, then wraps it
 * according to the shape subtype, with private helpers translating the radius and progress timing;
 * mapIcon never uses the card image mapper.
 */
package ui.mapper

import app.builder.Progress
import app.ui.model.ImageShape
import app.ui.model.ImageUiModel

/**
 * Unqualified ImageShape always means app.ui.model.ImageShape; the domain type is spelled out as
 * image.ImageShape, so keep that qualification when editing.
 */
class ImageShapeUiMapper(private val imageUiMapper: CardImageUiMapper) {
	private fun buildIcon(path: String): ImageUiModel.Resource {
		return ImageUiModel.Resource(toResourceFile(path), null)
	}

	/**
	 * Carries the timing start and duration so a round image can show progress.
	 */
	private fun toCropParams(progress: Progress.Live): ImageShape.RoundWithProgress.Progress {
		return ImageShape.RoundWithProgress.Progress(
			startDate = progress.startDate,
			duration = progress.duration,
		)
	}

	/**
	 * Maps domain radius to UI radius one to one, except that PARENT becomes DYNAMIC.
	 */
	private fun toImageScale(radius: image.ImageShape.Rectangle.Radius): ImageShape.Rectangle.Radius {
		// This when has no else branch, so adding a domain radius constant stops compilation until
		// it is mapped here.
		return when (radius) {
			image.ImageShape.Rectangle.Radius.FULL -> ImageShape.Rectangle.Radius.FULL
			// PARENT has no UI counterpart of the same name; DYNAMIC stands in for it.
			image.ImageShape.Rectangle.Radius.PARENT -> ImageShape.Rectangle.Radius.DYNAMIC
			image.ImageShape.Rectangle.Radius.NONE -> ImageShape.Rectangle.Radius.NONE
		}
	}

	/**
	 * The image is mapped once up front and reused by every branch; only the wrapping shape
	 * differs per subtype.
	 */
	fun toImageModel(cardImage: image.ImageShape): ImageShape {
		val image = imageUiMapper.mapCardImage(cardImage)
		// Also has no else branch, so a new domain shape subtype needs a case here before the code
		// compiles; Local is the one case that maps to a differently named UI shape, Free.
		return when (cardImage) {
			is image.ImageShape.Local -> ImageShape.Free(image)
			is image.ImageShape.Rectangle -> ImageShape.Rectangle(
				imageUiModel = image,
				radius = toImageScale(cardImage.radius),
			)
			is image.ImageShape.Round -> ImageShape.Round(image)
			is image.ImageShape.RoundWithProgress -> ImageShape.RoundWithProgress(
				imageUiModel = image,
				progress = toCropParams(cardImage.progress),
			)
		}
	}

	/**
	 * Wraps the id as a resource file with no second argument.
	 */
	fun mapIcon(iconId: String): ImageUiModel.Resource {
		return buildIcon(iconId)
	}
}
