/*
 * Attaches a name to a data map and compares by value, so two batches with the same name and equal
 * map entries are equal and hash alike.
 */
package app.player

class EventBatch(
    val name: String,
    val data: Map<*, *>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventBatch) return false
        if (name != other.name) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String = "Batch(name=$name, data=$data)"
}
