/*
 * Returns the fixed label "antenne" each time it is invoked as a function.
 */
package com.talviren.domain.analytic.usecase

internal object AntenneDefault : () -> String {
    override fun invoke() = "antenne"
}
