/*
 * Identifies a template page: fixed singleton pages, or brand and category pages keyed by id, all
 * Serializable.
 */
package com.talviren.domain.template.model

import java.io.Serializable

sealed class TemplatePage : Serializable {
    object HomeSearch : TemplatePage()
    object HomeRadio : TemplatePage()
    object HomePodcasts : TemplatePage()
    object Default : TemplatePage()
    data class Brand(val id: String) : TemplatePage()
    data class Category(val id: String) : TemplatePage()
}
