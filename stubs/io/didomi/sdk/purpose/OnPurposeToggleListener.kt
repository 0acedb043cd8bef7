// Stand-in for the Didomi SDK's purpose switch callback (io.didomi.sdk.purpose.OnPurposeToggleListener).
package io.didomi.sdk.purpose

import io.didomi.sdk.Purpose

interface OnPurposeToggleListener {
    fun onPurposeToggled(purpose: Purpose, state: Int)

    fun onCategoryToggled(category: PurposeCategory, state: Int)
}
