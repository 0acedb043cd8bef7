/*
 * Result mapper that discards the Unit response and always returns true.
 */
package com.talviren.account.data.repository.datasource.impl

internal object LogoutLambda : (Unit) -> Boolean {
    override fun invoke(it: Unit) = true
}
