/*
 * Declares the two expression reads that Room implements: a blocking lookup by primary key, and a
 * Flow of the rows whose embedded favourite flag is set.
 */
package com.talviren.data.echoes.expression

import androidx.room.Dao
import androidx.room.Query
import com.talviren.data.echoes.expression.model.ExpressionDto
import kotlinx.coroutines.flow.Flow

/**
 * Reads of the expressions table.
 */
@Dao
interface ExpressionDao {
    @Query("SELECT * FROM expressions WHERE id = :id")
    fun getExpression(id: String): ExpressionDto?

    @Query("SELECT * FROM expressions WHERE favourite_is_active = 1")
    fun getFavoriteExpressions(): Flow<List<ExpressionDto>>
}
