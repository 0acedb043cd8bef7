package library

import com.talviren.domain.library.usecase.Step

/** The library's behind-account step with the user's authentication and engagement, read once. */
data class LibraryBehindAccountStep(
    val step: Step,
    val isAuthenticated: Boolean,
    val isEngaged: Boolean,
)
