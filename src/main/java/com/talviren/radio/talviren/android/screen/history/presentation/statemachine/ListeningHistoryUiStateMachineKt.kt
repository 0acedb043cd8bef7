/*
 * Keeps the grouped expression lists of a history page up to date: combineExpressionMaps appends a
 * newly loaded page onto the current map, and removeRichExpression drops one expression by id and
 * returns a copied page state. Both build new maps instead of changing their inputs, and buildMap
 * keeps insertion order, so existing keys stay where they were.
 */
package com.talviren.radio.talviren.android.screen.history.presentation.statemachine

import expression.ExpressionItem

private fun findEntryContaining(
    map: Map<String, List<ExpressionItem>>,
    predicate: (ExpressionItem) -> Boolean,
): Map.Entry<String, List<ExpressionItem>>? {
    return map.entries.firstOrNull { entry ->
        entry.value.any { item ->
            predicate(item)
        }
    }
}

private fun mergeListsByKey(
    map1: Map<String, List<ExpressionItem>>,
    map2: Map<String, List<ExpressionItem>>,
): Map<String, List<ExpressionItem>> = buildMap {
    map1.forEach { (key, list) -> put(key, list) }
    // A key in both maps keeps map1's position, with map2's items after its own; for example
    // {a=[x]} and {a=[y], b=[z]} give {a=[x, y], b=[z]}.
    map2.forEach { (key, list) -> put(key, (get(key).orEmpty() + list)) }
}

private fun removeExpression(
    expressions: Map<String, List<ExpressionItem>>,
    expressionId: String,
): Map<String, List<ExpressionItem>> {
    val matchRichExpression: (ExpressionItem) -> Boolean = { richExpression ->
        richExpression.expression.id == expressionId
    }

    // Only the first entry holding a match is edited; with no match the input map is returned as
    // it is.
    val entry = findEntryContaining(
        expressions,
        predicate = matchRichExpression,
    ) ?: return expressions

    val (key, itemsForDate) = entry

    val newList = itemsForDate.filter { item ->
        !matchRichExpression(item)
    }

    return buildMap {
        expressions.forEach(::put)
        // An entry left empty is removed, so no key is left with an empty list.
        if (newList.isNotEmpty()) {
            put(key, newList)
        } else {
            remove(key)
        }
    }
}

private fun removeExpressionFromState(
    state: ListeningHistoryUiStateMachine.RichExpressionsPage,
    expressionId: String,
): ListeningHistoryUiStateMachine.RichExpressionsPage {
    val updatedExpressions = removeExpression(state.expressions, expressionId)
    return state.copy(expressions = updatedExpressions)
}

fun Map<String, List<ExpressionItem>>.combineExpressionMaps(
    nextPage: Map<String, List<ExpressionItem>>,
): Map<String, List<ExpressionItem>> = mergeListsByKey(this, nextPage)

fun ListeningHistoryUiStateMachine.RichExpressionsPage.removeRichExpression(
    expressionId: String,
): ListeningHistoryUiStateMachine.RichExpressionsPage = removeExpressionFromState(this, expressionId)
