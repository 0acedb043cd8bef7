// Stand-in for the ad SDK's rewarded video reward (not in the tree): reward type and amount.
package com.soltebex.models;

public class MAdvertiseVideoReward {
    private final String type;
    private final double amount;

    public MAdvertiseVideoReward(String type, double amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }
}
