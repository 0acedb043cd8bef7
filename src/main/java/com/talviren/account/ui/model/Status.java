/*
 * Lists the UI states of an operation: idle, loading, failed or succeeded.
 */
package com.talviren.account.ui.model;

public enum Status {
    IDLE,
    LOADING,
    ERROR,
    SUCCEED
}
