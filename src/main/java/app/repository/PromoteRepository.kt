/*
 * Builds the dialog's ContentSection from the action that called for it, synchronously.
 */
package app.repository

import app.builder.ContentSection
import fr.talviren.domain.models.Action

/**
 * The dialog inviting a signed-out user to sign in for an action (app.library.PromoteLayout
 * implements it).
 */
interface PromoteRepository {
    fun buildLayout(originalAction: Action): ContentSection
}
