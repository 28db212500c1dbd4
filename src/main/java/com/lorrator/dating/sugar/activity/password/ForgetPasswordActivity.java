/*
 * Asks the server to reset the password for an email address. submit trims the field and stops
 * with a toast when it is empty. Otherwise it calls HttpUtils.forgetPassword behind a loading
 * dialog. The server's message is shown whatever the code, and only code 0 closes the screen.
 */
package com.lorrator.dating.sugar.activity.password;

import android.view.View;
import android.widget.EditText;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.DialogUtils;
import com.lorrator.dating.sugar.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Asks the server to reset the password of the account with this email.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText emailEt;

    @Override
    public int intiLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        emailEt = findViewById(R.id.forget_email);
        findViewById(R.id.forget_back).setOnClickListener(this);
        findViewById(R.id.forget_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forget_back) {
            finish();
        } else if (v.getId() == R.id.forget_submit) {
            submit();
        }
    }

    private void submit() {
        String email = emailEt.getText().toString().trim();
        if (email.length() == 0) {
            UiUtils.showToast(this, "Email is required.");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        HttpUtils.forgetPassword(email, new RequestBack() {
            @Override
            public void success(BaseJson data) {
                DialogUtils.dismissLoadingDialog();
                // Shown before the code check, so the user sees the server's wording on success
                // and on refusal alike.
                UiUtils.showToast(ForgetPasswordActivity.this, data.getMsg());
                // On a non-zero code the screen stays, so the address can be corrected and sent
                // again.
                if (data.getCode() == 0) {
                    finish();
                }
            }

            @Override
            public void error(String msg) {
                // Dismissed first on the failure path too, so any reply closes the dialog.
                DialogUtils.dismissLoadingDialog();
                UiUtils.showToast(ForgetPasswordActivity.this, msg);
            }
        });
    }
}
