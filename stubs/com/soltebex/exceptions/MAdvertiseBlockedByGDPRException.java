// Stand-in for the ad SDK's exception raised when the consent tool disables a vendor (not in the
// tree).
package com.soltebex.exceptions;

public class MAdvertiseBlockedByGDPRException extends MAdvertiseException {

    public MAdvertiseBlockedByGDPRException(String message) {
        super(message);
    }
}
