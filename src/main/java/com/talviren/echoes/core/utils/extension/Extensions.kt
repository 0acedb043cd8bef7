package com.talviren.echoes.core.utils.extension

import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow
import com.talviren.echoes.core.domain.category.model.CategoryDto

import java.text.DecimalFormat
import java.util.Random
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.math.log10
import kotlin.math.pow

public fun List<FavouriteShow>.containsByShowId(showId: String): Boolean {
    return find { it.id == showId } != null
}

public fun List<CategoryDto>.findById(categoryId: Int): CategoryDto? {
    return find { it.id == categoryId }
}

public fun List<*>?.isNullOrEmpty(): Boolean {
    return this == null || isEmpty()
}

public inline fun <T> Iterable<T>.indexOfNullable(predicate: (T) -> Boolean): Int? {
    return indexOfFirst(predicate).takeIf { it != -1 }
}

public fun CharSequence.indexOfNullable(string: String): Int? {
    return indexOf(string).takeIf { it != -1 }
}

@OptIn(ExperimentalContracts::class)
public inline infix fun <T, R> T.and(block: (T) -> R): R {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }
    return block(this)
}

public fun <T> List<T>.getRandomElements(numberOfElements: Int): List<T> {
    return takeIf { isNotEmpty() }
        ?.toMutableList()
        ?.let { mutableList ->
            val random = Random()
            // Returns at most as many elements as the list holds; a negative count throws.
            List(minOf(numberOfElements, mutableList.size)) {
                val index = random.nextInt(mutableList.size)
                mutableList[index].also {
                    // Removal of each picked item keeps results free of repeats.
                    mutableList.removeAt(index)
                }
            }
        }
        ?: emptyList()
}

public fun Long.toFormatSize(fileSizeUnits: Array<String>): String {
    var size = toDouble()
    if (size <= 0) {
        return fileSizeUnits[0]
    }
    // Sizes below 1024^2 return fileSizeUnits[0], so the array holds that fallback first, then
    // units from index 1 onward.
    val digitGroups = (log10(size) / log10(1024.0))
        .toInt()
        .takeIf { it >= 2 }
        ?: return fileSizeUnits[0]
    // For example, 3145728 gives digitGroups 2, so size becomes 3.0, formatted "3" with unit
    // fileSizeUnits[1].
    size /= 1024.0.pow(digitGroups.toDouble())

    return DecimalFormat("#,##0.#").format(size) + " " + fileSizeUnits[digitGroups - 1]
}

/**
 * Returns this cast to [T] if it is an instance of the given class or interface, otherwise null.
 *
 * @param T The class or interface to check against
 * @return this as [T] if it is an instance of the class or interface, otherwise null
 */
public inline fun <reified T> Any?.isInstance(): T? = takeIfIsInstance { true }

public fun <T> Iterable<T>.contains(predicate: (T) -> Boolean): Boolean = firstOrNull(predicate) != null

/**
 * Returns this, only if it satisfies the given [predicate], otherwise null.
 *
 * @param T The class or interface to check against. This object must be an instance of the same class
 * or interface as [T]. If not, returns null
 * @param predicate A function that receive a [T] instance as parameter. Must return a boolean to
 * indicate if it must be null or not
 */
public inline fun <reified T> Any?.takeIfIsInstance(predicate: (T) -> Boolean): T? {
    return if (this is T && predicate(this)) {
        this
    } else {
        null
    }
}
