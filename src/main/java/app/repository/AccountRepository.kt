package app.repository

interface AccountRepository {
    suspend fun isLogged(): Boolean
}
