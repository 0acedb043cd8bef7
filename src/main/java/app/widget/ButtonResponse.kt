/*
 * Models the button variants of a widget payload as a sealed, serializable family that
 * kotlinx.serialization decodes polymorphically, choosing the subtype by the JSON "type" key. Each
 * subtype's SerialName is the value that key must hold; for example
 * {"type":"playIcon","action":…,"style":…,"id":"p1"} decodes to PlayIcon with size, width and
 * playable all null. Every variant carries the shared action, style, size and width, while the
 * extra fields differ per variant. Fields typed JsonElement are kept as raw JSON of any shape and
 * are not checked here.
 */
package app.widget

import zenreto.models.ActionResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Interface implemented by all buttons
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.ButtonResponse")
@JsonClassDiscriminator("type")
public sealed interface ButtonResponse {
     /**
      * Declared without a default in every subtype, so it is required whatever the type.
      */
     val action: ActionResponse
    /**
     * Also required in every subtype; the code gives it no fixed set of values.
     */
    val style: String
    /**
     * Nullable at this level; the subtypes that narrow them to String reject a null or absent size
     * or width (the app's own pages leave them out of their text, download and play buttons).
     */
    val size: String?
    val width: String?

    @SerialName("bookmarkIcon")
    @Serializable
    public data class BookmarkIcon(
         override val action: ActionResponse,
       override val style: String,
        override val size: String?,
        override val width: String?,
         val id: String,
    ) : ButtonResponse

    /**
     * Every field except action, style and id has a default, so a payload with only those three
     * keys decodes, with consumableItems as an empty list.
     */
    @SerialName("downloadIcon")
    @Serializable
    public data class DownloadIcon(
       override val action: ActionResponse,
       override val style: String,
       override val size: String? = null,
       override val width: String? = null,
         val animated: Boolean = false,
         val consumableItems: List<ConsumableItem> = emptyList(),
         val id: String,
    ) : ButtonResponse {
        /**
         * All four fields are required. contentType stays as raw JSON rather than a typed value.
         */
        @Serializable
        public data class ConsumableItem(
             val canBePlayedInDevice: Boolean,
             val contentId: String,
            val contentType: kotlinx.serialization.json.JsonElement,
             val id: String,
        )
    }

    /**
     * Unlike the icon variants with nullable size and width, this one needs both to be present and
     * non-null.
     */
    @SerialName("favoriteIcon")
    @Serializable
    public data class FavoriteIcon(
      override val  action: ActionResponse,
      override val style: String,
       override val size: String,
       override val  width: String,
         val id: String,
    ) : ButtonResponse

    /**
     * icon is required and kept as unparsed JSON.
     */
    @SerialName("followIcon")
    @Serializable
    public data class FollowIcon(
      override val  action: ActionResponse,
      override val style: String,
       override val  size: String,
       override val width: String,
         val icon: kotlinx.serialization.json.JsonElement,
         val id: String,
    ) : ButtonResponse

    /**
     * accessibility is required here, whereas TextLeadingIcon makes it optional.
     */
    @SerialName("followTextLeadingIcon")
    @Serializable
    public data class FollowTextLeadingIcon(
        override val  action: ActionResponse,
       override val style: String,
      override val size: String,
     override val  width: String,
         val id: String,
         val accessibility: Accessibility,
         val icon: kotlinx.serialization.json.JsonElement,
         val text: String,
    ) : ButtonResponse {
        /**
         * Has the same JSON shape as the Accessibility classes nested in TextLeadingIcon and
         * TextTrailingIcon, but it is a separate Kotlin type, so values cannot be passed between
         * them without copying.
         */
        @Serializable
        public data class Accessibility(
            public val accessibilityDescription: String,
            public val icon: kotlinx.serialization.json.JsonElement,
            public val text: String,
        )
    }

