// Stand-in for the Google Play billing helper (com.google.pay): the callbacks GooglePay reports to.
package com.google.pay;

public interface GooglePayStatus {
    void initFailed(boolean succeed);

    void initSuccess();

    void onGgStatus(int code);

    void onConsumeSuccess();

    void onBuySuccess(OrderParam orderParam);

    void unConsumeAsync(Purchase purchase);
}
