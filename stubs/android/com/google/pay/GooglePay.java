// Stand-in for the Google Play billing helper (com.google.pay). IT ANSWERS UNPAID: every subsGoods
// reports onGgStatus(1) (not paid) and nothing else. The one exception is a test's own call to
// GooglePay.approveNextPurchase(), which makes only the next subsGoods report onBuySuccess (then
// resets). No setting, property or date can make a purchase succeed.
package com.google.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay {
    private static boolean sApproveNext;
    public IabHelper mHelper = new IabHelper();
    private final GooglePayStatus status;
    private final Handler main = new Handler(Looper.getMainLooper());

    public GooglePay(Activity activity, String base64PublicKey, final GooglePayStatus status) {
        this.status = status;
        // Posted, so the caller has stored this object before initSuccess runs.
        main.post(new Runnable() {
            @Override
            public void run() {
                status.initSuccess();
            }
        });
    }

    // For tests only: the next subsGoods (that one only) ends paid.
    public static synchronized void approveNextPurchase() {
        sApproveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = sApproveNext;
        sApproveNext = false;
        return approved;
    }

    public void subsGoods(Activity activity, String sku, String payload) {
        if (!takeApproval()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    status.onGgStatus(1);
                }
            });
            return;
        }
        final OrderParam order = new OrderParam();
        order.currBuyType = sku;
        order.dataSignature = "";
        order.responseCode = 0;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + new RandomString(20).nextString());
            json.put("packageName", activity.getPackageName());
            json.put("productId", sku);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("developerPayload", payload);
            json.put("purchaseToken", new RandomString(40).nextString());
            order.purchaseData = json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                status.onBuySuccess(order);
            }
        });
    }

    public void consumeAsync(String itemType, String purchaseData, String signature) {
        status.onConsumeSuccess();
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void DestoryQuote() {
    }
}
