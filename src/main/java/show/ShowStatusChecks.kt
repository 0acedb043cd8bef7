package show

/**
 * Checks on a concept's kind, as GetConceptExpressionsUseCase calls them.
 */
object ShowStatusChecks {
    /** The type names a show ("show", in any case). */
    fun isShow(type: String?): Boolean = type.equals("show", ignoreCase = true)
}
