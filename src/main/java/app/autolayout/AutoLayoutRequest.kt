package app.autolayout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization of LayoutRequest models from domain models to data models
 */
@Serializable
@SerialName("com.talviren.kmp.presentation.auto.request.AutoLayoutRequest")
data class AutoLayoutRequest(
    val id: String,
    val parameters: Map<String, String>,
    val isAuthenticated: Boolean,
)
