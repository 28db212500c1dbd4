/*
 * Runs the first sign-up screen. It checks the email, password and username, shows one inline
 * error under the first field that fails, and posts the registration. On success it stores the
 * returned token, opens the next sign-up screen, and starts a chain of requests: an IM account for
 * the new user id, an admin notice, a text to the user, and, when a flag allows it, a push
 * message. The client-info request started in initView fills the link URLs, that text and that
 * flag, so they stay empty strings until it succeeds. The isshow flags let a focused field hide
 * its own error label.
 */
package com.lorrator.dating.sugar.activity.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.MyWebViewActivity;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.bean.InfoBean;
import com.lorrator.dating.sugar.bean.login.ImUserBean;
import com.lorrator.dating.sugar.bean.login.SignUpBean1;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.CommonUtil;
import com.lorrator.dating.sugar.utils.DialogUtils;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the generated binding can send taps from three views into
 * onClick.
 */
public class SignUp1Activity extends BaseActivity implements View.OnClickListener {


    /**
     * Filled by SignUp1Activity_ViewBinding; the three showtv labels are the error texts under the
     * email, password and username inputs.
     */
    @BindView(R.id.emailshowtv)
    TextView emailshowtv;
    @BindView(R.id.passshowtv)
    TextView passshowtv;
    @BindView(R.id.nameshowtv)
    TextView nameshowtv;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.isagreeimg)
    RoundedImageView isagreeimg;
    @BindView(R.id.showagree)
    TextView showagree;


    /**
     * Each flag mirrors whether its error label is visible: Zhuce sets it when it shows an error,
     * and the field's focus listener clears it while hiding the label.
     */
    boolean isshow1 = false;
    boolean isshow2 = false;
    boolean isshow3 = false;
    /**
     * Service and Privacy are the URLs the two agreement links open; a link tapped before getInfo
     * succeeds passes an empty url.
     */
    String Service = "";
    /**
     * spare5th is the text SendInfoToUser sends to the new user; spare6th decides whether
     * SendInfoByPush runs.
     */
    String spare5th = "";
    String spare6th = "";
    String Privacy = "";
    /**
     * Set once registration returns code 0; after that the login button only reopens
     * SignUp2Activity instead of registering again.
     */
    boolean iszhuce = false;

    @Override
    public int intiLayout() {
        return R.layout.activity_signup1;
    }

    @Override
    public void initView() {

        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();

        // getInfo is asynchronous; setStyle's link handlers read Service and Privacy when tapped,
        // not now, so they pick up the values once they arrive.
        getInfo();
        setStyle();
        // Only focus gained matters, and only when the email error is showing; resetting the flag
        // lets a later error show the label again.
        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    Log.e("hasFocus", "hasFocus---" + isshow1);
                    if (isshow1) {
                        isshow1 = false;
                        emailshowtv.setVisibility(View.GONE);
                    }

                }
            }
        });
        // Spaces are removed from the email as they are typed or pasted.
        emailEt.setFilters(new InputFilter[]{getSpaceInputFilter()});
        passEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    Log.e("hasFocus", "isshow2---" + isshow2);
                    if (isshow2) {
                        isshow2 = false;
                        passshowtv.setVisibility(View.GONE);
                    }

                }
            }
        });
        nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("hasFocus", "isshow3---" + isshow3);
                    if (isshow3) {
                        isshow3 = false;
                        nameshowtv.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Returning null keeps the inserted text as it is; otherwise the replacement drops every
     * space. Example: pasting "a b@c" inserts "ab@c".
     */
    private InputFilter getSpaceInputFilter() {
        InputFilter noSpaceInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contains(" ")) {
                    return source.toString().replace(" ", "");
                }
                return null;
            }
        };
        return noSpaceInputFilter;
    }

    /**
     * The BaseJson is turned back into JSON and read as InfoBean to get the spare fields; a
     * non-zero code or an error leaves all four fields at "".
     */
    private void getInfo() {
        HttpUtils.getClientInfoData(new RequestBack() {
            @Override
            public void success(BaseJson data) {
                if (data.getCode() == 0) {
                    Gson gson = new Gson();
                    InfoBean bean = gson.fromJson(gson.toJson(data), InfoBean.class);
                    Privacy = bean.getData().getSpare11th();
                    Service = bean.getData().getSpare12th();
                    spare5th = bean.getData().getSpare5th();
                    spare6th = bean.getData().getSpare6th();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Builds the agreement sentence from two appended pieces. In each piece a ClickableSpan opens
     * MyWebViewActivity with a title and url, and an UnderlineSpan sets the colortv colour and
     * turns the underline off, both spanning exactly the key text.
     */
    private void setStyle() {
        SpannableStringBuilder report = new SpannableStringBuilder()
                .append("By continue, I confirm that I have reviewed and agree to the Service Agreement ");
        String key = "Service Agreement";
        // The index is taken from the same literal the builder holds, so the span starts on
        // "Service Agreement".
        int start = "By continue, I confirm that I have reviewed and agree to the Service Agreement ".indexOf(key);
        // toString drops any spans the builder had, so spanString holds only the two spans added
        // below.
        SpannableString spanString = new SpannableString(report.toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUp1Activity.this, MyWebViewActivity.class);
                intent.putExtra("title", "Service Agreement");
                intent.putExtra("url", Service);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        };
        UnderlineSpan underline = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colortv));
                ds.setUnderlineText(false);// 去下划线

            }
        };
        spanString.setSpan(clickableSpan, start, start + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(underline, start, start + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(spanString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; it is set again after
        // the second append.
        showagree.setMovementMethod(LinkMovementMethod.getInstance());


        String key1 = "Privacy Policy";
        String content1 = "and the " + key1 + ". ";
        // "and the " is 8 characters, so start1 is 8 and the spans cover 8 to 22.
        int start1 = content1.indexOf(key1);
        SpannableString spanString1 = new SpannableString(content1);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SignUp1Activity.this, MyWebViewActivity.class);
                intent.putExtra("title", "Privacy Policy");
                intent.putExtra("url", Privacy);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

        };
        UnderlineSpan underline1 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colortv));
                ds.setUnderlineText(false);// 去下划线

            }
        };
        spanString1.setSpan(clickableSpan1, start1, start1 + key1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString1.setSpan(underline1, start1, start1 + key1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        showagree.append(spanString1);
        showagree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    /**
     * Adds the slide-right exit animation to the normal back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Changes the alpha of the whole window: 0.5 while a popup is shown, back to 1 when it is
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismissal, whether from the timer or an outside touch, so the window is never
     * left dimmed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }
    }

    /**
     * Shows Msg centred over the activity, dims the window, and closes the popup after 2000 ms.
     * The wait runs on a plain thread, so the dismiss is posted back to the UI thread.
     */
    private void PopWindowspop(View view, String Msg) {
        View viewlayout = LayoutInflater.from(this).inflate(R.layout.popu_login, null);
        TextView tv = (TextView) viewlayout.findViewById(R.id.tv);
        tv.setText(Msg);
        final PopupWindow pop = new PopupWindow(viewlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // close it.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5F);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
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

    /**
     * Checks in a fixed order and stops at the first failure: empty email, empty password, empty
     * username, email without "@", password under 6 characters, username under 6, CommonUtil.isOk,
     * then the agreement box. Example: email "ab", password "123", username "abcdef" shows only
     * the invalid-email error; the short password is reported on a later tap.
     */
    private void Zhuce() {
        final String email = emailEt.getText().toString();
        final String nickName = nameEt.getText().toString();
        final String password = passEt.getText().toString();
        if (email.equals("")) {
            emailshowtv.setVisibility(View.VISIBLE);
            isshow1 = true;
            emailshowtv.setText("Email is required.");
            return;
        }
        if (password.equals("")) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password is required.");
            isshow2 = true;
            return;
        }
        if (nickName.equals("")) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username is required.");
            isshow3 = true;
            return;
        }

        if (!email.contains("@")) {
            emailshowtv.setVisibility(View.VISIBLE);
            isshow1 = true;
            emailshowtv.setText("Your email address is invalid");
            return;
        }

        if (password.length() < 6) {
            passshowtv.setVisibility(View.VISIBLE);
            passshowtv.setText("Password cannot be less than 6 characters.");
            isshow2 = true;
            return;
        }

        if (nickName.length() < 6) {
            nameshowtv.setVisibility(View.VISIBLE);
            nameshowtv.setText("Username  cannot be less than 6 characters.");
            isshow3 = true;
            return;
        }
        if (!CommonUtil.isOk(SignUp1Activity.this, nickName)) {
            return;
        }
        if (!isagree) {
            PopWindowspop(isagreeimg, "Please indicate that you have read and agree to the Service Agreement and Privacy Policy");


            return;
        }

        // The credentials are saved before the request is sent, so they stay stored even when
        // registration fails.
        SharedPreferencesUtil.putData("isjiluxx", true);
        SharedPreferencesUtil.putData("email", email);
        SharedPreferencesUtil.putData("pass", password);
        SharedPreferencesUtil.putData("nickName", nickName);
        // appType and clientNum come from static fields of HttpUtils; the map becomes the JSON
        // body.
        Map map = new HashMap();
        map.put("appType", HttpUtils.appType);
        map.put("clientNum", HttpUtils.clientNum);
        map.put("email", email);
        map.put("nickName", nickName);
        map.put("password", password);
        JSONObject jsonObject = new JSONObject(map);
        // Both callbacks below dismiss this loading dialog.
        DialogUtils.showLoadingDialog(this);
        HttpUtils.getemailRegisterData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()), new RequestBack() {
            @Override
            public void success(BaseJson data) {
                DialogUtils.dismissLoadingDialog();
                // times gets the server's registration date for the notices below, and RegisterIm
                // uses the server user id as the IM username. It runs after SignUp2Activity has
                // been started.
                if (data.getCode() == 0) {
                    iszhuce = true;
                    Gson gson = new Gson();
                    SignUpBean1 bean = gson.fromJson(gson.toJson(data), SignUpBean1.class);
                    times = bean.getData().getDate();
                    SharedPreferencesUtil.putData("token", bean.getData().getTokenDto().getToken());
                    Intent intent = new Intent(SignUp1Activity.this, SignUp2Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    RegisterIm(email, nickName, bean.getData().getUserId() + "");
                } else {
                    // A non-zero code shows the server's message in the popup.
                    PopWindowspop(isagreeimg, data.getMsg());
                }

            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                PopWindowspop(isagreeimg, "请求失败，请重试");

            }
        });


    }

    //注册IM账号
    private void RegisterIm(final String email, final String nickname, final String userid) {
        // Builds one ImUserBean from fixed profile values, the nickname and the user id, and sends
        // it as a one-element JSON array.
        ImUserBean bean = new ImUserBean();
        bean.setAddress("string");
        bean.setAvatar(HttpUtils.regsterImavatar);
        bean.setBirthday("1867-03-24");
        ImUserBean.ExtrasEntity extras = new ImUserBean.ExtrasEntity();
        bean.setExtras(extras);
        bean.setGender(0);
        bean.setNickname(nickname);
        bean.setPassword("<IM_USER_PASSWORD>");
        bean.setRegion("string");
        bean.setSignature("string");
        bean.setUsername(userid);
        Gson gson = new Gson();
        List imUsers = new ArrayList<>();
        imUsers.add(bean);
        // The TypeToken tells Gson the element type, so the raw list becomes a JSON array of
        // ImUserBean objects.
        JsonArray jsonElements = gson.toJsonTree(imUsers, new TypeToken<List<ImUserBean>>() {
        }.getType()).getAsJsonArray();
        HttpUtils.getregisterUsersData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonElements.toString()), new RequestBack() {
            @Override
            public void success(BaseJson data) {
                //注册成功
                if (data.getCode() == 0) {
                    SendInfo(userid, email, nickname);
                } else if (data.getCode() == 500) {
                    // Code 500 continues exactly as success does. Any other code shows the server
                    // message, and the error callback does nothing, so the chain stops there.
                    if (data.getCode() == 500) {
                        SendInfo(userid, email, nickname);
                    }
                } else {
                    PopWindowspop(isagreeimg, data.getMsg());
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Sends an admin text to a fixed recipient id, with "admin" as the sender. The text carries
     * the user id, email, nickname and the formatted times. Both callbacks continue to
     * SendInfoToUser, so a failure here does not stop the chain.
     */
    private void SendInfo(String userid, String email, String nickname) {
        HttpUtils.getsendSingleTextByAdminData("1088", "admin", "（有人注册了，userId" + userid + "，邮箱" + email + "，用户名" + nickname + "，注册时间" + getDateToString(times) + "）。", new RequestBack() {

            @Override
            public void success(BaseJson data) {
                SendInfoToUser(userid, email, nickname);
            }

            @Override
            public void error(String msg) {
                SendInfoToUser(userid, email, nickname);
            }
        });

    }

    /**
     * Sends spare5th to the new user. Either outcome dismisses the loading dialog and runs
     * SendInfoByPush only when spare6th is "1" or "1.0"; the null check covers a missing value
     * from InfoBean.
     */
    private void SendInfoToUser(String userid, String email, String nickname) {
        HttpUtils.getsendSingleTextByAdminData(userid, "admin", spare5th, new RequestBack() {
            @Override
            public void success(BaseJson data) {
                DialogUtils.dismissLoadingDialog();
                if (spare6th != null) {
                    if (spare6th.equals("1") || spare6th.equals("1.0")) {
                        SendInfoByPush(userid, email, nickname);
                    }
                }

            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                if (spare6th != null) {
                    if (spare6th.equals("1") || spare6th.equals("1.0")) {
                        SendInfoByPush(userid, email, nickname);
                    }
                }
            }
        });
    }

    /**
     * Pushes the same composed text as SendInfo; both results are ignored, which ends the chain.
     */
    private void SendInfoByPush(String userid, String email, String nickname) {
        HttpUtils.sendMessageToSingleUserData("有新用户注册了", userid, "（有人注册了，userId" + userid + "，邮箱" + email + "，用户名" + nickname + "，注册时间" + getDateToString(times) + "）。", new RequestBack() {
            @Override
            public void success(BaseJson data) {
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    /**
     * Epoch milliseconds from the registration response. It is set before RegisterIm starts, so
     * every notice formats the server date.
     */
    long times;

    @Override
    @OnClick({R.id.loginBtn, R.id.isagreeimg, R.id.backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // After a successful registration, a tap only opens SignUp2Activity again, with no
                // animation.
                if (iszhuce) {
                    Intent intent = new Intent(SignUp1Activity.this, SignUp2Activity.class);
                    startActivity(intent);
                    return;
                }
                // Moving focus onto the button takes it off the inputs, so a later tap into a
                // field fires its focus listener and hides that field's error.
                v.setFocusable(true);
                v.requestFocusFromTouch();
                Zhuce();
                break;

            case R.id.backBtn:
                // onBackPressed plays the slide-right animation before the activity finishes.
                onBackPressed();
                finish();
                break;
            case R.id.isagreeimg:
                // Zhuce reads isagree; the image shows its current state.
                isagree = !isagree;
                if (isagree) {
                    isagreeimg.setImageResource(R.mipmap.selecte);
                } else {
                    isagreeimg.setImageResource(R.mipmap.unchecked);
                }
                break;
        }
    }

    /**
     * Starts unchecked, so registration is refused until the box has been tapped once.
     */
    boolean isagree = false;

    /**
     * 通过时间戳的到格式化时间
     */
    public static String getDateToString(long time) {
        // time is read as epoch milliseconds and formatted as 24-hour time in the device's default
        // zone. Example: 0 in a UTC zone gives "1970-01-01 00:00:00".
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }
}
