/*
 * Turns a login response entity into an account via toAccount, supplying the email captured at
 * construction.
 */
package com.talviren.account.data.repository.datasource.impl

import com.talviren.account.domain.model.RfAccount
import com.talviren.account.domain.model.RfAccountEntity

internal class LoginLambda(
    private val email: String,
) : (RfAccountEntity) -> RfAccount {
    override fun invoke(it: RfAccountEntity): RfAccount = it.toAccount(email)
}
