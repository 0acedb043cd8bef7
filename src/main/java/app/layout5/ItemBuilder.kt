/*
 * Collects fields for a DownloadMetadata and builds it with a caller-supplied id. The with*
 * setters store values and return the builder for chaining. setStatus, setDuration and setMargin
 * take a raw value plus a transform, and they store the result only when the value is non-null and
 * the transform succeeds; otherwise the earlier value stays. Fields never set keep their defaults:
 * empty strings, Angle.DISTANT_PAST, Duration.ZERO and Rgb(0, 0, 0, 0).
 */
package app.layout5

import colors.Color as Color2
import kotlinx.datetime.Instant as Angle
import app.update.DownloadMetadata
import kotlin.time.Duration

class ItemBuilder {
    private var imageId: String = ""
    private var title: String = ""
    private var brand: String = ""
    private var subtitle: String = ""
    private var status: Angle = Angle.DISTANT_PAST
    private var duration: Duration = Duration.ZERO
    private var durationAccessibility = ""
    private var logoId: String = ""
    private var margin: Color2 = Color2.Rgb(0, 0, 0, 0)

    fun withImageId(imageId: String) = this.apply { this.imageId = imageId }
    fun withTitle(title: String) = this.apply { this.title = title }
    fun withBrand(brand: String) = this.apply { this.brand = brand }
    fun withSubtitle(subtitle: String) = this.apply { this.subtitle = subtitle }
    fun withDurationAccessibility(durationAccessibility: String) =
        this.apply { this.durationAccessibility = durationAccessibility }

    fun withLogoId(logoId: String) = this.apply { this.logoId = logoId }
    fun <T> setStatus(value: T?, transform: (T) -> Angle) {
        // requireNotNull turns a null value into an exception, so runCatching handles a null input
        // and a throwing transform the same way: both leave status unchanged.
        runCatching {
            requireNotNull(value?.let { transform(it) })
        }.also { result: Result<Angle> ->
            result.getOrNull()?.let { angle -> status = angle }
        }
    }

    fun <T> setDuration(value: T?, transform: (T) -> Duration) {
        runCatching {
            requireNotNull(value?.let { transform(it) })
        }.also { result: Result<Duration> ->
            result.getOrNull()?.let { duration = it }
        }
    }

    fun <T> setMargin(value: T?, transform: (T) -> Color2) {
        runCatching {
            requireNotNull(value?.let { transform(it) })
        }.also { result: Result<Color2> ->
            result.getOrNull()?.let { margin = it }
        }
    }

    /**
     * The margin field is written to logoDominantColor, and status is written to date.
     */
    fun build(id: String): DownloadMetadata = DownloadMetadata(
        id = id,
        imageId = imageId,
        title = title,
        subtitle = subtitle,
        date = status,
        duration = duration,
        durationAccessibility = durationAccessibility,
        logoId = logoId,
        logoDominantColor = margin,
        brand = brand,
    )
}
