/*
 * Chainable list of MvTestingVar entries; add(name, value) appends one and returns this list.
 */
package com.atinternet.tracker;

import java.util.ArrayList;

public class MvTestingVars extends ArrayList<MvTestingVar> {
    public MvTestingVars add(String name, String value) {
        add(new MvTestingVar(name, value));
        return this;
    }
}
