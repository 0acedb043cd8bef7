// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): one variable of
// an MV test, a name with its value.
package com.atinternet.tracker;

public class MvTestingVar {

    private final String variable;
    private final String version;

    public MvTestingVar(String variable, String version) {
        this.variable = variable;
        this.version = version;
    }
}