    /**
     * size and width are nullable but have no default, so under default Json settings their keys
     * must still appear, possibly as null.
     */
    @SerialName("icon")
    @Serializable
    public data class Icon(
      override val  action: ActionResponse,
       override val style: String,
      override val  size: String?,
      override val  width: String?,
         val assetId: String,
    ) : ButtonResponse

    /**
     * Needs a non-null size and width as well as id and text.
     */
    @SerialName("notificationPermissionRequestText")
    @Serializable
    public data class NotificationPermissionRequestText(
       override val  action: ActionResponse,
        override val style: String,
      override val   size: String,
      override val   width: String,
         val id: String,
         val text: String,
    ) : ButtonResponse
    /**
     * playable has three states: null when absent or null, otherwise true or false.
     */
    @SerialName("playIcon")
    @Serializable
    public data class PlayIcon(
      override val  action: ActionResponse,
      override val style: String,
      override val  size: String? = null,
      override val  width: String? = null,
         val id: String,
         val playable: Boolean? = null,
    ) : ButtonResponse
    /**
     * The size and width defaults make those keys optional, but the non-null types still reject an
     * explicit null. playable and text are required.
     */
    @SerialName("playText")
    @Serializable
    public data class PlayText(
      override val action: ActionResponse,
      override val style: String,
      override val  size: String = "",
     override val width: String = "",
         val id: String,
         val playable: Boolean,
         val text: String,
    ) : ButtonResponse
    /**
     * id and groupId name the option and its group; current may be absent.
     */
    @SerialName("radio")
    @Serializable
    public data class Radio(
      override val action: ActionResponse,
       override val style: String,
     override val  size: String?,
      override val width: String?,
         val id: String,
         val groupId: String,
         val current: Boolean?,
    ) : ButtonResponse
       /**
        * This is the only variant with no id field, and text is its sole extra field.
        */
       @SerialName("text")
    @Serializable
    public data class Text(
      override val  action: ActionResponse,
      override val style: String,
        override val size: String? = null,
      override val  width: String? = null,
         val text: String,
    ) : ButtonResponse
           /**
            * icon and accessibility may be absent, but assetId and text are required.
            */
           @SerialName("textLeadingIcon")
    @Serializable
    public data class TextLeadingIcon(
      override val action: ActionResponse,
       override val style: String,
      override val size: String?,
      override val width: String?,
         val accessibility: Accessibility? = null,
         val icon: kotlinx.serialization.json.JsonElement? = null,
         val text: String,
         val assetId: String,
    ) : ButtonResponse {
        /**
         * Same shape as FollowTextLeadingIcon.Accessibility, but a distinct type.
         */
        @Serializable
        public data class Accessibility(
            public val accessibilityDescription: String,
            public val icon: kotlinx.serialization.json.JsonElement,
            public val text: String,
        )
    }
    /**
     * Mirrors TextLeadingIcon field for field, so the same payload decodes into either one,
     * depending only on the "type" value.
     */
    @SerialName("textTrailingIcon")
    @Serializable
    public data class TextTrailingIcon(
      override val  action: ActionResponse,
       override val style: String,
       override val size: String?,
       override val width: String?,
         val accessibility: Accessibility? = null,
         val icon: kotlinx.serialization.json.JsonElement? = null,
         val text: String,
         val assetId: String,
    ) : ButtonResponse {
        /**
         * Same shape as the other nested Accessibility classes, but a distinct type.
         */
        @Serializable
        public data class Accessibility(
            public val accessibilityDescription: String,
            public val icon: kotlinx.serialization.json.JsonElement,
            public val text: String,
        )
    }
        /**
         * Chosen only when "type" is literally "unsupported". Nothing in this declaration routes
         * other unknown type values here.
         */
        @SerialName("unsupported")
    @Serializable
    public data class Unsupported(
      override val  action: ActionResponse,
        override val style: String,
      override val  size: String,
      override val  width: String,
         val id: String,
    ) : ButtonResponse
    /**
     * Empty, but it provides a ButtonResponse.Companion receiver that extension functions can
     * target.
     */
    public companion object  {
    }

}
