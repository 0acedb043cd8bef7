/*
 * Chainable list of OrderCustomVar entries; add(id, name) appends one and returns this list.
 */
package com.atinternet.tracker;

import java.util.ArrayList;

public class OrderCustomVars extends ArrayList<OrderCustomVar> {
    public OrderCustomVars add(int id, String name) {
        add(new OrderCustomVar(id, name));
        return this;
    }
}
