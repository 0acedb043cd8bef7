/*
 * Result mapper that ignores the Unit response and yields Unit.
 */
package com.talviren.account.data.repository.datasource.impl

internal object SetPasswordLambda : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        // do nothing
    }
}
