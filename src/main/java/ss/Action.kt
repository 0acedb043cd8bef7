package ss

/** An action run from a snackbar. */
fun interface Action {
    operator fun invoke()
}
