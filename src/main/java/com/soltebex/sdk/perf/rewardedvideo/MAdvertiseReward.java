/*
 * Holds one reward as two strings, an amount and a currency, and carries it between components as
 * a Parcelable. The fields are written and read in the same order, amount then currency.
 */
package com.soltebex.sdk.perf.rewardedvideo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reward with an amount and a currency
 */
public class MAdvertiseReward implements Parcelable {

    /**
     * Amount received
     */
    private String amount;
    /**
     * Currency type
     */
    private String currency;

    /**
     * Setter for amount of the reward
     *
     * @param amount - Amount type string
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    /**
     * Getter for currency of the reward
     *
     * @return currency in string format
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Setter for currency of the reward
     *
     * @param currency - Currency type string
     */
    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    /**
     * Getter for amount of the reward
     *
     * @return amount in string format
     */
    public String getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Produces, for example, {Amount=10, Currency=coins} for amount "10" and currency "coins".
        // An unset field prints as null.
        return "{" +
                "Amount=" + amount +
                ", Currency=" + currency +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads amount first and then currency.
        dest.writeString(amount);
        dest.writeString(currency);
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public MAdvertiseReward() {
    }

    protected MAdvertiseReward(Parcel in) {
        amount = in.readString();
        currency = in.readString();
    }

    /**
     * Lets Android rebuild a reward, or an array of rewards, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<MAdvertiseReward> CREATOR = new Creator<MAdvertiseReward>() {
        @Override
        public MAdvertiseReward createFromParcel(Parcel in) {
            return new MAdvertiseReward(in);
        }

        @Override
        public MAdvertiseReward[] newArray(int size) {
            return new MAdvertiseReward[size];
        }
    };
}
