package app.car.browse

import app.car.browse.CarPageId

/**
 * Leaf ids are prefixed, so Leaf("x") becomes "leaf_x".
 */
internal fun CarPageId.toPageIdString(): String = when (this) {
    is CarPageId.Root -> "root"
    is CarPageId.Leaf -> "leaf_$id"
}

/**
 * Any string that is neither "root" nor prefixed "leaf_" throws IllegalStateException.
 */
internal fun String.parsePageId(): CarPageId = if (this == "root") {
    CarPageId.Root
} else if (startsWith("leaf_")) {
    CarPageId.Leaf(substringAfter("leaf_"))
} else {
    throw IllegalStateException("Could not create CarPageId from '$this'")
}
