package app.radio

import app.alarm.persistence.SerializableAlarm

fun List<SerializableAlarm>.upsertItem(item: SerializableAlarm): List<SerializableAlarm> =
    replaceOrAppend(item)

// Replaces the entry with the same id, or appends the item when no entry has that id.
private fun List<SerializableAlarm>.replaceOrAppend(item: SerializableAlarm): List<SerializableAlarm> =
    when {
        // Appending to an empty list gives a one-item list.
        isEmpty() -> this + item
        // A new id goes to the end, so earlier entries keep their positions.
        none { it.id == item.id } -> this + item
        else -> map { if (it.id == item.id) item else it }
    }
