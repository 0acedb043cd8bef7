/*
 * Carries a value that exceeded a limit, with the limit and field type when given, each wrapped in
 * java.util.Optional.
 */
package app.errors

import fields.FieldType
import java.util.Optional

class ValueOverflowException : RuntimeException {
    private val field: Optional<FieldType>
    private val max: Optional<Long>
    private val value: Optional<Long>

    constructor(value: Long, max: Long, field: FieldType?) : super() {
        this.max = Optional.of(max)
        this.value = Optional.of(value)
        this.field = (if (field != null) Optional.of(field) else null)!!
    }

    constructor(value: Long, max: Long) : super() {
        this.max = Optional.empty()
        this.value = Optional.of(value)
        this.field = Optional.empty()
    }

    /**
     * Each part prints in Optional form, for example Optional[5] or Optional.empty.
     */
    override fun toString(): String {
        return "ValueOverflowException [field=$field, max=$max, value=$value]"
    }
}
