/*
 * Compose-observable stack whose pops never shrink it below a fixed minimum size. Items live in a
 * snapshot state list; the top item, a copied list and pop eligibility are derived states
 * recomputed when that list changes. Each push or pop records the last operation as a StackState,
 * and reset returns it to Idle.
 */
package stack

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList

class MinSizeStack<T>(
    items: List<T>,
    private val minSize: Int,
) {
    /**
     * Validation runs before the items are copied, so a bad minimum or a list that is too short
     * throws.
     */
    init {
        if (minSize < 0) {
            throw IllegalArgumentException("Min size $minSize is less than zero")
        }
        if (items.size < minSize) {
            throw IllegalArgumentException("Stack size ${items.size} is less than the min size $minSize")
        }
    }

    /**
     * Copies the input into a state list, so later pushes and pops leave the caller's list
     * untouched.
     */
    private val items = items.toMutableStateList()

    private var currentState by mutableStateOf(StackState.Idle)

    fun getState() = currentState
    fun getTop() = topItem
    fun getItems() = items
    fun getItemsView() = itemsSnapshot

    fun canPop() = canPop

    fun reset() {
        currentState = StackState.Idle
    }

    fun pop(): Boolean {
        var result = false

        // At the minimum size nothing is removed, the state is left as is and false is returned.
        if (canPop) {
            items.removeLastOrNull()
            currentState = StackState.Pop
            result = true
        }

        return result
    }

    // Removes items until the predicate holds for the top item or the min size is reached;
    // returns the last predicate result.
    fun popWhile(predicate: (T) -> Boolean): Boolean {
        // With items 1, 2, 3, minSize 0 and predicate equal to 2: 3 fails and is removed, 2
        // passes, so the loop stops and true is returned. State becomes Pop even when nothing was
        // removed.
        var result = false

        val check = {
            val top = getTop()

            if (top != null) {
                result = predicate(top)
                !result
            } else {
                false
            }
        }

        while (canPop() && check()) {
            items.removeLastOrNull()
        }

        currentState = StackState.Pop

        return result
    }

    fun push(item: T) {
        items.add(item)
        currentState = StackState.Push
    }

    private val topItem by derivedStateOf { items.lastOrNull() }

    private val itemsSnapshot by derivedStateOf { getItems().toList() }

    private val itemCount by derivedStateOf { items.size }

    private val isEmpty by derivedStateOf { items.isEmpty() }

    /**
     * Popping needs more items than minSize, so minSize 1 with two items allows one pop.
     */
    private val canPop by derivedStateOf { items.size > minSize }
}
