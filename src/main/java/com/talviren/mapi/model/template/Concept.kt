package com.talviren.mapi.model.template

import kotlinx.serialization.Serializable

/** A content concept carried by a module item. */
@Serializable
public data class Concept(
    val id: String,
)
