/*
 * Immutable favourite record where title defaults to an empty string and visual to null.
 */
package com.talviren.account.model

data class Favourite(
    val model: String,
    val modelId: String,
    val brandId: String,
    val eventAt: Long,
    val isActive: Boolean,

    @Suppress("MemberVisibilityCanBePrivate")
    val title: String = "",
    @Suppress("MemberVisibilityCanBePrivate")
    val visual: String? = null,
)
