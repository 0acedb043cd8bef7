/*
 * Takes no input and reads nothing, so every call returns the same constant.
 */
package usecase

import javax.inject.Inject

/**
 * Whether the library's step 2 sheet may be shown again. Nothing in the app stores a refusal of
 * it, so it always may.
 */
class ShouldShowAgainLibraryBottomSheetStep2UseCase @Inject constructor() {
    operator fun invoke(): Boolean = true
}
