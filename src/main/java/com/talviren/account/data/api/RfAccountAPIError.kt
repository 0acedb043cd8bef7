/*
 * Carries one account error code, which toAPIFailure maps to a typed failure.
 */
package com.talviren.account.data.api

data class RfAccountAPIError(
    val errCode: RfAccountErrorCode
)
