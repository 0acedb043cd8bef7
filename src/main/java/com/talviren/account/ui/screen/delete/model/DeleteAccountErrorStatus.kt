/*
 * Closed set of three singleton error kinds, so a when over it needs no else branch.
 */
package com.talviren.account.ui.screen.delete.model

sealed class DeleteAccountErrorStatus {
    object ServerError: DeleteAccountErrorStatus()

    object NetworkError: DeleteAccountErrorStatus()

    object UnknownError: DeleteAccountErrorStatus()
}
