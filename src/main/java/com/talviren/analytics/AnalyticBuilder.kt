/*
 * Collects the service operations of one analytic in call order and freezes them into a single
 * Operations action. analytic() runs the block on a fresh builder.
 */
package com.talviren.analytics

/**
 * Collects the operations of one analytic; the service blocks (atinternet { }, crashlytics { }, ...)
 * are extensions of this builder.
 */
class AnalyticBuilder {
    private val operations = mutableListOf<AnalyticAction.Operation>()

    fun add(operation: AnalyticAction.Operation) {
        operations.add(operation)
    }

    /**
     * toList copies the list, so later adds do not change an action that is already built.
     */
    fun build(): AnalyticAction = AnalyticAction.Operations(operations.toList())
}

fun analytic(block: AnalyticBuilder.() -> Unit): AnalyticAction = AnalyticBuilder().apply(block).build()
