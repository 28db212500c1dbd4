// Stand-in for the Google Play billing helper's IabHelper (com.google.pay): the inventory query
// answers at once, with no SKU details.
package com.google.pay;

import java.util.List;

public class IabHelper {
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);

        void onFailed(int code, String msg);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
                                    List<String> moreSubsSkus, QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(0, "Stand-in: no SKU details"), new Inventory());
    }
}
