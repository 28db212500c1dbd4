// Stand-in for the Google Play billing helper's OrderParam (com.google.pay): a finished purchase.
package com.google.pay;

public class OrderParam {
    public String currBuyType;
    public String purchaseData;
    public String dataSignature;
    public int responseCode;

    public String getCurrBuyType() {
        return currBuyType;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getDataSignature() {
        return dataSignature;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
