/*
 * Collects a feedback text with optional images and submits it to the server. Images come from
 * PictureSelector: onActivityResult appends each picked file's path to mlist, which
 * FeedBackImgAdapter shows in a three-column grid. Sending is a chain of callbacks: send checks
 * the text and resets the upload state, getToken fetches an upload token, update uploads each
 * image and gathers the returned URLs in sendlist, and the last upload to report back calls
 * postInfo to post the JSON form. The loading dialog stays up from getToken until the chain ends
 * or fails, and outcomes appear in a short dimming popup.
 */
package com.lorrator.dating.sugar.activity.setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.adapter.setting.FeedBackImgAdapter;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.DialogUtils;
import com.lorrator.dating.sugar.utils.PictureSelectorConfig;
import com.lorrator.dating.sugar.utils.QnUploadHelper;
import com.lorrator.dating.sugar.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.top_view)
    View topview;
    @BindView(R.id.bottom_view)
    View bottom_view;
    @BindView(R.id.feedback_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.contentTv)
    EditText contentTv;
    FeedBackImgAdapter feedBackImgAdapter;
    List<String> mlist;
    /**
     * Read from the launching Intent and sent unchanged as "type" by postInfo.
     */
    String type;
    /**
     * Becomes "0" when the Intent carries no value or an empty string.
     */
    String targetId;
    @Override
    public int intiLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        bottom_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBottomKeyboardHeight()));
        type=getIntent().getStringExtra("type");
        targetId=getIntent().getStringExtra("targetId");
        if (targetId==null||targetId.equals("")){
            targetId="0";
        }
        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str=editable.toString();
                // Caps the text: with 50001 characters the field is reset to the first 49999.
                // setText re-enters this watcher, but 49999 is under the limit, so it stops there.
                if (str.length()>50000){
                    Toast.makeText(FeedBackActivity.this,"Content should not be greater than 50000 ",Toast.LENGTH_LONG).show();
                    contentTv.setText(str.substring(0,50000-1));
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mlist=new ArrayList<String>();
        feedBackImgAdapter=new FeedBackImgAdapter(this,mlist);
        recyclerView.setAdapter(feedBackImgAdapter);
        feedBackImgAdapter.setFeedbackInter(new FeedBackImgAdapter.FeedbackInter() {
            @Override
            public void click() {
                // Opens the picker; its result comes back through onActivityResult with
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorConfig.initSingleConfig(FeedBackActivity.this, false);
            }
            @Override
            public void delete(int position) {
                // Removes by index from the list the adapter displays, then redraws the grid.
                mlist.remove(position);
                feedBackImgAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Both send buttons take the same send path.
     */
    @OnClick({R.id.backBtn,R.id.sendBtn,R.id.sendBtn1})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                onBackPressed();
                finish();
                break;
            case R.id.sendBtn:
                send();
                break;
            case R.id.sendBtn1:
                send();
                break;
        }
    }
    private void refreshAdapter(List<LocalMedia> list) {
        // Each item contributes one path: the compressed file if present, else the cropped one,
        // else the original.
        for (LocalMedia localMedia : list) {
            if (localMedia.isCompressed()) {
                compressPath = localMedia.getCompressPath();
            } else {
                if (localMedia.isCut()) {
                    compressPath = localMedia.getCutPath();
                } else {
                    compressPath = localMedia.getPath();
                }
            }

            mlist.add(compressPath);
            feedBackImgAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Holds the last chosen path and is overwritten on every pass of refreshAdapter.
     */
    private String compressPath="";
    /**
     * URLs of finished uploads in the order they complete; postInfo joins them into "imgs".
     */
    private List<String> sendlist=new ArrayList<>();
    /**
     * Counts successful uploads so the last one can trigger postInfo; send resets it to 0.
     */
    int sendposition;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks are ignored, but super still receives every result.
        if (resultCode == RESULT_OK ) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectList);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Sets the whole window's alpha: 0.5 dims it behind a popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        Window window=getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }
    /**
     * Shows describe in a centered popup and dims the background. The popup is dismissed 2000 ms
     * later, and poponDismissListener restores the alpha.
     */
    private void PopWindowspop(View v, String describe){
        View views = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView tvpopwindows = (TextView) views.findViewById(R.id.tv);
        tvpopwindows.setText(describe);
        final PopupWindow popWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new poponDismissListener());
        popWindow.showAtLocation(v, Gravity.CENTER, 0,0);
        backgroundAlpha(0.5f);
        views.postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 2000);
    }
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 设置背景颜色变化为原来
            backgroundAlpha(1f);
        }
    }
    /**
     * First network step of sending: shows the loading dialog and requests an upload token. Code 0
     * hands the token in getData to update; any other code or a network error closes the dialog
     * and shows the reason.
     */
    private void getToken(){
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupTokenData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                if (baseJson.getCode()==0){
                    String token= (String) baseJson.getData();
                    update(token);
                }else{
                    DialogUtils.dismissLoadingDialog();
                    PopWindowspop(topview,baseJson.getMsg());
                }
            }
            @Override
            public void error(String errMsg) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(topview,"请求失败，请重试");
            }
        });
    }
    private void update(String token){
        // Starts a fresh batch, so no URL from an earlier attempt is posted.
        sendlist.clear();
        if (mlist.size()>=1) {
            for (String path: mlist) {
                if (!path.equals("")){
                    // Math.random gives x from 0 to 999999. Values from 900000 to 999999 are kept
                    // and all others get 100000 added, so 42 becomes 100042 and 850000 becomes
                    // 950000.
                    int x = (int) (Math.random() * 1000000);
                    String str = String.valueOf(x);
                    if (str.length() == 6 && str.substring(0, 1).equals("9")) {
                        System.out.println(x);
                    } else {
                        x = x + 100000;
                        System.out.println(x);
                    }
                    // inJustDecodeBounds fills only outWidth and outHeight, without loading the
                    // pixels.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                        // currentTimeMillis() + x is long addition done before the "s=" string
                        // joins, so millis 1000 and x 100042 give a name like
                        // "101042s=640.000000-480.000000.jpg".
                        QnUploadHelper.uploadPic(path, System.currentTimeMillis() + x + "s=" + options.outWidth + ".000000-" + options.outHeight + ".000000.jpg", token, new
                                QnUploadHelper.UploadCallBack() {
                            @Override
                            public void success(String url) {
                                // 图片上传成功后的操作，全部上传完后提交反馈
                                sendlist.add(url);
                                // Uploads run at the same time; with three images the first two
                                // successes raise sendposition to 1 and 2, and the third sees 2 ==
                                // size-1 and calls postInfo.
                                if (sendposition < mlist.size() -1){
                                        sendposition++;
                                }else{
                                    postInfo();
                                }
                            }
                            @Override
                            public void fail(String key, ResponseInfo responseInfo) {
                                // With one failure the remaining successes cannot bring
                                // sendposition to the last index, so postInfo is not reached for
                                // this batch.
                                DialogUtils.dismissLoadingDialog();
                                PopWindowspop(topview,"error"+responseInfo.error);
                            }
                        });
                }
            }
        } else {
            // With no images the form is posted straight away with an empty "imgs" value.
            postInfo();
        }
    }
    private void postInfo() {
        String imgstr="";
        // Joins the URLs with ";", so ["a", "b"] becomes "a;b" and an empty list gives "".
        for (int i=0;i<sendlist.size();i++){
            if (i==0){
                imgstr=sendlist.get(i);
            }else{
                imgstr=imgstr+";"+sendlist.get(i);
            }
        }
        String content=contentTv.getText().toString();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appType", HttpUtils.appType);
        map.put("content",content);
        map.put("type",type);
        map.put("targetId",targetId);
        map.put("imgs",imgstr);
        // The stored int user id is sent as a string.
        map.put("userId",""+SPUtils.getInt("userid"));
        JSONObject jsonObject = new JSONObject(map);
        // The map is serialized as a JSON object and sent as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        HttpUtils.getfeedbackData(body, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                // Code 0 means the feedback was accepted; the popup is shown and the screen is
                // finished.
                if (baseJson.getCode()==0){
                    PopWindowspop(topview,"successful");
                    finish();
                }else{
                    PopWindowspop(topview,baseJson.getMsg());
                }
            }
            @Override
            public void error(String errMsg) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(topview,"网络错误");
            }
        });
    }
    private void send() {
        // Empty text stops here, before any token or upload request.
        if (contentTv.getText().toString().equals("")){
            PopWindowspop(topview,"please input content");
            return;
        }
        sendlist.clear();
        sendposition=0;
        getToken();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
