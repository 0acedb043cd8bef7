package authentication

/**
 * Settings of the account gate client: which environment, where its HTTP cache lives, and the
 * brand the gate files sign-ups and password resets under.
 */
data class ClientConfiguration(
	val environment: AuthenticationEnvironment,
	val cacheDirectory: String,
	val storageDirectory: String,
	val debugMode: Boolean,
	val brand: String = "TALVIREN",
)
