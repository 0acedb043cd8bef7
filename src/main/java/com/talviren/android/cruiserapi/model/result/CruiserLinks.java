/*
 * Holds three public link strings, self, next and prev, with no logic.
 */
package com.talviren.android.cruiserapi.model.result;

public class CruiserLinks {
    public String self;
    public String next;
    public String prev;
}
