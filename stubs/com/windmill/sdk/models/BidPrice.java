package com.windmill.sdk.models;

/**
 * Stand-in for the Windmill SDK bid price a custom adapter reports for bidding.
 */
public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
