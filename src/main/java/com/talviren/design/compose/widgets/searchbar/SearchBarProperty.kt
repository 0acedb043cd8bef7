package com.talviren.design.compose.widgets.searchbar

/**
 * What the search bar shows ([title]) and what a tap on it reports ([onClickTracker]).
 */
data class SearchBarProperty(
    val title: String,
    val onClickTracker: () -> Unit,
)
