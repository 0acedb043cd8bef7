package com.talviren.mapi.model.template

import kotlinx.serialization.Serializable

/** A template page: its modules, in display order. */
@Serializable
public data class TemplateResponse(
    val modules: List<TemplateModuleResponse>,
)
