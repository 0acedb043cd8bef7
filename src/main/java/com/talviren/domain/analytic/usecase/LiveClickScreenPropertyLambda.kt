package com.talviren.domain.analytic.usecase

import amplitude.PropertyBuilder

internal class LiveClickScreenPropertyLambda(
    private val screen: String,
) : (PropertyBuilder) -> Unit {
    /**
     * The screen string passed in is sent as is under "ecran".
     */
    override fun invoke(builder: PropertyBuilder) {
        builder.key("ecran")
        builder.value(screen)
    }
}
