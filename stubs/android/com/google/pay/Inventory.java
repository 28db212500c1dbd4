// Stand-in for the Google Play billing helper's Inventory (com.google.pay): SKU details by SKU
// (the stand-in never has any).
package com.google.pay;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();

    public boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }
}
