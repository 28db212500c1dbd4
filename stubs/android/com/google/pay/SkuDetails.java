// Stand-in for the Google Play billing helper's SkuDetails (com.google.pay): a SKU's price.
package com.google.pay;

public class SkuDetails {
    private final String price;
    private final long priceAmountMicros;

    public SkuDetails(String price, long priceAmountMicros) {
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
