/*
 * Changes the signed-in user's password from three fields: the old password, the new password and
 * a confirmation. Text watchers keep the Save label's color in step with the fields. They also
 * clear a later field when it is typed into before the field it depends on. Save runs isCommit and
 * then commit, which posts the passwords as JSON with the stored token. A reply with code "0"
 * stores the new password under "pass" and closes the screen. The eye icons toggle each field
 * between masked and plain text.
 */
package com.lorrator.dating.sugar.activity.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.utils.SharedPreferencesUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.change_forget)
    TextView changeForget;
    private Intent intent;
    @BindView(R.id.forget_oldps)
    EditText forgetOldps;
    @BindView(R.id.forget_newps)
    EditText forgetNewps;
    @BindView(R.id.forget_newps1)
    EditText forgetNewps1;
    @BindView(R.id.forget_old_show)
    RoundedImageView forgetOldShow;
    @BindView(R.id.forget_new1_show)
    RoundedImageView forgetNew1Show;
    @BindView(R.id.forget_new_show)
    RoundedImageView forgetNewShow;

    /**
     * Visibility flags for the old, new and confirmation fields. They start false, meaning masked,
     * and each is flipped by its eye icon.
     */
    boolean isOld = false;
    boolean isNew1 = false;
    boolean isNew2 = false;
    private InputMethodManager imm;

    @Override
    public int intiLayout() {
        return R.layout.activity_changepassword;
    }

    @Override
    public void initView() {

        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();

        tvTitle.setText("Change password");
        tvRight.setText("Save");
        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the old-password field is emptied, Save goes back to the t_01_bar color.
        forgetOldps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() < 1) {
                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        forgetNewps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {


                    // The new password may only be typed after the old one. Otherwise a toast is
                    // shown and the input is undone.
                    if (forgetOldps.getText().toString().length() < 1) {

                        Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
                        // Clearing the field calls onTextChanged again with length 0, which takes
                        // the else branch and sets the same color again.
                        forgetNewps.setText("");
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));

                    }

                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        forgetNewps1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {


                    // Same rule one step later: the confirmation needs a non-empty new password.
                    if (forgetNewps.getText().toString().length() < 1) {

                        Toast.makeText(getBaseContext(), "Please input a new password", Toast.LENGTH_SHORT).show();
                        forgetNewps1.setText("");

                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));

                    } else {
                        // Save turns t_01_bar1 only while both the new password and its
                        // confirmation are non-empty.
                        tvRight.setTextColor(getResources().getColor(R.color.t_01_bar1));

                    }

                } else {

                    tvRight.setTextColor(getResources().getColor(R.color.t_01_bar));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // 获得触摸属性
        int action = event.getAction();
        // Only touches that reach the activity, meaning no view consumed them, hide the keyboard,
        // and only when a focused view has a window token.
        if (action == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //隐藏输入法
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.change_forget,R.id.forget_old_show,R.id.forget_new_show,R.id.forget_new1_show})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_left:

                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                break;
            case R.id.tv_right:

                // Nothing is sent unless all three checks in isCommit pass.
                if (isCommit()) {


                    commit();
                }

                break;
            case R.id.change_forget:

                intent = new Intent(getBaseContext(), ForgetPasswordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);


                break;
            case R.id.forget_old_show:

                // Each eye icon flips its own flag. true shows plain text with the display icon,
                // and false masks the text again.
                isOld = !isOld;
                if (isOld) {

                    forgetOldShow.setImageResource(R.mipmap.sign_display_icon);
                    forgetOldps.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    forgetOldShow.setImageResource(R.mipmap.sign_no_display_icon);
                    forgetOldps.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.forget_new_show:
                isNew1 = !isNew1;
                if (isNew1) {

                    forgetNewShow.setImageResource(R.mipmap.sign_display_icon);
                    forgetNewps.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    forgetNewShow.setImageResource(R.mipmap.sign_no_display_icon);
                    forgetNewps.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
            case R.id.forget_new1_show:

                isNew2 = !isNew2;
                if (isNew2) {

                    forgetNew1Show.setImageResource(R.mipmap.sign_display_icon);
                    forgetNewps1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    forgetNew1Show.setImageResource(R.mipmap.sign_no_display_icon);
                    forgetNewps1.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
        }

    }

    private void commit() {

        JSONObject object = new JSONObject();
        try {
            // The confirmation field is sent as newPassword. isCommit has already required it to
            // equal the new-password field.
            object.put("newPassword", forgetNewps1.getText().toString());

            object.put("password", forgetOldps.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "commit");

        // The token header is read from SharedPreferences, defaulting to an empty string when none
        // is stored.
        OkHttpUtils
                .postString()
                .url(HttpUtils.BaseUrl + "fate/api/account/user/changePassword")
                .content(
                        object.toString())
                .addHeader("token", String.valueOf(SharedPreferencesUtil.getData("token", "")))

                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);


                            // optString turns a numeric 0 into "0", so both 0 and "0" count as
                            // success. A missing code gives "", and the server's msg is shown
                            // instead.
                            if (object.optString("code").equals("0")) {

                                Toast.makeText(getBaseContext(),"success",Toast.LENGTH_SHORT).show();
                                // The locally stored password is kept in step with the server
                                // after a successful change.
                                SharedPreferencesUtil.putData("pass",forgetNewps1.getText().toString());
                              finish();
                                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                            } else {
                                Toast.makeText(getBaseContext(), object.optString("msg"), Toast.LENGTH_SHORT).show();


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }

    /**
     * Checks run in order, and the first failing one shows its toast and returns false. The checks
     * are: a non-empty old password, a new password of at least 6 characters, and a confirmation
     * equal to it. For example, "abc12" fails the length check, and "abc123" with "abc124" fails
     * the match check.
     */
    private boolean isCommit() {
        if (forgetOldps.getText().toString().length() < 1) {

            Toast.makeText(getBaseContext(), "Please input a password", Toast.LENGTH_SHORT).show();
            return false;

        } else if (forgetNewps.getText().toString().length() < 6) {

            Toast.makeText(getBaseContext(), "Password must not be less than 6 bits", Toast.LENGTH_SHORT).show();
            return false;

        } else if (!forgetNewps1.getText().toString().equals(forgetNewps.getText().toString())) {

            Toast.makeText(getBaseContext(), "Two password inconsistencies", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }
}
