package app.repository

interface ContentListModifierRepository {
    suspend fun synchronize()

    suspend fun modify()
}
