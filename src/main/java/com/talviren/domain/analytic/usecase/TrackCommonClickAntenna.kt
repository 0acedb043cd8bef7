/*
 * Function object that always returns the fixed string "antenne".
 */
package com.talviren.domain.analytic.usecase

internal object TrackCommonClickAntenna : () -> String {
    override fun invoke(): String = "antenne"
}
