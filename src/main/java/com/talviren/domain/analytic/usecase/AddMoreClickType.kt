/*
 * Sets the fixed click-type property "type_clic" to "voir_plus", using no input data.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

object AddMoreClickType {
    fun addMoreClickType(property: PropertyBuilder) {
        property.key("type_clic")
        property.value("voir_plus")
    }
}
