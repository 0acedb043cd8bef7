package app.state

/** A single instance; Java callers reach it through INSTANCE. */
object OnlineState : CredentialsFormError()
