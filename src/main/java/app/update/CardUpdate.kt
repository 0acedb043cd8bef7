/*
 * Rebuilds cards and their titles by passing each nested part through caller-supplied updater
 * functions. All four card variants map their titles, action and default drop zone. Side cards
 * also map their start drop zone with the mini-zone updater. Optional parts that are null stay
 * null, and their updaters are not called.
 */
package app.update

import app.builder.Card
import app.builder.ContentZone
import app.builder.LayoutZone
import app.builder.CardTitles as Titles
import fr.talviren.domain.models.Action

fun updateCard(
   card: Card,
   actionUpdater: (Action) -> Action,
   miniDropZoneUpdater: (ContentZone) -> ContentZone,
   dropZoneUpdater: (LayoutZone) -> LayoutZone,
   titlesUpdater: (Titles) -> Titles,
): Card = when (card) {
   is Card.Full -> card.copy(
      titles = card.titles?.let { titlesUpdater(it) },
      action = actionUpdater(card.action),
      dropZoneDefault = card.dropZoneDefault?.let {
         dropZoneUpdater(it)
      },
   )

   is Card.Middle -> card.copy(
      titles = card.titles?.let { titlesUpdater(it) },
      action = actionUpdater(card.action),
      dropZoneDefault = card.dropZoneDefault?.let {
         dropZoneUpdater(it)
      },
   )

   is Card.Side -> card.copy(
      titles = card.titles?.let { titlesUpdater(it) },
      startDropZone = card.startDropZone?.let {
         // Only Side cards carry a start zone. Because it is a ContentZone, it goes through
         // miniDropZoneUpdater and not dropZoneUpdater.
         miniDropZoneUpdater(it)
      },
      action = actionUpdater(card.action),
      dropZoneDefault = card.dropZoneDefault?.let {
         dropZoneUpdater(it)
      },
   )

   is Card.Top -> card.copy(
      titles = card.titles?.let { titlesUpdater(it) },
      action = actionUpdater(card.action),
      dropZoneDefault = card.dropZoneDefault?.let {
         dropZoneUpdater(it)
      },
   )
}

/**
 * Only the mini drop zone changes. Every other title field is copied unchanged.
 */
fun updateTitles(
   titles: Titles,
   dropZoneMiniUpdater: (ContentZone) -> ContentZone,
) = titles.copy(
   dropZoneMini = titles.dropZoneMini?.let {
      dropZoneMiniUpdater(it)
   },
)
