package accountnavigation

/**
 * Where the create-account screen sends the user.
 */
interface CreateAccountNavigator {
    /** Opens the account registration. */
    fun openAccountCreation()
}
