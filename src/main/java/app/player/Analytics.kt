/*
 * Pairs a map with an optional EventBatch under value equality: instances match when both maps
 * hold equal entries and the batches are equal or both null.
 */
package app.player

class Analytics(
    val kirby: Map<*, *>,
    val batch: EventBatch?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Analytics) return false
        if (kirby != other.kirby) return false
        if (batch != other.batch) return false
        return true
    }

    override fun hashCode(): Int {
        var result = kirby.hashCode()
        // A null batch adds 0 to the hash.
        result = 31 * result + (batch?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Analytics(kirby=$kirby, batch=$batch)"
}
