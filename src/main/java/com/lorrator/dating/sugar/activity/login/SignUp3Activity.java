/*
 * Lets a newly registered user pick a profile picture, upload it, save its URL to the profile and
 * then sign in automatically. Tapping the image checks camera and storage permissions, requests
 * any that are missing, and opens a single-image picker. The result comes back through
 * onActivityResult, which keeps the chosen file's local path in compressPath and previews it.
 * Tapping the login button runs getToken, then update, then postInfo, then login, and each step
 * starts only from the success callback of the step before. Server messages and errors appear in a
 * popup that dims the window and closes itself after two seconds.
 */
package com.lorrator.dating.sugar.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.activity.start.SplashActivity1;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.base.CommonAction;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.DialogUtils;
import com.lorrator.dating.sugar.utils.LoginUtils;
import com.lorrator.dating.sugar.utils.PictureSelectorConfig;
import com.lorrator.dating.sugar.utils.QnUploadHelper;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.lgh.jiguang.IMHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignUp3Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.userimg)
    RoundedImageView userimg;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.top_view)
    View top_view;
    /**
     * Local path of the chosen picture; it stays empty until the picker returns, and while it is
     * empty the login button does nothing.
     */
    private String compressPath = "";

    @Override
    public void initView() {
        // Runs the screen full screen and uses top_view as the spacer behind the status bar.
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-right transition is set after super so that it applies to this screen's exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    //设置窗口背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //popwindow取消后恢复背景
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    //需要拿token
    private void getToken() {
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupTokenData(new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                // Each step closes its own loading dialog before the next step opens a new one.
                DialogUtils.dismissLoadingDialog();
                if (baseJson.getCode() == 0) {
                    String token = (String) baseJson.getData();
                    update(token);
                } else {
                    PopWindowspop(loginBtn, baseJson.getMsg());
                }
            }

            @Override
            public void error(String message) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(loginBtn, "请求失败，请重试");
            }
        });
    }

    private void update(final String token) {
        DialogUtils.showLoadingDialog(this);
        // The upload key is the current time in milliseconds plus ".png", for example
        // 1234567890123.png.
        final String key = new Date().getTime() + ".png";
        // Uploads the file at compressPath with the token. On success the returned URL goes to
        // postInfo. On failure only the dialog closes, with no message, and the user can tap the
        // button again.
        QnUploadHelper.uploadPic(compressPath, key, token, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                DialogUtils.dismissLoadingDialog();
                postInfo(url);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                DialogUtils.dismissLoadingDialog();
            }
        });

    }

    //修改图片本地地址
    private void refreshAdapter(List<LocalMedia> medias) {
        for (LocalMedia m : medias) {
            if (m.isCompressed()) {
                compressPath = m.getCompressPath();
            } else if(m.isCut()){
                //裁剪后路径
                compressPath = m.getCutPath();
            }else {
                compressPath = m.getPath();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Gives the login button a new background once a picture is chosen.
                    loginBtn.setBackgroundResource(R.drawable.btn_sign_back);
                }
            });
            // Shows the chosen local file in the round image view before anything is uploaded.
            Glide.with(getApplicationContext()).load(compressPath).into(userimg);

        }
    }

    //获取选择的图片地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful picker result is handled; if the picker is cancelled, compressPath
        // stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //图片选择请求码
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(selectList);
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void postInfo(String url) {
        // Builds the profile update body. tempStr7th carries the uploaded picture's URL, and
        // imgStatus is sent as the literal string "2".
        final Map<String, String> map = new HashMap<>(4);
        map.put("appType", HttpUtils.appType);
        map.put("clientNum", HttpUtils.clientNum);
        map.put("tempStr7th", url);
        map.put("imgStatus", "2");
        final JSONObject jsonObject = new JSONObject(map);
        // Sends the map as a JSON string with a UTF-8 JSON media type.
        final RequestBody postObject = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getupdateinfoData(postObject, new RequestBack() {
            @Override
            public void success(BaseJson baseJson) {
                DialogUtils.dismissLoadingDialog();
                if (baseJson.getCode() == 0) {
                    // On success the popup and the automatic sign-in start together.
                    PopWindowspop(userimg, "successful");
                    login();
                } else {
                    PopWindowspop(userimg, baseJson.getMsg());
                }

            }

            @Override
            public void error(String message) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(userimg, "网络错误");
            }
        });

    }

    //提交信息后关闭界面  自动登录
    private void login() {
        // The stored email and password are read into locals before
        // SharedPreferencesUtil.exitAllClear runs, so the sign-in below uses the values stored at
        // that moment.
        String username = (String) SharedPreferencesUtil.getData("email", "");
        String password = (String) SharedPreferencesUtil.getData("pass", "");
        SharedPreferencesUtil.exitAllClear();
        LoginUtils loginUtils=new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void showtv(String showStr) {
                // Messages from LoginUtils appear as long toasts.
                Toast.makeText(SignUp3Activity.this,showStr,Toast.LENGTH_LONG).show();
            }

            // On success this opens MainActivity with the returned name and picture. On failure
            // faild opens LoginActivity. Both paths call OutSign first and then close this
            // screen.
            @Override
            public void end(String nickName, String imgpath) {
                CommonAction.getInstance().OutSign(SignUp3Activity.this);
                final Intent intent = new Intent(SignUp3Activity.this, MainActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("imgpath", imgpath);
                startActivity(intent);
                finish();
            }

            @Override
            public void faild() {
                CommonAction.getInstance().OutSign(SignUp3Activity.this);
                final Intent intent = new Intent(SignUp3Activity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        loginUtils.login(this,username,password);
    }

    /**
     * Signs in to IMHelper and, whatever the result, opens MainActivity with the given name and
     * picture. Before that it finishes every listed SignUp1, SignUp2, SplashActivity1 and
     * LoginActivity instance.
     */
    private void loginIm(String username, String password, final String nickName, final String imgpath) {
        IMHelper.login(username, password, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean result, String reason) {
                final Intent intent = new Intent(SignUp3Activity.this, MainActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("imgpath", imgpath);

                //关闭注册和登录相关界面
                for (int i = 0; i < CommonAction.getInstance().getlist().size(); i++) {
                    // The check is an exact class match, so a subclass of these screens is not
                    // finished.
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SignUp1Activity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SignUp2Activity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == SplashActivity1.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                    if (CommonAction.getInstance().getlist().get(i).getClass() == LoginActivity.class) {
                        CommonAction.getInstance().getlist().get(i).finish();
                    }
                }

                startActivity(intent);
                finish();
                // The slide-left transition follows finish so that it applies to leaving this
                // screen.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    private void checkPic() {
        // Requests both camera and external-storage write access before the picker opens.
        initPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                "相机权限不可用", "由于上传照片需要获取相机相关权限，获取相册功能；\n" +
                        "否则，您将无法正常使用相机功能");
    }


    /**
     * Below API 23 permissions are granted at install time, so the picker opens at once. From API
     * 23 on, only the permissions not yet granted are collected. If that list is empty the picker
     * opens; otherwise they are requested with code 1, and onRequestPermissionsResult handles the
     * answer.
     */
    public void initPermission(String[] perms, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permission = new ArrayList<String>();
            for (int i = 0; i < perms.length; i++) {
                if (ContextCompat.checkSelfPermission(this, perms[i]) != PackageManager.PERMISSION_GRANTED) {
                    permission.add(perms[i]);
                }
            }

            if (!permission.isEmpty()) {
                //要申请的权限
                startRequestPermission(permission);
            } else {
                //打开图片选择
                PictureSelectorConfig.initSingleConfig(SignUp3Activity.this, false);
            }
        } else {
            //打开图片选择
            PictureSelectorConfig.initSingleConfig(SignUp3Activity.this, false);
        }

    }

    //参数为要申请的权限
    private void startRequestPermission(List<String> permissions) {
        if (!permissions.isEmpty()) {
            // Request code 1 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(SignUp3Activity.this, permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The picker opens only when every entry is granted. A denial of any of them
                // leaves the screen without a picker.
                if (grantResults.length > 0) {
                    // Example: results {granted, denied} give granted at i=0, which is not the
                    // last entry, then denied at i=1, which breaks out, so no picker opens.
                    // Results {granted, granted} reach i=1 as the last entry and open the picker.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            if (i == grantResults.length - 1) {   //最后一项权限已允许时打开图片选择
                                PictureSelectorConfig.initSingleConfig(SignUp3Activity.this, false);
                            }
                        } else {
                            break;
                        }

                    }

                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_signup3;
    }

    /**
     * The three ids listed here are wired to this method by SignUp3Activity_ViewBinding.
     */
    @OnClick({R.id.backBtn, R.id.loginBtn, R.id.userimg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userimg:
                checkPic();
                break;
            case R.id.loginBtn:
                // Until a picture is chosen, tapping the button does nothing and shows no message.
                if (compressPath == null || compressPath.equals("")) {
                    return;
                }
                v.setFocusable(true);
                v.requestFocusFromTouch();
                getToken();
                break;
            case R.id.backBtn:
                // onBackPressed already plays the slide-right transition; finish then closes the
                // screen.
                onBackPressed();
                finish();
                break;

        }
    }

    /**
     * Shows msg in a full-width popup centred in parent's window and dims the window to half
     * alpha. A background thread waits two seconds and then closes the popup on the UI thread, and
     * the dismiss listener restores the alpha.
     */
    private void PopWindowspop(View  parent, String msg) {
        View popView = LayoutInflater.from(SignUp3Activity.this).inflate(R.layout.popu_login, null);
        TextView textView = (TextView) popView.findViewById(R.id.tv);
        textView.setText(msg);
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable must be set for the outside-touch setting below to close the popup
        // on older Android releases.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);// 设置PopupWindow可获得焦点
        pop.setOutsideTouchable(true);//点击外面会消失
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //锁定背景
        backgroundAlpha(0.5f);
        //两秒后自动关闭
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Sleeps on a plain thread so that the UI thread is not blocked; the dismissal
                    // itself is posted back to the UI thread.
                    Thread.sleep(2000);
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
}
