/*
 * Shows a subscription screen with three plans, an auto-advancing image pager with a dot
 * indicator, and runs purchases through the GooglePay wrapper. onCreate builds the wrapper with
 * googlePayStatus, and once it reports initSuccess, an inventory query fills the price labels and
 * the savings text. A buy button stores the chosen product and a new order number, starts the
 * subscription flow and posts a placeholder order record. onBuySuccess then consumes the purchase,
 * posts the membership days and posts a second order record with the parsed purchase fields.
 * mIsSuccess is set only on a successful buy, and it makes leaving the screen return result code
 * 51.
 */
package com.lorrator.dating.sugar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.util.LogUtils;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.adapter.PaymentPagerAdapter;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.LogTools;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.pay.GooglePay;
import com.google.pay.GooglePayStatus;
import com.google.pay.IabHelper;
import com.google.pay.IabResult;
import com.google.pay.Inventory;
import com.google.pay.OrderParam;
import com.google.pay.Purchase;
import com.google.pay.RandomString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    public static final String TAG = PaymentActivity.class.getSimpleName();

    // Google 支付公钥
    private static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Becomes true in onBuySuccess; both back paths check it to set result 51 before finishing.
     */
    private boolean mIsSuccess;
    private String userId;
    /**
     * Set by each buy click; onBuySuccess reuses it as goodsId in the full order record.
     */
    private String currentGoodsId;
    private String currentOrderNum;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dots_container)
    LinearLayout mDotsContainer;
    @BindView(R.id.content)
    ConstraintLayout mContent;
    private PaymentPagerAdapter mPageAdapter;
    @BindView(R.id.light_dot)
    ImageView mLightDot;

    /**
     * Label prefixes in the same index order as itemIds and monthNums; the two newlines place the
     * fetched price below the label.
     */
    private String[] labels = { "1 Month\n\n", "3 Months\n\n", "6 Months\n\n"};
    @BindView(R.id.price_tv1)
    TextView mPriceTv1;
    @BindView(R.id.price_tv2)
    TextView mPriceTv2;
    @BindView(R.id.price_tv3)
    TextView mPriceTv3;
    /**
     * Price views in itemIds order, filled in onCreate; initPriceTextView indexes this list by
     * plan position.
     */
    private ArrayList<TextView> mPriceTvs = new ArrayList<TextView>();
    @BindView(R.id.save_tv1)
    TextView mSaveTv1;
    @BindView(R.id.save_tv2)
    TextView mSaveTv2;
    @BindView(R.id.save_tv3)
    TextView mSaveTv3;
    private Timer mTimer;

    /**
     * Set in onWindowFocusChanged from the laid-out dots and read by the pager scroll listener to
     * place the light dot.
     */
    private int startLeft;
    private int dotSpace;
    /**
     * Months per plan, parallel to itemIds, used as the multiplier in the savings figure.
     */
    private int[] monthNums = new int[]{1, 3, 6};
    /**
     * Product ids that are both queried for prices and bought; index 0 is the one-month plan whose
     * price is the basis for savings.
     */
    private String[] itemIds = new String[]{"20191207_1", "20191207_3", "20191207_6"};
    /**
     * Price of itemIds[0] in currency units; it stays -1 until the inventory query returns details
     * for that id.
     */
    private float monthlyPrice = -1;

    @Override
    public void onBackPressed() {
        // After a purchase, result 51 is set before the activity finishes.
        if(mIsSuccess) {
            setResult(51);
            finish();
        }
        super.onBackPressed();
    }

    @OnClick({R.id.back_btn, R.id.buy_btn1, R.id.buy_btn2, R.id.buy_btn3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Without a purchase, the activity finishes with its default result.
                if (mIsSuccess) {
                    setResult(51);
                }
                finish();
                break;
            // All three buy cases follow the same order: pick the product, make a fresh order
            // number, open the subscription flow, then post an initial record with orderNum and
            // payStatus "0" and empty extras. onBuySuccess posts the full record later.
            case R.id.buy_btn1:
                currentGoodsId = itemIds[0];
                RandomString randomString = new RandomString(36);
                currentOrderNum = randomString.nextString();
                googlePay.subsGoods(this, currentGoodsId, currentOrderNum);
                addOrderRecord(currentGoodsId, "0", "0","","","","","","","","","","");
                break;
            case R.id.buy_btn2:
                currentGoodsId = itemIds[1];
                RandomString randomString2 = new RandomString(36);
                currentOrderNum = randomString2.nextString();
                googlePay.subsGoods(this, currentGoodsId, currentOrderNum);
                addOrderRecord(currentGoodsId, "0", "0","","","","","","","","","","");
                break;
            case R.id.buy_btn3:
                currentGoodsId = itemIds[2];
                RandomString randomString3 = new RandomString(36);
                currentOrderNum = randomString3.nextString();
                googlePay.subsGoods(this, currentGoodsId, currentOrderNum);
                addOrderRecord(currentGoodsId, "0", "0","","","","","","","","","","");
                break;
        }
    }

    GooglePay googlePay;
    /**
     * Callbacks the wrapper calls from the moment it is built in onCreate; initSuccess loads
     * prices, and onBuySuccess and unConsumeAsync consume purchases.
     */
    private final GooglePayStatus googlePayStatus = new GooglePayStatus() {

        @Override
        public void initFailed(boolean succeed) {

        }

        @Override
        public void initSuccess() {
            try
            {
                // The query covers all three plan ids at once.
                final List<String> skuList = new ArrayList<> (Arrays.asList(itemIds));
                IabHelper.QueryInventoryFinishedListener queryListener = new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                        // monthlyPrice is set before the loop so every position compares against
                        // it. For example, 9990000 micros becomes 9.99.
                        if(null != inv && inv.hasDetails(itemIds[0])) {
                            monthlyPrice = inv.getSkuDetails(itemIds[0]).getPriceAmountMicros() / 1000000f;
                        }
                        for (int i = 0; i < itemIds.length; i++) {
                            String itemId = itemIds[i];
                            // Ids without details are skipped, so their views keep the layout
                            // text.
                            if(null != inv && inv.hasDetails(itemId)) {
                                String price = labels[i] + inv.getSkuDetails(itemId).getPrice();
                                float priceF = inv.getSkuDetails(itemId).getPriceAmountMicros() / 1000000f;
                                initPriceTextView(i, price, priceF);
                            }
                        }

                        LogTools.dailyLog("queryInventoryAsync.result", new Gson().toJson(result));
                        LogTools.dailyLog("queryInventoryAsync.inv", new Gson().toJson(inv));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Log.d("mHelper", msg);
                        LogTools.dailyLog("queryInventoryAsync.onfaile", msg);
                    }
                };
                googlePay.mHelper.queryInventoryAsync(true, null, skuList, queryListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGgStatus(int code) {
            LogTools.dailyLog("onGgStatus", "code " + code);
        }

        @Override
        public void onConsumeSuccess() {
        }

        @Override
        public void onBuySuccess(OrderParam orderParam) {
            if (googlePay != null) {
                // The purchase is consumed first, before the product is mapped to membership days.
                googlePay.consumeAsync(orderParam.currBuyType,orderParam.purchaseData, orderParam.dataSignature);
            }
            String days = "";
            int itemIdx = -1;
            // The product id is mapped to its index to pick days: index 0 gives "30", 1 gives "90"
            // and 2 gives "180". An id that matches none leaves days as "".
            for (int i = 0; i < itemIds.length; i++) {
                if(orderParam.currBuyType.equals(itemIds[i])) {
                    itemIdx = i;
                }
            }
            if(itemIdx == 0) {
                days = "30";
            } else if(itemIdx == 1) {
                days = "90";
            } else if(itemIdx == 2) {
                days = "180";
            }

            // This is set before parsing, so a parse failure below still counts as success and
            // still posts the days.
            mIsSuccess = true;
            Toast.makeText(PaymentActivity.this, "success", Toast.LENGTH_SHORT).show();
            postInfo(days);

            // 获取用户购买成功后google返回的信息并解析（去掉首尾引号）
            String purchaseData = orderParam.getPurchaseData();
            // Strips one pair of surrounding quotes. For example, "{"a":1}" wrapped in quotes
            // becomes '{'a':1}', then {'a':1}, then {"a":1}. Any single quotes inside the data
            // also end up as double quotes.
            purchaseData = purchaseData.replace("\"", "'");
            if(purchaseData.startsWith("'")) {
                purchaseData = purchaseData.substring(1);
            }
            if(purchaseData.endsWith("'")) {
                purchaseData = purchaseData.substring(0, purchaseData.length() - 1);
            }
            purchaseData = purchaseData.replace("'", "\"");
            try {
                // If the data is not valid JSON, the exception is printed and the second order
                // record is not sent.
                JSONObject purchaseObj = new JSONObject(purchaseData);

                String tempStr1st = orderParam.getCurrBuyType();
                String tempStr2nd = orderParam.getDataSignature();

                String orderId = purchaseObj.optString("orderId", "");
                String purchaseState = purchaseObj.optString("purchaseState", "");
                String packageName = purchaseObj.optString("packageName", "");
                String productId = purchaseObj.optString("productId", "");
                String developerPayload = purchaseObj.optString("developerPayload", "");
                String purchaseTime = purchaseObj.optString("purchaseTime", "");
                String purchaseToken = purchaseObj.optString("purchaseToken", "");
                String tempStr9th = purchaseObj.optString("dataSignature", "");

                String tempStr10th = orderParam.getResponseCode() + "";
                String status = orderParam.getResponseCode() + "";

                // 添加订单记录
                addOrderRecord(currentGoodsId, orderId, purchaseState, tempStr1st,tempStr2nd,packageName,productId,developerPayload,purchaseTime,purchaseToken,tempStr9th,tempStr10th, status);

                LogTools.dailyLog("onBuySuccess", new Gson().toJson(orderParam));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void unConsumeAsync(Purchase purchase) {
            if (googlePay != null) {
                // A purchase the wrapper reports as not yet consumed is consumed with its original
                // JSON and signature, as after a new buy.
                googlePay.consumeAsync(purchase.getItemType(), purchase.getOriginalJson(), purchase.getSignature());
            }
            LogTools.dailyLog("unConsumeAsync", new Gson().toJson(purchase));
        }

    };

    private void initPriceTextView(Integer position, String price, float priceF) {
        Log.e("LJ", "position:" + position + "   price:" + price + "   priceF:" +priceF);
        // The whole text, label and price, is drawn at 24dip.
        SpannableString ss = new SpannableString(price);
        ss.setSpan(new AbsoluteSizeSpan(24, true), 0,ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPriceTvs.get(position).setText(ss);
        // Only the difference is cast to int. For example, with monthlyPrice 10 and position 1 at
        // 24: 3*10-24=6, 6/30=0.2, times 100 gives "SAVE 20%". Only positions 1 and 2 display the
        // result.
        String saveStr = String.format(Locale.getDefault(), "SAVE %.0f", ((int) (monthNums[position] * monthlyPrice - priceF) / (monthNums[position] * monthlyPrice) * 100)) + "%";
        if (position == 1) {
            mSaveTv2.setText(saveStr);
        } else if (position == 2) {
            mSaveTv3.setText(saveStr);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // On API 21 and later, content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >=21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The wrapper is built first, because its callbacks can arrive at any time after onCreate.
        googlePay = new GooglePay(this, base64EncodedPublicKey, googlePayStatus);
        mPageAdapter = new PaymentPagerAdapter();
        mViewPager.setAdapter(mPageAdapter);
        mPriceTvs.add(mPriceTv1);
        mPriceTvs.add(mPriceTv2);
        mPriceTvs.add(mPriceTv3);
        // The dots must exist before onWindowFocusChanged measures their spacing.
        initGrayDots();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mLightDot != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();
                    // For example, with startLeft 10 and dotSpace 40, page 1 scrolled halfway
                    // gives 10+(1.5*40)=70.
                    layoutParams.leftMargin = (int) (startLeft + (position + positionOffset) * dotSpace);
                    mLightDot.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Read once here, before any click can post an order record; the default 0 becomes "0".
        userId = String.valueOf(SharedPreferencesUtil.getData("userid", 0));
    }
    private void initGrayDots() {
        // One gray dot per pager page, with 10px padding on each side.
        for (int i = 0; i < mPageAdapter.getCount(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.gray_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dot.setLayoutParams(params);
            dot.setPadding(10, 0, 10, 0);
            mDotsContainer.addView(dot);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // At least two dots are needed to measure the spacing. Each focus change moves the light
        // dot back to the first dot.
        if (mDotsContainer.getChildCount() > 1) {
            View view0 = mDotsContainer.getChildAt(0);
            View view1 = mDotsContainer.getChildAt(1);
            dotSpace = view1.getLeft() - view0.getLeft();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLightDot.getLayoutParams();
            startLeft = view0.getLeft() + view0.getPaddingLeft();
            layoutParams.leftMargin = startLeft;
            mLightDot.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTimer();
    }

    private void initTimer() {
        // Stopping first keeps only one timer running when onResume repeats.
        stopTimer();
        mTimer = new Timer();
        // The first tick comes after 3000 ms, then one every 3000 ms. It runs on the Timer thread,
        // so the page change is posted to the UI thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pager wraps around; with three pages, the tick after page 2 goes
                        // back to page 0.
                        if (mViewPager.getCurrentItem() + 1 >= mPageAdapter.getCount()) {
                            mViewPager.setCurrentItem(0, true);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                        }
                    }
                });
            }
        }, 3000, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the start in onResume, so no tick changes the pager while the activity is
        // stopped.
        stopTimer();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    /**
     * 添加订单记录，以便于后期查询用户购买状态
     *
     * @param goodsId
     * @param orderNum
     * @param payStatus
     */
    private void addOrderRecord(String goodsId, String orderNum, String payStatus, String tempStr1st,String tempStr2nd,String tempStr3rd,String tempStr4th,String tempStr5th,String tempStr6th,String tempStr7th,String tempStr8th,String tempStr9th,String tempStr10th) {
        // Used twice per purchase: the click posts placeholders, and onBuySuccess posts the parsed
        // fields.
        JSONObject object = new JSONObject();
        try {
            object.put("payStatus",payStatus);//购买状态
            object.put("goodsId",goodsId);//商品id
            object.put("orderNum",orderNum);//订单号
            object.put("userId", userId);//用户id
            object.put("tempStr1st",tempStr1st);
            object.put("tempStr2nd",tempStr2nd);
            object.put("tempStr3rd",tempStr3rd);
            object.put("tempStr4th",tempStr4th);
            object.put("tempStr5th",tempStr5th);
            object.put("tempStr6th",tempStr6th);
            object.put("tempStr7th",tempStr7th);
            object.put("tempStr8th",tempStr8th);
            object.put("tempStr9th",tempStr9th);
            object.put("tempStr10th",tempStr10th);

            // The JSON is sent as a UTF-8 JSON request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),object.toString());
            HttpUtils.addOrderRecord(body, new RequestBack() {
                @Override
                public void success(BaseJson baseJson) {
                    int code = baseJson.getCode();
                        // Only these four codes are logged; other codes and transport errors are
                        // ignored.
                        switch (code) {
                            case 201:
                                LogUtils.debug(TAG + ".addOrderRecord", "Created " );
                                break;
                            case 401:
                                LogUtils.debug(TAG + ".addOrderRecord", "Unauthorized " );
                                break;
                            case 403:
                                LogUtils.debug(TAG + ".addOrderRecord", "Forbidden " );
                                break;
                            case 404:
                                LogUtils.debug(TAG + ".addOrderRecord", "Not found " );
                                break;
                        }

                }
                @Override
                public void error(String message) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void postInfo(String day){
        // Sends memberLevel "1" and the plan's days under tempStr8th; days is "" when the product
        // matched no plan.
        Map map = new HashMap();
        map.put("appType", HttpUtils.appType);//业务ID
        map.put("clientNum", HttpUtils.clientNum);//客户号
        map.put("memberLevel", "1");
        map.put("tempStr8th",day);
        JSONObject object = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The server reply is not used, so the screen does not depend on this call succeeding.
        HttpUtils.getupdateinfoData(body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {

            }
            @Override
            public void error(String message) {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no wrapper, the result is dropped.
        if (googlePay == null) {
            return;
        }
        // The wrapper gets the result first; only results it does not handle reach the superclass.
        if (!googlePay.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wrapper when the activity is destroyed.
        if (googlePay != null) {
            googlePay.DestoryQuote();
        }
    }
}
