// Stand-in for the Smart AdServer display SDK's header-bidding response (com.smartadserver, not
// served; ad servers are not rebuilt): the price it was given, read back by the bidding adapter.
package com.smartadserver.android.library.headerbidding;

public class SASBiddingAdResponse {

    private final BiddingAdPrice biddingAdPrice;

    public SASBiddingAdResponse(double cpm, String currency) {
        this.biddingAdPrice = new BiddingAdPrice(cpm, currency);
    }

    public BiddingAdPrice getBiddingAdPrice() {
        return biddingAdPrice;
    }

    public static class BiddingAdPrice {
        private final double cpm;
        private final String currency;

        public BiddingAdPrice(double cpm, String currency) {
            this.cpm = cpm;
            this.currency = currency;
        }

        public double getCpm() {
            return cpm;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
