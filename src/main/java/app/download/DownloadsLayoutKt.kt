/*
 * Builds the JSON layout text for a downloads screen with string templates rather than a
 * serializer. There are three page builders (an edition page, a normal page and an empty state)
 * and a horizontal slider; the pages share the same id and analytics block. The pages and the
 * slider assemble lists of episode cards from MobileDownloadTemplateItem. A Boolean isEdition
 * passes from a page builder through highlightJson into cardSideJson and its small fragment
 * helpers, and each helper picks a selection variant or a normal variant. Values of type
 * FieldValue (JsonPrimitive) are inserted through toString, which prints their JSON form, so
 * strings arrive quoted and escaped while numbers stay bare.
 */
package app.download

import kotlinx.serialization.json.JsonPrimitive as FieldValue

/**
 * Produces the edition page. It has the shared id and analytics, a navigation bar whose
 * "Supprimer" text button fires submitEditionSelection, and one list whose cards are built with
 * isEdition = true, so each card shows a checkbox.
 */
fun buildDownloadsHeaderPage(episodes: List<MobileDownloadTemplateItem>): String {
    // trimIndent runs after interpolation, so the unindented lines of the inserted highlight also
    // count toward the common indent. Only whitespace changes; the JSON meaning stays the same.
    return """
{
  "id": "downloads", 
  "title": "Mes téléchargements",
  "type": "default",
  "analytics": {
      "kirby": {
          "nom_evenement": "ecran_defaut",
          "type_evenement": "page_vue",
          "nom_page": "ecran_bbl_telechargements"
      },
      "type": "screen"
  },
  "header": {
     "type": "default",
     "navigationBar": {
       "trailingButtons": [
          {
              "type": "text",
              "style": "blanked",
              "action": {
                "type": "submitEditionSelection"
            },
            "text": "Supprimer"
          }
       ],
       "content": {
          "type": "label",
           "title": "Mes téléchargements", 
           "subtitle": null
       }
     }
  },
  "highlights": [
    ${highlightJson(episodes, true)}
  ]
}
    """.trimIndent()
}

/**
 * Produces the normal page. A first list holds one dropZone with the episode count and a
 * "Modifier" button whose openEdition action targets id "downloads". The episode list follows in
 * non-edition mode.
 */
fun buildDownloadsPage(episodes: List<MobileDownloadTemplateItem>): String {
    // The count label is plain text built from the list size, so three episodes give "3 épisodes".
    // An empty list still renders, as "0 épisodes" followed by a second list with an empty items
    // array.
    return """
{
  "id": "downloads",
  "title": "Mes téléchargements",
  "type": "default",
  "analytics": {
      "kirby": {
          "nom_evenement": "ecran_defaut",
          "type_evenement": "page_vue",
          "nom_page": "ecran_bbl_telechargements"
      },
      "type": "screen"
  },
  "highlights": [
    {
      "format": "list",
      "header": null,
      "footer": null,
      "size": "m",
      "itemHeight": null,
      "hasSnapScale": null,
      "rows": 1,
      "decoration": {
        "type": "default"
      },
      "items": [
        {
          "type": "dropZone",
          "widget": {
            "type": "leadingAndTrailing",
            "widget": {
              "leading": [
                {
                  "type": "text",
                  "widget": {
                    "style": "textMedium",
                    "label": "${episodes.size} épisodes"
                  }
                }
              ],
              "trailing": [
                {
                  "type": "button",
                  "size" : "s",
                   "widget": {
                   "type": "textLeadingIcon",
                   "style": "inverse",
                   "action": {
                      "type": "openEdition",
                      "id": "downloads",
                      "elementName": "épisode"
                   },
                   "assetId": "ic_crayon_stroked",
                   "text": "Modifier"
                  }
                }
              ]
            }
          }
        }
      ]
    },
    ${highlightJson(episodes, false)}
  ]
}
    """.trimIndent()
}

/**
 * Wraps the cards in one list highlight. Cards are joined with ",\n", so n items get n-1
 * separators, and an empty list leaves "items": [], keeping the array valid JSON either way.
 */
private fun highlightJson(episodes: List<MobileDownloadTemplateItem>, isEdition:Boolean): String {
    return """
    {
      "format": "list",
      "header": null,
      "footer": null,
      "size": "m",
      "itemHeight": null,
      "hasSnapScale": null,
      "rows": 1,
      "decoration": {
        "type": "default"
      },
      "items": [
       ${episodes.joinToString(",\n") { cardSideItem(isEdition,it) }}
      ]
    }   
""".trimIndent()
}

/**
 * Only reorders the arguments for the joinToString lambda and forwards them to cardSideJson.
 */
private fun cardSideItem(isEdition:Boolean,item: MobileDownloadTemplateItem): CharSequence {
    return cardSideJson(item, isEdition)
}

