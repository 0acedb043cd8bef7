// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): one custom
// variable of an order, an id with its value.
package com.atinternet.tracker;

public class OrderCustomVar {

    private final int varId;
    private final String value;

    public OrderCustomVar(int varId, String value) {
        this.varId = varId;
        this.value = value;
    }
}
