/*
 * A suspending read and set of onboarding completion, plus a synchronous layout chosen by a flag.
 */
package app.repository

import app.layout5.LayoutBuilder

interface OnBoardingLayoutRepository {
    suspend fun isOnboardingCompleted(): Boolean

    suspend fun setOnboardingCompleted()

    fun observeLayout(isRum: Boolean): LayoutBuilder
}