/**
 * Builds a large slider highlight with a caller-supplied title and a "Voir tout" button that fires
 * displayDownloadList; each item is a cardTop. The title goes in raw between quotes, so it must
 * already be valid inside a JSON string, with no unescaped quote or backslash. No trimIndent is
 * applied, so the leading newline and indentation remain, which JSON ignores.
 */
fun buildSlider(title: String, episodes: List<MobileDownloadTemplateItem>): String =
    """
 {
"format": "slider",
"header": {
    "title": "$title",
    "subtitle": null,
    "button": {
        "type": "textTrailingIcon",
        "style": "blanked",
        "action": {
             "type": "displayDownloadList"
 
        },
        "assetId": "ic_chevronRight",
        "text": "Voir tout"
    }
},
"footer": null,
"size": "l",
"itemHeight": null,
"hasSnapScale": null,
"rows": 1,
"decoration": {
    "type": "default"
},
"items": [
    ${episodes.joinToString(",\n") { cardTopItem(it) }}
]
}
"""


/**
 * Forwards to cardTopJson for the slider's joinToString.
 */
private fun cardTopItem(item: MobileDownloadTemplateItem): CharSequence {
    return cardTopJson(item)
}

/**
 * Builds a card with an image, a logo on a plain colour background, a title and subtitle, a
 * progress bar with a play button, and an open-page action. item.id appears in the progress, play
 * action, open action, accessibility placeholder and playlist metadata, so all of these refer to
 * the same episode. Every value is inserted without added quotes, so each field's text form must
 * already be valid JSON: a quoted string, a number or null.
 */
fun cardTopJson(item: MobileDownloadTemplateItem): String = """
{
    "type": "cardTop",
    "widget": {
        "image": {
            "type": "rectangle",
            "id": ${item.imageId},
            "imageRatio": "cinema"
        },
        "size": "s",
        "border": null,
        "overlay": {
            "type": "gradient",
            "colors": [
                "#240a2900",
                "#240a29FF"
            ],
            "isLight": false
        },
        "background": null,
        "topInfo": {
            "type": "image",
            "size": "s",
            "logo": {
                "id": ${item.logoId},
                "background": {
                    "type": "plain",
                    "color": ${item.color},
                    "isLight": false
                },
                "action": null
            }
        },
        "titles": {
            "titleText": {
                "label": ${item.title},
                "style": "titleSmall"
            },
            "subtitleText": {
                "label": ${item.subtitle},
                "style": "textSmall"
            },
            "size": null,
            "style": "row",
            "dropZoneMini": null
        },
        "dropZoneDefault": {
            "type": "progressWithButton",
            "widget": {
                "progress": {
                    "type": "aod",
                    "id": ${item.id},
                    "duration": ${item.durationInSeconds}
                },
                "button": {
                    "type": "playIcon",
                    "style": "filled",
                    "action": {
                        "type": "playAod",
                        "id": ${item.id},
                        "playlist": null
                    },
                    "id": ${item.id}
                }
            }
        },
        "action": {
            "type": "openLayout",
            "id": ${item.id},
            "accessibility": "ouvrir la page"
        },
        "accessibility": {
            "label": ${item.accessibilityLabel},
            "placeholders": [
                {
                    "type": "duration",
                    "duration": ${item.durationInSeconds},
                    "expressionId": ${item.id}
                }
            ]
        }
    },
    "metadata": {
        "playlist": {
            "aodId": ${item.id}
        }
    }
}
""".trimIndent()

// In edition mode the card shows a selection checkbox instead of its image and download/play controls.
private fun cardSideJson(item: MobileDownloadTemplateItem, isEdition: Boolean): String =
    """
 {
  "type": "cardSide",
  "widget": {
    "id": ${item.id},
    "startDropZone": ${checkBoxJson(isEdition, item.id)},
    "image": ${imageJson(isEdition, item.imageId)},
    "iconId": null,
    "size": null,
    "border": null,
    "background": null,
    "topInfo": null,
    "titles": {
      "titleText": {
        "label": ${item.title},
        "style": "titleMedium"
      },
      "subtitleText": {
        "label": ${item.subtitle},
        "style": "textSmall"
      },
      "size": null,
      "style": "row",
      "dropZoneMini": null
    },
    "info": null,
    "action": ${actionJson(isEdition, item.id)},
    "dropZoneDefault": ${leadingAndTrailingJson(isEdition, item.id, item.durationInSeconds,item.durationAccessibilityLabel,
        item.brand
    )},
    "additionalInfo": ${titleLabelsJson(isEdition, item.additionalInfo)},
    "accessibility": {
      "label": ${item.accessibilityLabel},
      "placeholders": [
        {
          "type": "duration",
          "duration": ${item.durationInSeconds},
          "expressionId": ${item.id}
        }
      ]
    }
  },
  "metadata": {
    "playlist": {
      "aodId": ${item.id}
    }
  }
}
    """.trimIndent()


/**
 * Returns the download, bookmark and play-with-progress row only outside edition mode. In edition
 * mode it returns null, which the caller's string template prints as the text null, so
 * "dropZoneDefault" becomes JSON null.
 */
