/*
 * Runs the login sequence: shows the loading dialog, saves the typed credentials, and posts them
 * as JSON to the login endpoint. On success it stores the token, profile and many server-sent
 * client settings in preferences and in static Constant fields. It then logs into the IM service,
 * or for an account flagged hidden first asks the user to reactivate it through an account update
 * request. Results reach the screen through LoginShowInter, set with setLoginShowInter, and each
 * callback that ends the sequence dismisses the loading dialog.
 */
package com.lorrator.dating.sugar.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorrator.dating.sugar.bean.Constant;
import com.lorrator.dating.sugar.bean.login.LoginBean;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.google.gson.Gson;
import com.lgh.jiguang.IMHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Receiver for results. When it is null, results are dropped, apart from the toast in
     * updateAccount.
     */
    LoginShowInter loginShowInter;
    /**
     * username fills both the email and userName fields of the request. context is held by the
     * callbacks for the later dialogs and toasts.
     */
    public void login(final Context context, final String username, String password) {
        DialogUtils.showLoadingDialog(context);
        // The credentials are saved before the request is sent, so they stay stored even when
        // login fails.
        SharedPreferencesUtil.putData("email",username);
        SharedPreferencesUtil.putData("pass",password);
        String type = "name";
        if(username.contains("@")){
            type = "email";
        }
        Map<String, String> map = new HashMap<>();
        map.put("appType", HttpUtils.appType);
        map.put("clientNum", HttpUtils.clientNum);
        map.put("email", username);
        map.put("userName", username);
        map.put("type", type);
        map.put("password", password);

        Log.e("LJ","appType:"+HttpUtils.appType);
        Log.e("LJ","clientNum:"+HttpUtils.clientNum);
        Log.e("LJ","email:"+username);
        Log.e("LJ","userName:"+username);
        Log.e("LJ","type:"+type);
        Log.e("LJ","password:"+"***");
        // The map becomes the request body, sent with a UTF-8 JSON media type.
        JSONObject json = new JSONObject(map);
        HttpUtils.getLoginData(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString()),
                new RequestBack() {
                    @Override
                    public void success(BaseJson response) {
                        // Code 0 is success. Any other code ends the login and shows the server's
                        // msg through showtv.
                        if (response.getCode() == 0) {
                            Gson gson = new Gson();
                            // The generic BaseJson is turned into a LoginBean by a Gson round
                            // trip, so only fields named as in LoginBean survive.
                            final LoginBean data = gson.fromJson(gson.toJson(response), LoginBean.class);
                            // The token and user id are written both through SPUtils and, below,
                            // through SharedPreferencesUtil, so readers of either store find them.
                            SPUtils.save(Constant.TOKEN, data.getData().getTokenDto().getToken());
                            SPUtils.save("userid", data.getData().getUserInfo().getUserId());
                            LoginBean.DataBean.AppClientBean appClientBean = data.getData().getAppClient();
                            // is_pending is true only when spare16th is exactly "1"; null or any
                            // other value stores false.
                            if(appClientBean.getSpare16th()!= null){
                                if(appClientBean.getSpare16th().equals("1")){
                                    SPUtils.save("is_pending",true);//pending account
                                }
                                else{
                                    SPUtils.save("is_pending",false);//normal account
                                }
                            }
                            else{
                                SPUtils.save("is_pending",false);//normal account
                            }
                            SharedPreferencesUtil.putData("loginbean", data);
                            SharedPreferencesUtil.putData("memberLevel", data.getData().getUserInfo().getMemberLevel());

                            SharedPreferencesUtil.putData("key_login_user_info_login", data);
                            SharedPreferencesUtil.putData("token", data.getData().getTokenDto().getToken());
                            SharedPreferencesUtil.putData("userid", data.getData().getUserInfo().getUserId());
                            // Null location fields are stored as "" rather than null.
                            SharedPreferencesUtil.putData("COUNTRY_NAME_SEL", data.getData().getUserInfo().getCountry() == null ? "" : data.getData().getUserInfo().getCountry());
                            SharedPreferencesUtil.putData("COUNTRY_ID_SEL", data.getData().getUserInfo().getCountryId() == null ? "" : data.getData().getUserInfo().getCountryId());
                            SharedPreferencesUtil.putData("STATES_NAME_SEL", data.getData().getUserInfo().getProvince() == null ? "" : data.getData().getUserInfo().getProvince());
                            SharedPreferencesUtil.putData("STATES_ID_SEL", data.getData().getUserInfo().getProvinceId() == null ? "" : data.getData().getUserInfo().getProvinceId());
                            SharedPreferencesUtil.putData("CITY_NAME_SEL", data.getData().getUserInfo().getCity() == null ? "" : data.getData().getUserInfo().getCity());
                            SharedPreferencesUtil.putData("CITY_ID_SEL", data.getData().getUserInfo().getCityId() == null ? "" : data.getData().getUserInfo().getCityId());
                            // GENDER is kept as a string because the title choice below compares
                            // it with "1".
                            com.lorrator.dating.sugar.base.Constant.GENDER = String.valueOf(data.getData().getUserInfo().getGender());
                            com.lorrator.dating.sugar.base.Constant.ISSUGAR = String.valueOf(data.getData().getUserInfo().getIsSugar());
                            com.lorrator.dating.sugar.base.Constant.APPCLIENT_SPARE19TH = appClientBean.getSpare19th();
                            com.lorrator.dating.sugar.base.Constant.GM_FLAG = data.getData().getAccount().getGmFlag();
                            Log.e("LJ",""+"getSpare13th:"+appClientBean.getSpare13th());
                            Log.e("LJ",""+"getSpare14th:"+appClientBean.getSpare14th());
                            com.lorrator.dating.sugar.base.Constant.APPCLIENT_SPARE13TH = appClientBean.getSpare13th();
                            com.lorrator.dating.sugar.base.Constant.APPCLIENT_SPARE14TH = appClientBean.getSpare14th();
                            com.lorrator.dating.sugar.base.Constant.APPCLIENT_SPARE15TH = appClientBean.getSpare15th();
                            com.lorrator.dating.sugar.base.Constant.USERINFO_MEMBERLEVEL =data.getData().getUserInfo().getMemberLevel();
                            com.lorrator.dating.sugar.base.Constant.ACCOUNT_CREATETIME = data.getData().getAccount().getCreateTime();
                            com.lorrator.dating.sugar.base.Constant.ACCOUNT_LOGINTIME =data.getData().getAccount().getLoginTime();
                            // spare8th is a ';' list read at indexes 8 to 12. For example, values
                            // 1;5;3;2;0 give show-about-me true, luxury "5", video "3", type 2 and
                            // filter false; a flag is true only when its field is 1. With fewer
                            // than 13 fields this throws ArrayIndexOutOfBoundsException, and a
                            // non-number at index 8, 11 or 12 throws NumberFormatException.
                            String []spare8arr = appClientBean.getSpare8th().split(";");
                            com.lorrator.dating.sugar.base.Constant.APPCLIENT_IS_SHOW_ABOUT_ME =  Integer.parseInt(spare8arr[8])-1==0;
                            com.lorrator.dating.sugar.base.Constant.SHOW_LUXURY_NUM =  spare8arr[9];
                            com.lorrator.dating.sugar.base.Constant.SHOW_VIDEO_NUM =  spare8arr[10];
                            com.lorrator.dating.sugar.base.Constant.SHOW_TYPE =  Integer.parseInt(spare8arr[11]);
                            com.lorrator.dating.sugar.base.Constant.FILTER_ABOUT_ME =  Integer.parseInt(spare8arr[12])-1==0;
                            final String nickname = data.getData().getUserInfo().getNickName();
                            final String imgpath = data.getData().getUserInfo().getImgUrl();
                            // The user id, as a string, is the IM account name; both IM login
                            // calls pass the same fixed password.
                            final String imid="" +data.getData().getUserInfo().getUserId();
                            String spare18th = appClientBean.getSpare18th();
                            // spare18th holds two title pairs separated by ';', the first used
                            // when GENDER is "1" and the second otherwise. For example, "A,B;C,D"
                            // with gender 1 stores TITLE_1 A and TITLE_2 B. A pair without exactly
                            // one comma is only logged and leaves earlier TITLE values in place.
                            String[] titles = spare18th.split(";");
                            if("1".equals(com.lorrator.dating.sugar.base.Constant.GENDER)){
                                if(titles[0]!=null&&titles[0].length()>0){
                                    String[] titleParts = titles[0].split(",");
                                    if(titleParts.length==2){
                                        SharedPreferencesUtil.putData("TITLE_1",titleParts[0]);
                                        SharedPreferencesUtil.putData("TITLE_2",titleParts[1]);
                                    }else{
                                        Log.e("AAA","数据有误");
                                    }
                                }else{
                                    Log.e("AAA","数据有误");
                                }
                            }else{
                                if(titles[1]!=null&&titles[1].length()>0){
                                    String[] titleParts = titles[1].split(",");
                                    if(titleParts.length==2){
                                        SharedPreferencesUtil.putData("TITLE_1",titleParts[0]);
                                        SharedPreferencesUtil.putData("TITLE_2",titleParts[1]);
                                    }else{
                                        Log.e("AAA","数据有误");
                                    }
                                }else{
                                    Log.e("AAA","数据有误");
                                }
                            }
                            // Only the exact string "1.0" counts as hidden. The reactivation
                            // dialog appears over the still-showing loading dialog; cancelling it,
                            // by button, Back or outside touch, ends the login as a failure.
                            if("1.0".equals(data.getData().getUserInfo().getIsHidden())){
                                DialogUtils.showMessageDialog2(context, true,
                                        true,
                                        "SORRY!!!",
                                        "You have Disable account.",
                                        "Cannot use this function." ,null,"Activate Account",
                                        new DialogUtils.OnButtonClickListener() {

                                            @Override
                                            public void onCancle(View v) {
                                                DialogUtils.dismissLoadingDialog();
                                                if (loginShowInter != null) {
                                                    loginShowInter.faild();
                                                    loginShowInter.showtv("您点击了取消");
                                                }
                                            }

                                            @Override
                                            public void onConfirm(View v) {
                                                // Confirm leaves the loading dialog up;
                                                // updateAccount's callbacks close it.
                                                updateAccount(context,imid,nickname,  imgpath);
                                            }
                                        });
                            }else{
                                // Accounts that are not hidden go straight to the IM login, which
                                // then ends the sequence.
                                loginIm(imid, "123456",nickname,  imgpath);
                            }
                        }else{
                            DialogUtils.dismissLoadingDialog();
                            if(loginShowInter!=null) {
                                loginShowInter.faild();
                                loginShowInter.showtv(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // The RequestBack error text goes to showtv; "" + msg turns a null message
                        // into "null".
                        DialogUtils.dismissLoadingDialog();
                        if(loginShowInter!=null) {
                            loginShowInter.faild();
                            loginShowInter.showtv("" + msg);
                        }
                    }
                });
    }
    /**
     * end runs whenever the IM helper answers, whether success is true or false, so the screen
     * continues with the nickname and image either way.
     */
    private void loginIm(String username, String password, final String nickname, final String imgpath){
        IMHelper.login(username, password, new IMHelper.IMlistListener() {
            @Override
            public void result(boolean success, String msg) {
                DialogUtils.dismissLoadingDialog();
                if(loginShowInter!=null){
                    loginShowInter.end(nickname,imgpath);
                }

            }
        });
    }

    /**
     * Sends isHidden "0" to reactivate the account, using the token header saved earlier in this
     * login, so it must run after that save. Only a reply with code 0 leads on to the IM login.
     */
    private void updateAccount(final Context context, final String username, final String nickname, final String imgpath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isHidden", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(HttpUtils.BaseUrl + "fate/api/account/user/update")
                .content(jsonObject.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtils.dismissLoadingDialog();
                if (loginShowInter != null) {
                    loginShowInter.faild();
                    loginShowInter.showtv("error" + e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: "+response );
                try {
                    JSONObject res = new JSONObject(response);
                    // optInt returns 0 when code is missing, so a reply without a code is treated
                    // as success.
                    if(res.optInt("code") == 0){
                        loginIm(username, "123456", nickname, imgpath);
                    }else{
                        DialogUtils.dismissLoadingDialog();
                        if (loginShowInter != null) {
                            loginShowInter.faild();
                        }
                        // The server's msg is toasted even when no LoginShowInter is set.
                        Toast.makeText(context,res.optString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON ends the login as a failure with no message shown.
                    e.printStackTrace();
                    DialogUtils.dismissLoadingDialog();
                    if (loginShowInter != null) {
                        loginShowInter.faild();
                    }
                }
            }
        });
    }
    /**
     * The callbacks read this field when they fire, so the listener set at that moment receives
     * the result.
     */
    public void setLoginShowInter(LoginShowInter loginShowInter){
        this.loginShowInter = loginShowInter;
    }

    /**
     * On failure, faild always comes first; showtv follows only on the paths that have a message
     * to show. end marks a finished login.
     */
    public interface LoginShowInter{
        void end(String nickname, String imgpath);
        void faild();
        void showtv(String tips);
    }
}
