/*
 * Builds the automatic downloads screen as JSON text, with one autoListItem per item inside a
 * single containerAuto highlight.
 */
package app.download

/**
 * Items are joined with commas, so an empty list yields an empty items array; values go in through
 * JsonPrimitive.toString, which quotes and escapes strings.
 */
fun renderTemplate(downloadTemplateItems: List<AutoDownloadTemplateItem>): String = """
{
  "type": "default",
  "id": "downloads",
  "title": "Téléchargements",
  "header": null,
  "analytics": {
      "kirby": {
          "nom_evenement": "ecran_defaut",
          "type_evenement": "page_vue",
          "nom_page": "ecran_telechargements"
      },
      "type": "screen"
  },
  "highlights": [
    {
      "format": "containerAuto",
      "items": [
        ${downloadTemplateItems.joinToString(",\n") { it.renderItem() }}
      ]
    }
  ]
}
""".trimIndent()

/**
 * The same id feeds both the playAod action and the expressionId of the subtitle's duration
 * placeholder.
 */
private fun AutoDownloadTemplateItem.renderItem() = """
{
  "type": "autoListItem",
  "widget": {
    "title": {
      "label": $title,
      "placeholders": []
    },
    "subtitle": {
      "label": $subtitle,
      "placeholders": [
        {
          "expressionId": $id,
          "type": "duration",
          "duration": $durationInSeconds
        }
      ]
    },
    "action": {
      "type": "playAod",
      "id": $id
    },
    "asset": {
      "type": "image",
      "imageId": $imageId
    }
  }
}
""".trimIndent()
