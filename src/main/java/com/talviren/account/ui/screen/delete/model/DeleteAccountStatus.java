/*
 * UI states for account deletion, with a CONFIRMATION state that the generic Status lacks.
 */
package com.talviren.account.ui.screen.delete.model;

public enum DeleteAccountStatus {
    IDLE,
    LOADING,
    ERROR,
    CONFIRMATION,
    SUCCEED
}
