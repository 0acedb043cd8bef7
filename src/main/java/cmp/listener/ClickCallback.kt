/*
 * Generic row-tap callback that the consent adapters call with a possibly null item.
 */
package cmp.listener

/**
 * Tap on a row of the consent lists; the item is the row's tag.
 */
interface ClickCallback<T> {
    fun onClick(item: T?)
}
