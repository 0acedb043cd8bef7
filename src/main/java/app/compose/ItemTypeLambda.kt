package app.compose

/**
 * Content type of a list position; the items carry no content type.
 */
class ItemTypeLambda(
    private val items: Array<*>,
) : (Int) -> Any? {

    /**
     * Always null, so every position shares one default content type.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
