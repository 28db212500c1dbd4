// Stand-in for the Google Play billing helper's Purchase (com.google.pay): an owned, unconsumed item.
package com.google.pay;

public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final String signature;

    public Purchase(String itemType, String originalJson, String signature) {
        this.itemType = itemType;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
