package sheetmodel

import textresource.TextResource

/** A value a filter sheet can hand back to its caller. */
interface FilterOption {
    /** One choice of a filter group: its label, the value it stands for, and whether it is chosen. */
    class Item(
        val labelRes: TextResource,
        val value: FilterOption,
        var selected: Boolean = false,
    )
}
