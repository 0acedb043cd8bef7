/*
 * Fetches an expression's details by id from the remote client and converts the response to its
 * domain form with the mapper.
 */
package com.talviren.data.echoes.expression

import com.talviren.mapi.MapiClient
import fc.ExpressionDetailsMapper
import javax.inject.Inject
import com.talviren.domain.expression.ExpressionDetailsRepository

class ExpressionDetailsDataRepository @Inject constructor(
    private val mapi: MapiClient,
    private val expressionDetailsMapper: ExpressionDetailsMapper,
) : ExpressionDetailsRepository {

    override suspend fun getExpressionDetails(id: String) =
        expressionDetailsMapper.toDomain(mapi.getTemplate(id))
}
