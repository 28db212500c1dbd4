// Stand-in for the Google Play billing helper's SkuDetails (com.google.pay): a SKU's price.
package com.google.pay;

public class SkuDetails {
    private String price;
    private long priceAmountMicros;

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
