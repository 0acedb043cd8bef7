package library

import com.talviren.domain.settings.model.UserPreferenceEntity.SortOrder
import xe.Show

/** The favourite shows, sorted in [order]. */
data class SortedShows(
    val shows: List<Show>,
    val order: SortOrder,
)
