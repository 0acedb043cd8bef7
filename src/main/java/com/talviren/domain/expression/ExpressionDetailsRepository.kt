/*
 * One suspending call returns the expression together with its concept, so no separate concept
 * fetch is needed.
 */
package com.talviren.domain.expression

/**
 * Expression (episode) details fetched from the server.
 */
interface ExpressionDetailsRepository {
    suspend fun getExpressionDetails(id: String): AodDiffusionResponse
}
