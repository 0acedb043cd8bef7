package com.talviren.analytics

/**
 * What [AnalyticManager] hands to its plugins; each plugin keeps the operations of its own service.
 */
sealed class AnalyticAction {

    /**
     * One service's share of an analytic, e.g. [com.talviren.analytics.atinternet.AtInternetOperation].
     */
    abstract class Operation : AnalyticAction()

    /**
     * All operations built by one analytic { } block, in the order they were added.
     */
    data class Operations(val operations: List<Operation>) : AnalyticAction()
}
