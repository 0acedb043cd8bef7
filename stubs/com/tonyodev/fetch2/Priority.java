// Stand-in for the Fetch2 download manager (com.tonyodev.fetch2:fetch2, not served).
package com.tonyodev.fetch2;

/**
 * Fetch2's constants also carry int values.
 */
public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
