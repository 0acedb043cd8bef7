/*
 * Three next steps as a sealed hierarchy, so a when over them can cover every case without an
 * else.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource

/**
 * Where an account flow sends the user next.
 */
sealed class AccountNavigationTarget {
    data class OpenUrl(val value: String) : AccountNavigationTarget()
    /**
     * Carries the promotion tracking source through to the account creation flow.
     */
    data class CreateAccount(val createAccountFrom: PromoteAccountTrackingSource) : AccountNavigationTarget()
    object Podcasts : AccountNavigationTarget()
}
