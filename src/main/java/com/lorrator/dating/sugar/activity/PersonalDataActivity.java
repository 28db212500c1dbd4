/*
 * Shows another user's profile screen. On creation it posts two OkHttp requests: one for the
 * profile and one for the first page of that user's posts. A synchronized counter waits for both
 * replies before a main-thread Handler fills the header views, the photo carousel and the like
 * state. Scrolling to the end asks for further pages through the same posts request, which appends
 * to the adapter's list. The like, block, report, say-hi and message actions go through onClick,
 * and their results come back as Handler message codes that update labels or flash a two-second
 * popup.
 */
package com.lorrator.dating.sugar.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.setting.FeedBackActivity;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.base.Constant;
import com.lorrator.dating.sugar.custom.CarouselView;
import com.lorrator.dating.sugar.custom.LoadListView;
import com.lorrator.dating.sugar.model.DynamicList;
import com.lorrator.dating.sugar.model.PersonalData;
import com.lorrator.dating.sugar.model.Photos;
import com.lorrator.dating.sugar.model.ResList;
import com.lorrator.dating.sugar.model.UserInfo;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.utils.CommonUtil;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.lgh.jiguang.IMHelper;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the header buttons and both popups route their clicks into
 * the single onClick switch, keyed by view id.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Profile owner's id, read from the launching intent. It falls back to 0 when the extra is
     * absent and is used in every request path and IM call.
     */
    private int VISITOR_ID;
    private PersonalData personalData;
    private BaseAdapter baseAdapter;
    private LoadListView personaldata_listview;
    Context context;
    /**
     * Photo URLs appended by the profile reply. They are handed to PictureActivity when a carousel
     * item is tapped, and they are never cleared in this class.
     */
    private ArrayList<String> pic_url = new ArrayList<>();
    private UserInfo userInfo;
    private CarouselView carouselView;
    private OkHttpClient client;
    private List<Photos> list_p;
    /**
     * Backing list for the adapter. Each page of posts is appended here on the main thread, and
     * list rows map onto it with an offset of two header views.
     */
    private List<ResList> list_item = new ArrayList<>();
    private ImageView carouselView_img;
    private LinearLayout personaldata_LL;
    private ImageView personaldata_back;
    private ImageView personaldata_more;
    private LinearLayout personaldata_sayhi;
    private LinearLayout personaldata_senMessage;
    private LinearLayout personaldata_liked;
    private TextView personaldata_liked_tv;
    private ImageView personaldata_liked_img;
    private ImageView personaldata_img;
    private TextView item_two_tv01;
    private ImageView item_two_img01;
    private TextView item_two_tv02;
    private TextView item_two_tv03;
    private TextView item_two_tv04;
    private TextView item_two_tv05;
    private TextView item_two_tv06;
    private TextView item_two_tv07;
    private TextView popup_tv;
    private TextView popup_cancel;
    private LinearLayout popup_report;
    private LinearLayout popup_block;
    private TextView popup_block_tv;
    private TextView popup_last_tiem_tv02;
    private TextView popup_last_tiem_tv03;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow_last_time;
    private View contentView;
    private TextView more;
    /**
     * Page number placed in the posts URL. It starts at 1 and advances only when a reply carries a
     * non-null result list, so a failed page is asked for again on the next load.
     */
    private int count = 1;
    private LinearLayout popup_LL_more;
    private TextView item_two_tv055;
    private RelativeLayout personaldata_img_loading_RL;
    private ProgressBar personaldata_img_loading;

    /**
     * Row view cache stored in each recycled row's tag, so getView skips the findViewById lookups
     * when a view is reused.
     */
    public class ViewHolder {
        TextView list_item_tv;
        ImageView list_item_img;
    }

    /**
     * Binds the screen's views and registers this activity as their click handler. The list's
     * load-more callback asks for the next page of posts only (mode 1), not the profile again.
     */
    @Override
    public void initView() {
        personaldata_img_loading_RL = findViewById(R.id.personaldata_img_loading_RL);
        personaldata_img_loading =  findViewById(R.id.personaldata_img_loading);
        personaldata_LL = findViewById(R.id.personaldata_LL);
        personaldata_back = findViewById(R.id.personaldata_back);
        personaldata_more = findViewById(R.id.personaldata_more);
        personaldata_back.setOnClickListener(this);
        personaldata_more.setOnClickListener(this);
        personaldata_sayhi = findViewById(R.id.personaldata_sayhi);
        personaldata_sayhi.setOnClickListener(this);
        personaldata_senMessage = findViewById(R.id.personaldata_senMessage);
        personaldata_senMessage.setOnClickListener(this);
        personaldata_liked = findViewById(R.id.personaldata_liked);
        personaldata_liked.setOnClickListener(this);
        personaldata_liked_tv = findViewById(R.id.personaldata_liked_tv);
        personaldata_liked_img = findViewById(R.id.personaldata_liked_img);
        personaldata_img = findViewById(R.id.personaldata_img);
        personaldata_listview = (LoadListView) findViewById(R.id.personaldata_listview);
        personaldata_listview.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                getDtat(1);


            }
        });
    }

    /**
     * Builds the list. The adapter draws one row per post, two inflated headers are added ahead of
     * it (carousel first, then profile details), and the item listener converts list positions
     * back to post indices.
     */
    @Override
    public void initData() {

        // getItem and getItemId return placeholders; the click listener below reads list_item
        // directly rather than going through the adapter.
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list_item == null ? 0 : list_item.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            // Inflates the row layout only when there is no recycled view; otherwise the holder
            // comes from the tag. Text and image are rebound on every call, because a recycled row
            // still shows its previous post.
            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                ViewHolder viewHolder;
                LayoutInflater inflater = LayoutInflater.from(context);
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_personaldata, null);
                    viewHolder.list_item_tv = convertView.findViewById(R.id.list_item_tv);
                    viewHolder.list_item_img = convertView.findViewById(R.id.list_item_img);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.list_item_tv.setText("" + list_item.get(i).getText());

                // A fresh 15 dp rounded-corner transform is built per row. On a screen of density
                // 3 that is a 45 px radius.
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new GlideRoundTransform(15));

                // Images is a comma-separated list. The row shows only the first entry, under the
                // image host, with 15 dp corners; tapping the row opens all of them.
                String image = list_item.get(i).getImages();
                if (image != null) {
                    String[] url = image.split(",");
                    Glide.with(context).load(HttpUtils.imgbaseurl + url[0])
                            .apply(requestOptions)
                            .into(viewHolder.list_item_img);
                }
                return convertView;
            }
        };

        // First header holds the photo carousel and a placeholder image that case 1 of the handler
        // hides once photos or an avatar exist.
        View view = LayoutInflater.from(this).inflate(R.layout.item_personaldata_one, null);
        carouselView_img = (ImageView) view.findViewById(R.id.carouselView_img);
        carouselView = (CarouselView) view.findViewById(R.id.carouselView);
        // A tap on a carousel item opens the full-screen viewer with all profile photos, the
        // avatar URL and the tapped index. userInfo must already be set by the profile reply.
        carouselView.setOnItemClickListener(new CarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                Intent intent = new Intent(context, PictureActivity.class);
                intent.putStringArrayListExtra("pic_url", pic_url);
                intent.putExtra("imgUrl", userInfo.getImgUrl());
                intent.putExtra("position", index);
                startActivity(intent);
            }
        });
        // Headers must be added before setAdapter for ListView to accept them; the second header
        // follows right after.
        personaldata_listview.addHeaderView(view);
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_personaldata_two, null);
        item_two_tv01 = view1.findViewById(R.id.item_two_tv01);
        item_two_img01 = view1.findViewById(R.id.item_two_img01);
        item_two_tv02 = view1.findViewById(R.id.item_two_tv02);
        item_two_tv03 = view1.findViewById(R.id.item_two_tv03);
        item_two_tv04 = view1.findViewById(R.id.item_two_tv04);
        item_two_tv05 = view1.findViewById(R.id.item_two_tv05);
        item_two_tv06 = view1.findViewById(R.id.item_two_tv06);
        // The about-me block is hidden entirely when the client config turns it off; its views are
        // still bound below and filled by the handler.
        if(!Constant.APPCLIENT_IS_SHOW_ABOUT_ME){
            view1.findViewById(R.id.ll_about_me).setVisibility(View.GONE);
        }
        // Long-pressing the about-me text copies it to the clipboard and shows a toast. Returning
        // false leaves the event unconsumed.
        item_two_tv06.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(item_two_tv06.getText().toString());
                Toast.makeText(context,"复制成功",Toast.LENGTH_LONG).show();
                return false;
            }
        });
        item_two_tv07 = view1.findViewById(R.id.item_two_tv07);
        item_two_tv055 = view1.findViewById(R.id.item_two_tv055);
        personaldata_listview.addHeaderView(view1);

        personaldata_listview.setAdapter(baseAdapter);
        // Positions 0 and 1 are the two headers, so position 2 is list_item[0]. The post's
        // comma-separated image string is split into the viewer's list without the image-host
        // prefix used in getView, and the viewer opens at index 0. A post with no images opens the
        // viewer with an empty list.
        personaldata_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 1) {
                    String image = list_item.get(position - 2).getImages();
                    ArrayList<String> list = new ArrayList<>();
                    if (image != null) {
                        String[] url = image.split(",");
                        for (int i = 0; i < url.length; i++) {
                            list.add(url[i]);
                        }
                    }
                    Intent intent = new Intent(context, PictureActivity.class);
                    intent.putStringArrayListExtra("pic_url", list);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Lollipop and later, content is laid out behind a transparent status bar. This is set
        // before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        context = this;
        // Missing extra gives id 0, which is still sent in the URLs below.
        VISITOR_ID = getIntent().getIntExtra("VISITOR_ID", 0);
        client = new OkHttpClient();
        // Mode 0 starts both the profile and the first posts request; the screen is filled once
        // both have come back.
        getDtat(0);
    }


    /**
     * Mode 0 posts the profile request and the posts request together. Mode 1 posts only the posts
     * request, for paging. Both replies arrive on OkHttp worker threads; the posts reply is moved
     * to the main thread before it touches list_item. Each reply ends in networkDataProcessing,
     * which decides when the screen is refreshed.
     */
    public void getDtat(int load) {
        Log.e("LJ", "token:" + SharedPreferencesUtil.getData("token", "token_null"));
        Log.e("LJ", "VISITOR_ID:" + VISITOR_ID);
        // The profile endpoint takes the stored token as a form field, while the posts and like
        // endpoints send it as a header with a JSON body.
        if (load == 0) {
            RequestBody formBody = new FormBody.Builder()
                    .add("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                    .build();
            Request request = new Request.Builder()
                    .url(HttpUtils.BaseUrl + "fate/api/relation/visitor/" + VISITOR_ID)
                    .post(formBody) // 设置POST请求的表单参数
                    .build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx reply returns without a message, so this load's completion count
                    // is not advanced and the handler refresh for it does not run.
                    if (response.code() < 200 || response.code() >= 300) {
                        return;
                    }
                    // The body can be read only once, so it is kept in a string for both the log
                    // and the Gson parse.
                    String responseData = response.body().string();
                    Log.e("OKHttp", responseData);
                    Gson gson = new Gson();
                    // Fields are assigned on the worker thread and read later by handler messages
                    // 0–2, which run only after networkDataProcessing has counted this reply.
                    personalData = gson.fromJson(responseData, PersonalData.class);
                    userInfo = personalData.getData().getUserInfo();
                    list_p = personalData.getData().getPhotos();

                    // Each photo's URL is appended, so three photos add three entries to pic_url
                    // for the carousel viewer.
                    for (int i = 0; i < list_p.size(); i++) {
                        pic_url.add(list_p.get(i).getImgUrl());
                    }


                    networkDataProcessing(0);

                }
            });
        }

        // Both modes fetch a page of posts. The page number travels in the URL path, and the
        // target user and app type go in the JSON body.
        if (load == 0 || load == 1) {
            //获取用户动态
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("appTypeId", "100");
            paramsMap.put("targetUserId", "" + VISITOR_ID);

            JSONObject jsonObject = new JSONObject(paramsMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Request.Builder builder = new Request.Builder();
            builder.url(HttpUtils.BaseUrl + "fate/api/dynamic/getDynamicList/" + count)//请求的url
                    .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                    .post(body);
            final Request build = builder.build();
            client.newCall(build).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.code() < 200 || response.code() >= 300) {
                        return;
                    }
                    String responseData = response.body().string();
                    Log.e("OKHttp", responseData);
                    Gson gson = new Gson();
                    final DynamicList dynamicList = gson.fromJson(responseData, DynamicList.class);
                    // The list behind the adapter changes on the main thread only.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posts are appended and the page counter advances only if the parsed
                            // reply has a result list. The completion callback below runs either
                            // way, so a page with no list still ends the list's loading state.
                            if (dynamicList != null) {
                                if (dynamicList.getData().getResList() != null) {
                                    count++;
                                    for (int i = 0; i < dynamicList.getData().getResList().size(); i++) {
                                        list_item.add(dynamicList.getData().getResList().get(i));
                                    }
                                }
                            }
                            // load is passed through so a paging call (1) completes on its own,
                            // without waiting for a profile reply.
                            networkDataProcessing(load);
                        }
                    });

                }
            });
        }

    }

    /**
     * Sends the like (state 0) or unlike (state 1) request for the loaded user. The label has
     * already been flipped by onClick, and on a 2xx reply message 8 or 9 shows a confirmation
     * popup. A failed call only toasts and does not revert the label.
     */
    public void giveLike(int state) {
        //点赞
        Map<String, String> paramsMap = new HashMap<>();
        // userInfo must be set before this runs, which onClick ensures by gating the like button
        // on onclick_key.
        paramsMap.put("handleId", "" + userInfo.getUserId());
        paramsMap.put("state", "" + state);//点赞状态，0点赞，1取消点赞

        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(HttpUtils.BaseUrl + "fate/api/relation/upvote")//请求的url
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(body);
        final Request build = builder.build();
        client.newCall(build).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (response.code() < 200 || response.code() >= 300) {
                    return;
                }
                String responseData = response.body().string();
                Log.e("OKHttp", responseData);
                if (state == 0) {
                    handler.sendEmptyMessage(8);
                } else {
                    handler.sendEmptyMessage(9);
                }


            }
        });

    }


    /*
    * 网络请求完成后调用方法处理数据
    * */
    private int finishedCount = 0;

    /**
     * finishedCount counts completed replies for the current load; upData fires when it reaches 2,
     * then the count is reset. In mode 0 the profile and posts replies each add 1: the first makes
     * 1, the second makes 2 and refreshes. In mode 1 the count is first set to 1, so the single
     * posts reply makes 2 and refreshes at once. synchronized is needed because the profile reply
     * calls in from a worker thread while the posts reply calls in from the main thread.
     */
    private synchronized void networkDataProcessing(int load) {
        if (load > 0) {
            finishedCount = load;
        }
        finishedCount++;
        if (finishedCount == 2) {
            finishedCount = 0;
            upData();

        }
    }


    public void upData() {
        // The three messages are handled in order on the main thread: profile fields, carousel,
        // then list refresh and like state.
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
    }

    /**
     * Created as a field initializer, so it is built during activity construction on the main
     * thread and its callback runs there. Message codes: 0–2 refresh after loading; 3, 4 and 7
     * report block results; 5 and 6 flip the like label; 8 and 9 confirm a like request.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Reveals the content and hides the loading overlay, then writes the profile into
                // the second header. It relies on userInfo being non-null, which holds after a
                // parsed profile reply.
                case 0:
                    personaldata_listview.setVisibility(View.VISIBLE);
                    personaldata_more.setVisibility(View.VISIBLE);
                    personaldata_LL.setVisibility(View.VISIBLE);
                    personaldata_img_loading_RL.setVisibility(View.GONE);
                    personaldata_img_loading_RL.setVisibility(View.GONE);
                    //更新用户信息
                    if (Constant.GM_FLAG == 1) {
                        item_two_tv055.setVisibility(View.VISIBLE);
                        item_two_tv055.setText("" + userInfo.getUserId());
                    } else {
                        item_two_tv055.setVisibility(View.GONE);
                    }
                    item_two_tv01.setText("" + userInfo.getNickName());
                    // Member level 0 hides the membership badge; any other level shows it.
                    if (userInfo.getMemberLevel() == 0) {
                        item_two_img01.setVisibility(View.GONE);
                    } else {
                        item_two_img01.setVisibility(View.VISIBLE);
                    }

                    // Label choice: if SPARE19TH is "1" and the user has isSugar 1, the label is
                    // plain "Male"/"Female". Otherwise gender 1 gives " Man/Club" and any other
                    // gender gives "Cougar". For example, isSugar 0 with gender 2 gives "Cougar".
                    String gender = "0";
                    if ("1".equals(Constant.APPCLIENT_SPARE19TH)) {
                        if (userInfo.getIsSugar() == 1) {
                            if (userInfo.getGender() == 1) {
                                gender = "Male";
                            } else {
                                gender = "Female";
                            }
                        } else {
                            if (userInfo.getGender() == 1) {
                                gender = " Man/Club";
                            } else {
                                gender = "Cougar";
                            }
                        }
                    } else {
                        if (userInfo.getGender() == 1) {
                            gender = " Man/Club";
                        } else {
                            gender = "Cougar";
                        }
                    }
                    Log.e("LJ", "userInfo.getGender():" + userInfo.getGender());
                    // The replaFun calls queue values in the shared buffer, and the closing call
                    // with true joins them. Age 25, gender "Cougar" and a city, with the two temp
                    // fields empty, produce "25, Cougar, <city>." Blank or "null" values are
                    // skipped.
                    replaFun(userInfo.getAge() + "", false);//年龄
                    replaFun(gender, false);
                    replaFun(userInfo.getCity(), false);
                    replaFun(userInfo.getTempStr5th(), false);
                    replaFun(userInfo.getTempStr6th(), false);
                    String info02 = replaFun("", true);
                    item_two_tv02.setText(info02);

                    replaFun(userInfo.getSpareStr1st(), false);
                    replaFun(userInfo.getSpareStr2nd(), false);
                    replaFun(userInfo.getSpareStr3rd(), false);
                    replaFun(userInfo.getSpareStr4th(), false);
                    replaFun(userInfo.getSpareStr5th(), false);
                    replaFun(userInfo.getSpareStr6th(), false);
                    String info03 = replaFun("", true);
                    item_two_tv03.setText(info03);

                    replaFun(userInfo.getSpareStr7th(), false);
                    replaFun(userInfo.getSpareStr8th(), false);
                    replaFun(userInfo.getSpareStr9th(), false);
                    replaFun(userInfo.getSpareStr10th(), false);
                    String info04 = replaFun("", true);
                    item_two_tv04.setText(info04);

                    replaFun(userInfo.getSpareStr11th(), false);
                    replaFun(userInfo.getSpareStr12th(), false);
                    replaFun(userInfo.getSpareStr13th(), false);
                    replaFun(userInfo.getSpareStr14th(), false);
                    replaFun(userInfo.getSpareStr15th(), false);
                    replaFun(userInfo.getSpareStr16th(), false);
                    String info05 = replaFun("", true);
                    item_two_tv05.setText(info05);
                    // A null or empty about-me shows a fixed placeholder in the muted color.
                    // Otherwise the text goes through replaFunTwo so it is shown without a
                    // trailing period.
                    if (userInfo.getTempStr1st() != null) {
                        if (userInfo.getTempStr1st().equals("")) {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.about));
                            item_two_tv06.setText("They haven't written anything interesting yet." );
                        } else {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.abouts));
                            replaFunTwo(userInfo.getTempStr1st(), false);
                            String info = replaFunTwo("", true);

                            // When filtering is on, the whole text is lower-cased first. Each
                            // keyword is then used as a regex and every match is replaced by its
                            // first character plus "****", so keyword "abc" turns "xabcx" into
                            // "xa****x".
                            if (Constant.FILTER_ABOUT_ME) {
                                String filteredInfo = info.toLowerCase();

                                for (String keyword : CommonUtil.sFilterData) {
                                    filteredInfo = filteredInfo.replaceAll(keyword, keyword.charAt(0) + "****");
                                }
                                item_two_tv06.setText(filteredInfo);
                            } else {
                                item_two_tv06.setText(info);
                            }


                        }
                    } else {
                        item_two_tv06.setTextColor(context.getResources().getColor(R.color.about));
                        item_two_tv06.setText("They haven't written anything interesting yet." );
                    }
                    // The four values are joined with ", " and no trailing period by replaFunTwo;
                    // a period is then added by hand, so all-blank values show just ".".
                    replaFunTwo(userInfo.getSpareStr17th(), false);
                    replaFunTwo(userInfo.getSpareStr18th(), false);
                    replaFunTwo(userInfo.getSpareStr19th(), false);
                    replaFunTwo(userInfo.getSpareStr20th(), false);

                    String info07 = replaFunTwo("", true);
                    item_two_tv07.setText(info07 + ".");


                    break;
                case 1:
                    // The placeholder image is hidden if there is at least one photo or a non-null
                    // avatar URL. It stays visible only when both are missing.
                    if (list_p != null && list_p.size() > 0) {
                        carouselView_img.setVisibility(View.GONE);
                    }
                    if (userInfo.getImgUrl() != null) {
                        carouselView_img.setVisibility(View.GONE);
                    }
                    carouselView.setDtat(list_p, userInfo.getImgUrl());
                    break;
                case 2:
                    // Ends the list's loading state and redraws rows for newly appended posts,
                    // then sets the like label from the server's upvote state (0 means not yet
                    // liked).
                    personaldata_listview.loadComplete();
                    baseAdapter.notifyDataSetChanged();
                    if (personalData.getData().getUpvoteState() == 0) {
                        personaldata_liked_tv.setText("like");
                        personaldata_liked_img.setImageResource(R.drawable.like);
                    } else {
                        personaldata_liked_tv.setText("liked");
                        personaldata_liked_img.setImageResource(R.drawable.liked);
                    }

                    // Clearing this flag unlocks the say-hi, message and like buttons. It happens
                    // only here, after the first full refresh.
                    onclick_key = false;

                    break;
                // Block succeeded: the popup button now offers unblocking and a confirmation is
                // flashed.
                case 3:
                    popup_block_tv.setText("UnBlock");
                    PopWindowspop(personaldata_img, "Successful Blacklist Entry");
                    break;
                case 4:
                    popup_block_tv.setText("Block");
                    PopWindowspop(personaldata_img, "Successful removal of blacklist");
                    break;
                // Messages 5 and 6 update the like label locally at click time, before the server
                // replies.
                case 5:
                    personaldata_liked_tv.setText("liked");
                    personaldata_liked_img.setImageResource(R.drawable.liked);
                    break;
                case 6:
                    personaldata_liked_tv.setText("like");
                    personaldata_liked_img.setImageResource(R.drawable.like);
                    break;
                // A failed block is reported as already blocked, and the button is switched to
                // "UnBlock".
                case 7:
                    popup_block_tv.setText("UnBlock");
                    PopWindowspop(personaldata_img, "Already on your blacklist");
                    break;
                case 8:
                    PopWindowspop(personaldata_img, "Like success.");
                    break;
                case 9:
                    PopWindowspop(personaldata_img, "Cancel liking success.");
                    break;
            }


            return false;
        }
    });

    /**
     * True until the first full refresh (message 2). While set, onClick ignores say-hi, message
     * and like so that userInfo is not read before it exists.
     */
    private boolean onclick_key = true;

    @Override
    public void onClick(View view) {
        // The block toggle reads the popup button text: "Block" calls the IM add-to-blacklist with
        // this user's id, any other text calls the removal. Add success gives message 3 and add
        // failure gives 7. The removal sends message 4 whatever its result.
        switch (view.getId()) {
            case R.id.popup_block:
                List blockIds = new ArrayList();
                blockIds.clear();
                blockIds.add(VISITOR_ID + "");
                if ("Block".equals(popup_block_tv.getText())) {
                    IMHelper.addUsersToBlacklist(blockIds, new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean success, String msg) {
                            if (success) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(7);
                            }

                        }
                    });
                } else {
                    IMHelper.delUsersFromBlacklist(blockIds, new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean success, String msg) {
                            handler.sendEmptyMessage(4);
                        }
                    });
                }

                break;
            case R.id.personaldata_back:
                finish();
                break;
            case R.id.personaldata_senMessage: {
                // Message is blocked until loading finishes, then needs a non-null userInfo and
                // nickname before opening the IM conversation keyed by the visitor id string.
                if (onclick_key) {
                    return;
                }
                    if (userInfo == null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "Try again", Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    } else {
                        if (userInfo.getNickName() == null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Try again", Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        IMHelper.enterSingleConversation(context, VISITOR_ID + "", null, userInfo.getNickName());
                    }




                break;
            }
            case R.id.personaldata_sayhi: {
                if (onclick_key) {
                    return;
                }
                showPopWindow(1);
                break;
            }
            case R.id.personaldata_liked: {
                if (onclick_key) {
                    return;
                }
                // The label text is the like state: "like" sends state 0 and shows "liked" at
                // once, any other text sends state 1 and shows "like" at once.
                if ("like".equals(personaldata_liked_tv.getText())) {
                    giveLike(0);
                    handler.sendEmptyMessage(5);
                } else {
                    giveLike(1);
                    handler.sendEmptyMessage(6);
                }
                break;
            }
            // The more menu is not gated on onclick_key; it builds a new popup window on every
            // tap.
            case R.id.personaldata_more: {
                showPopWindow(0);
                break;
            }
            case R.id.popup_tv: {
                popupWindow.dismiss();
                break;
            }
            case R.id.popup_cancel: {
                popupWindow.dismiss();
                break;
            }
            // Opens the feedback screen as a report, passing type "1" and the target id as
            // strings.
            case R.id.popup_report: {
                Intent intent = new Intent(context, FeedBackActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("targetId", "" + VISITOR_ID);
                startActivity(intent);
                break;
            }
            case R.id.popup_last_tiem_tv02: {
                popupWindow_last_time.dismiss();
                break;
            }
            // Opens the say-hi screen for the loaded user with request code 1. onActivityResult
            // flashes a confirmation when that screen returns result code 1.
            case R.id.popup_last_tiem_tv03: {
                Intent intent = new Intent(context, SayHiActivity.class);
                intent.putExtra("USERID", "" + userInfo.getUserId());
                startActivityForResult(intent, 1);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 shows the confirmation; any other combination is
        // ignored.
        if (requestCode == 1 && resultCode == 1) {//Say Hi 连接返回
            PopWindowspop(personaldata_img, "Question send successfully, please wait for reply.");
        }
    }

    /**
     * Builds the full-screen more menu and stores its views in fields, which are overwritten on
     * each call. A non-null background together with outside-touchable lets taps outside the
     * content dismiss it. The GM-only section is shown only when GM_FLAG is 1.
     */
    private PopupWindow initPopupWindow() {
        //内部布局
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null, false);

        //内部控件,点击事件
        popup_tv = (TextView) contentView.findViewById(R.id.popup_tv);
        popup_cancel = (TextView) contentView.findViewById(R.id.popup_cancel);
        popup_report = (LinearLayout) contentView.findViewById(R.id.popup_report);
        popup_block = (LinearLayout) contentView.findViewById(R.id.popup_block);
        popup_block_tv = contentView.findViewById(R.id.popup_block_tv);
        more = contentView.findViewById(R.id.more);
        popup_LL_more = contentView.findViewById(R.id.popup_LL_more);
        Log.e("LJ", "com.mpwh.mpwh.base.Constant.GM_FLAG:" + Constant.GM_FLAG);
        if (Constant.GM_FLAG == 1) {
            popup_LL_more.setVisibility(View.VISIBLE);
        } else {
            popup_LL_more.setVisibility(View.GONE);
        }
        popup_tv.setOnClickListener(this);
        popup_cancel.setOnClickListener(this);
        popup_report.setOnClickListener(this);
        popup_block.setOnClickListener(this);
        more.setOnClickListener(this);
        //设置宽高
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // popupwindow弹出动画
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
        return popupWindow;
    }

    /**
     * Builds the full-screen last-online popup. Its say-hi actions are shown only for accounts
     * older than a configured number of days, and the first text view is filled by
     * PopupWindow_setData.
     */
    private PopupWindow initPopupWindow_lasttiem() {
        //内部布局
        View view = LayoutInflater.from(this).inflate(R.layout.popup_last_tiem, null, false);

        //内部控件,点击事件
        TextView popup_last_tiem_tv01 = view.findViewById(R.id.popup_last_tiem_tv01);
        popup_last_tiem_tv02 = view.findViewById(R.id.popup_last_tiem_tv02);
        popup_last_tiem_tv03 = view.findViewById(R.id.popup_last_tiem_tv03);
        TextView popup_last_tiem_tv04 = view.findViewById(R.id.popup_last_tiem_tv04);
        popup_last_tiem_tv02.setOnClickListener(this);
        popup_last_tiem_tv03.setOnClickListener(this);
        long loginTime = Constant.ACCOUNT_LOGINTIME;//登录时间
        long createTime = Constant.ACCOUNT_CREATETIME;//创建时间
        // The config string is parsed as an int, so a non-numeric value throws
        // NumberFormatException here.
        int spare13th = Integer.parseInt(Constant.APPCLIENT_SPARE13TH);
        // spare13th * 1000 is computed in int, then widened to long by 60L. With spare13th 3 the
        // limit is 3 × 86,400,000 = 259,200,000 ms, and the say-hi actions appear only when login
        // time minus creation time is above it.
        if (loginTime - createTime > spare13th * 1000 * 60L * 60L * 24L) {
            popup_last_tiem_tv03.setVisibility(View.VISIBLE);
            popup_last_tiem_tv04.setVisibility(View.VISIBLE);
        } else {
            popup_last_tiem_tv03.setVisibility(View.GONE);
            popup_last_tiem_tv04.setVisibility(View.GONE);
        }

        PopupWindow_setData(popup_last_tiem_tv01);

        //设置宽高
        popupWindow_last_time = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景
        popupWindow_last_time.setBackgroundDrawable(new BitmapDrawable());
        popupWindow_last_time.setOutsideTouchable(true);
        popupWindow_last_time.setTouchable(true);

        // popupwindow弹出动画
        popupWindow_last_time.setAnimationStyle(R.style.MyPopWindowAnim);
        return popupWindow_last_time;
    }

    /**
     * Turns userInfo.getTimes() minus a configured offset into a last-online text. The offset is
     * SPARE15TH hours in milliseconds, so 2 gives 7,200,000. A result of zero or less shows
     * "Online". Otherwise the exact time is shown only when SPARE14TH is "0" or the viewer's
     * member level is non-zero; other viewers see a premium notice.
     */
    public void PopupWindow_setData(TextView key) {
        long spare17th = 3600000L * Integer.parseInt(Constant.APPCLIENT_SPARE15TH);
        long times = userInfo.getTimes();//用户在线更新时间
        // Despite the name, this holds whole minutes: 5,400,000 ms → 90. Ninety minutes falls in
        // the 60–119 band and shows 1 hour, and 4,320 minutes shows 4320 / 60 / 24 = 3 days.
        long hours = (times - spare17th) / 1000 / 60;//差值，单位为分钟
        if ((times - spare17th) <= 0) {
            key.setTextColor(context.getResources().getColor(R.color.last_time_1));
            key.setText("The other side Online");
        } else {
            if ("0".equals(Constant.APPCLIENT_SPARE14TH) || Constant.USERINFO_MEMBERLEVEL != 0) {
                key.setTextColor(context.getResources().getColor(R.color.last_time_2));
                // Bands in minutes: under 60 shows minutes, under 1,440 shows hours, under 10,080
                // shows days with integer division, and under 43,200 always shows one week.
                if (hours < 60) {
                    if (hours == 1) {
                        key.setText("Last online time: " + 1 + " minute age.");
                    } else {
                        key.setText("Last online time: " + hours + " minutes age.");
                    }
                } else if (hours >= 60 && hours < 60 * 24) {
                    if (hours >= 60 && hours < 60 * 2) {
                        key.setText("Last online time: " + 1 + " hour  age.");
                    } else {
                        key.setText("Last online time: " + hours / 60 + " hours age.");
                    }
                } else if (hours >= 60 * 24 && hours < 60 * 24 * 7) {
                    if (hours >= 60 * 24 && hours < 60 * 24 * 2) {
                        key.setText("Last online time: " + 1 + " day age.");
                    } else {
                        key.setText("Last online time: " + hours / 60 / 24 + " days age.");
                    }
                } else if (hours >= 60 * 24 * 7 && hours < 60 * 24 * 30) {
                    key.setText("Last online time: " + 1 + " week ago.");
                } else {
                    // Anything from 30 days up is shown as a single month.
                    key.setText("Last online time: " + 1 + " month ago.");
                }
            } else {
                key.setTextColor(context.getResources().getColor(R.color.last_time_3));
                key.setText("Premium members can view the last online time.");
            }

        }

    }


    /**
     * Sets PopupWindow's private mLayoutInScreen flag by reflection on Lollipop and later, so a
     * full-screen popup can extend over the status bar. If the field is missing or inaccessible,
     * the stack trace is printed and the popup keeps its default layout.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow pp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(pp, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * popupType 0 builds the "more" menu and 1 the last-online popup. Each call builds a fresh window
     * and replaces the stored field. Only 0 and 1 are passed in this class.
     */
    private void showPopWindow(int popupType) {
        // The local variable shadows the popupWindow field; for type 0 both end up pointing at the
        // same new window through initPopupWindow.
        PopupWindow popupWindow = null;
        if (popupType == 0) {
            popupWindow = initPopupWindow();
        } else if (popupType == 1) {
            popupWindow = initPopupWindow_lasttiem();
        }

        // Applied before showAtLocation so that the flag takes effect when the popup is laid out.
        fitPopupWindowOverStatusBar(true, popupWindow);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // The anchor is a freshly inflated main layout, and the popup is placed at the bottom with
        // no offset.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared buffer for replaFun and replaFunTwo. Values queued by one are joined by whichever is
     * called next with true, so a sequence of calls must finish before another starts.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Call with is false to queue a value. Values that are null, the text "null" or whitespace
     * only are dropped. Call with is true to join all queued values with ", ", end with a period
     * and clear the buffer; ["25","Cougar"] gives "25, Cougar.". An empty buffer gives "", and
     * calls with is false always return "".
     */
    public String replaFun(String key, boolean is) {//拼接，以句号结尾
        if (key != null && !"null".equals(key) && key.trim().length() > 0) {
            list.add(key);
        }
        if (is) {
            String info = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    info = info + list.get(i) + ".";
                } else {
                    info = info + list.get(i) + ", ";
                }
            }
            // Clearing here keeps one group's values from leaking into the next line of the
            // profile.
            list.clear();
            return info;
        }

        return "";
    }

    /**
     * Same queue-and-join as replaFun but without the final period, so ["a","b"] gives "a, b" and
     * a single value comes back unchanged.
     */
    public String replaFunTwo(String key, boolean is) {//拼接，不加句号
        if (key != null && !"null".equals(key) && key.trim().length() > 0) {
            list.add(key);
        }
        if (is) {
            String info = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    info = info + list.get(i);
                } else {
                    info = info + list.get(i) + ", ";
                }
            }
            list.clear();
            return info;
        }

        return "";
    }

    /**
     * Restores full window opacity when a message popup closes, undoing the 0.5 dimming set by
     * PopWindowspop.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /*
     * 弹窗
     * */
    private void PopWindowspop(View v, String msg) {

        // Shows msg in a centered, focusable popup that wraps its content height. The window
        // behind is dimmed while it is shown, and it closes on its own after two seconds or when
        // tapped outside.
        View popView = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView tv = popView.findViewById(R.id.tv);
        tv.setText(msg);
        //1.构造一个PopupWindow，参数依次是contentView（弹出窗口的布局）、宽、高
        final PopupWindow pop = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //2.设置弹窗外区域的背景
        pop.setBackgroundDrawable(new ColorDrawable());
        //3.设置点击弹窗外部时可关闭弹窗，同时点击外部的区域变暗
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        // The dismiss listener is the only place that restores opacity, so it has to be set before
        // the popup can be dismissed.
        pop.setOnDismissListener(new poponDismissListener());
        //在中间显示
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);

        backgroundAlpha(0.5f);
        // A plain thread waits two seconds, then dismisses on the UI thread, because PopupWindow
        // must be touched from the thread that shows it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000 * 2);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pop.dismiss();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();



    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Changes the whole activity window's alpha attribute (0.0–1.0). PopWindowspop sets 0.5
        // while a message is up, and the dismiss listener sets 1 again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Supplies this screen's layout resource through the BaseActivity hook.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_personaldata;
    }

    /**
     * Glide transformation that center-crops a bitmap to the target size and then clips it to a
     * rounded rectangle with a fixed corner radius.
     */
    public class GlideRoundTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels, derived from dp in the constructor.
         */
        private float radius = 0f;

        /**
         * Uses the system display density, so 15 dp on a density-2.0 screen gives a 30 px radius.
         */
        public GlideRoundTransform(int dp) {
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        /**
         * Center-crops first so the rounded corners sit on the final output rectangle rather than
         * the original image bounds.
         */
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
        }

        /**
         * Draws the source through a clamped BitmapShader into a same-size ARGB_8888 bitmap from
         * the pool. Only the rounded rectangle is painted and its corners are left transparent; a
         * null source gives null.
         */
        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        /**
         * Key made of the class name and the rounded radius, so a 45 px radius yields the class
         * name followed by "45".
         */
        public String getId() {
            return getClass().getName() + Math.round(radius);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }

    }

}
