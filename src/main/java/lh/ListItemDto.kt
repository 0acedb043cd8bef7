package lh

import androidx.annotation.ColorInt
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import progressbar.AutoTimeProgressBarDto

/** A web radio of a brand's horizontal list on the radio screen. */
data class ListItemDto(
    val id: String?,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    @ColorInt val defaultCoverColor: Int,
    val stationId: String,
    val contentDescription: String,
    @ColorInt val accentBackgroundColor: Int,
    val progressCircleScreenDto: ProgressCircleScreenDto,
    val autoTimeProgressBarDto: AutoTimeProgressBarDto?,
)
