/*
 * Describes one root tab: its name, presentation type and layout id.
 */
package app.layout4

import app.car.PresentationType

data class RootTabConfigEntry(
    val name: String,
    val presentationType: PresentationType,
    val layoutId: String,
)
