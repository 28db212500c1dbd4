/*
 * Signs a user in from an account field and a password field. signIn checks that both are filled
 * and shows any problem in the inline message view, then hands them to LoginUtils. That helper
 * sends tips back through showtv. On success, end closes the other screens through CommonAction
 * and opens MainActivity with the returned nickname and avatar path.
 */
package com.lorrator.dating.sugar.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.base.CommonAction;
import com.lorrator.dating.sugar.utils.LoginUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Sign in with an email or user name and a password.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountEt;
    private EditText passEt;
    private TextView messageTv;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        accountEt = findViewById(R.id.login_account);
        passEt = findViewById(R.id.login_password);
        messageTv = findViewById(R.id.login_message);
        findViewById(R.id.login_back).setOnClickListener(this);
        findViewById(R.id.login_signin).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                onBackPressed();
                break;
            case R.id.login_signin:
                signIn();
                break;
            default:
        }
    }

    private void showMessage(String msg) {
        messageTv.setText(msg);
        messageTv.setVisibility(View.VISIBLE);
    }

    private void signIn() {
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        String account = accountEt.getText().toString().trim();
        String password = passEt.getText().toString();
        if (account.length() == 0) {
            showMessage("Email or user name is required.");
            return;
        }
        if (password.length() == 0) {
            showMessage("Password is required.");
            return;
        }
        // Hides an earlier message before the new attempt; showtv can make it visible again.
        messageTv.setVisibility(View.GONE);
        // A new LoginUtils and listener are made on each tap, so each attempt reports to its own
        // callbacks.
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.setLoginShowInter(new LoginUtils.LoginShowInter() {
            @Override
            public void end(String nickname, String imgpath) {
                // Closes the welcome screens; only the main screen stays.
                CommonAction.getInstance().OutSign(LoginActivity.this);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("nickName", nickname);
                intent.putExtra("imgpath", imgpath);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // Finishing after starting MainActivity means back from the main screen does not
                // return to sign-in.
                finish();
            }

            @Override
            public void faild() {
            }

            @Override
            public void showtv(String tips) {
                showMessage(tips);
            }
        });
        loginUtils.login(this, account, password);
    }
}
