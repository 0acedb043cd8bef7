// Stand-in for the ad SDK's base exception (not in the tree): a checked exception with a message.
package com.soltebex.exceptions;

public class MAdvertiseException extends Exception {

    public MAdvertiseException(String message) {
        super(message);
    }
}
