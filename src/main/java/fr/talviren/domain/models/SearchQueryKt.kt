package fr.talviren.domain.models

// Queries shorter than 3 characters are treated as empty
fun LayoutRequest.Remote.Search.queryOrEmpty(): String = if (query.length >= 3) query else ""