private fun leadingAndTrailingJson(
    isEdition: Boolean,
    id: FieldValue,
    duration: FieldValue,
    accessibility: FieldValue,
    brand: FieldValue
): String? {
    // The "%@actionType%@" marker is written verbatim inside a JSON string, and nothing in this
    // code replaces it. The bookmark params send model "EXPRESSION", with the episode id as
    // modelId and the brand value alongside.
    return if (isEdition.not()) """
    {
      "type": "leadingAndTrailing",
      "widget": {
        "leading": [
          {
            "type": "button",
            "widget": {
              "type": "downloadIcon",
              "style": "blanked",
              "action": {
                "type": "download",
                "id": $id
              },
              "id": $id
            }
          },
          {
            "type": "button",
            "widget": {
              "type": "bookmarkIcon",
              "style": "blanked",
              "action": {
                "type": "bookmark",
                "id": $id,
                "params": {
                  "actionType": "%@actionType%@",
                  "model": "EXPRESSION",
                  "modelId": $id,
                  "brand": $brand
                }
              },
              "id": $id
            }
          }
        ],
        "trailing": [
          {
            "type": "dynamicPlayAndDuration",
            "widget": {
              "progress": {
                "type": "aod",
                "id": $id,
                "duration": $duration,
                "accessibility": $accessibility
              },
              "button": {
                "type": "playIcon",
                "style": "filled",
                "action": {
                  "type": "playAod",
                  "id": $id,
                  "playlist": null
                },
                "id": $id
              }
            }
          }
        ]
      }
    }
    """.trimIndent() else null
}

/**
 * In edition mode, returns a checkbox whose toggleEditionSelection action carries a deferred
 * download of the same id. Otherwise it returns the literal text "null", so the caller's
 * "startDropZone" is JSON null.
 */
private fun checkBoxJson(isEdition: Boolean, id: FieldValue): String {
    return if (isEdition) """
        {
            "type": "checkBox",
            "widget": {
                "id": ${id},
                "action": {
                     "type": "toggleEditionSelection",
                     "deferredAction": {
                        "type": "download",
                        "id": $id
                    },
                    "contentId": $id
                }
            }
        }  
        """.trimIndent() else "null"
}

/**
 * Mirrors checkBoxJson. The square image appears only outside edition mode, where the checkbox is
 * absent. In edition mode it returns "null   ", whose trailing spaces are insignificant JSON
 * whitespace.
 */
private fun imageJson(isEdition: Boolean, id: FieldValue): String {
    return if (isEdition.not()) """
        {
          "type": "rectangle",
          "id": $id,
          "imageRatio": "square"
        }  
        """.trimIndent() else "null   "
}

/**
 * In edition mode, tapping the card toggles its selection and carries the same deferred download
 * and contentId as the checkbox, so the card and the checkbox act alike. Otherwise, tapping opens
 * the episode layout with an accessibility hint.
 */
private fun actionJson(isEdition: Boolean, id: FieldValue): String {
    return if (isEdition) """
        {
            "type": "toggleEditionSelection",
            "deferredAction": {
                "type": "download",
                "id": $id
            },
            "contentId": $id
        }  
        """.trimIndent() else """
        {
          "type": "openLayout",
          "id": $id,
          "accessibility": "ouvrir la page"
        }
        """.trimIndent()
}

/**
 * Outside edition mode, shows additionalInfo as one small text label. In edition mode it returns
 * an empty array rather than null, so "additionalInfo" stays an array in both modes.
 */
private fun titleLabelsJson(isEdition: Boolean, fieldValue: FieldValue): String {
    return if (isEdition) """[]  """ else """
        [
            {
                "label": $fieldValue,
                "style": "textSmall"
              }
        ] 
        """.trimIndent()
}

/**
 * Builds a fixed page with the shared id and analytics and a single emptyState item. It has no
 * interpolation, so every call returns the same text. Inside the raw string, \" stays as a
 * backslash and a quote, which is the JSON escape for the quotes around the arrow in the subtitle.
 */
fun emptyState() = """
{
    "id": "downloads",
    "title": "Mes téléchargements",
    "type": "default",
    "analytics": {
        "kirby": {
            "nom_evenement": "ecran_defaut",
            "type_evenement": "page_vue",
            "nom_page": "ecran_bbl_telechargements"
        },
        "type": "screen"
    },
    "highlights": [
        {
            "format": "list",
            "header": null,
            "footer": null,
            "size": "m",
            "itemHeight": null,
            "hasSnapScale": null,
            "rows": 1,
            "decoration": {
                "type": "default"
            },
            "items": [
                {
                    "type": "emptyState",
                    "widget": {
                        "assetId": "image_empty_downloads.webp",
                        "buttons": [],
                        "title": "Jamais sans mon podcast !",
                        "subtitle": "Ecoutez vos épisodes, même sans connexion internet, en appuyant sur \"↓\" dans la fiche d’un épisode"
                    }
                }
            ]
        }
    ]
}""".trimIndent()
