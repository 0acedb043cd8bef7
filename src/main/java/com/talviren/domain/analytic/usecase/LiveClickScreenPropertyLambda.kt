/*
 * Writes the live-click "ecran" key from the template screen id, which arrives already checked for
 * null.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class LiveClickScreenPropertyLambda(
    private val screen: String,
) : (PropertyBuilder) -> Unit {
    override fun invoke(builder: PropertyBuilder) {
        builder.key("ecran")
        builder.value(screen)
    }
}
