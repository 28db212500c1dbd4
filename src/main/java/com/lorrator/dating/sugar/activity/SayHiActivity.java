/*
 * Lets the user write a question with up to four answer options and sends it to the user named by
 * the "USERID" extra. send gathers the trimmed, non-empty options into one ";"-joined string and
 * checks that there is a question and at least two options. It then calls HttpUtils.ask behind a
 * loading dialog. Server code 0 sets result code 1 and closes the screen; any other code, or a
 * failure, shows its message.
 */
package com.lorrator.dating.sugar.activity;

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
 * Asks the "USERID" user a question with 2 to 4 answer options; result code 1 once sent.
 */
public class SayHiActivity extends BaseActivity implements View.OnClickListener {
    private EditText questionEt;
    private EditText[] optionEts;

    @Override
    public int intiLayout() {
        return R.layout.activity_sayhi;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        questionEt = findViewById(R.id.sayhi_question);
        optionEts = new EditText[]{findViewById(R.id.sayhi_option1), findViewById(R.id.sayhi_option2),
                findViewById(R.id.sayhi_option3), findViewById(R.id.sayhi_option4)};
        findViewById(R.id.sayhi_back).setOnClickListener(this);
        findViewById(R.id.sayhi_send).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sayhi_back) {
            finish();
        } else if (v.getId() == R.id.sayhi_send) {
            send();
        }
    }

    private void send() {
        String question = questionEt.getText().toString().trim();
        StringBuilder options = new StringBuilder();
        int count = 0;
        for (EditText et : optionEts) {
            String option = et.getText().toString().trim();
            if (option.length() > 0) {
                // The separator goes before every option but the first, and empty fields are
                // skipped, so "a", "", "b", "c" gives "a;b;c" with count 3.
                options.append(count++ > 0 ? ";" : "").append(option);
            }
        }
        if (question.length() == 0) {
            UiUtils.showToast(this, "Please write a question.");
            return;
        }
        // count holds only non-empty options, so any two filled fields pass whichever boxes they
        // are in.
        if (count < 2) {
            UiUtils.showToast(this, "Please give at least two answers.");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        HttpUtils.ask(getIntent().getStringExtra("USERID"), question, options.toString(), new RequestBack() {
            @Override
            public void success(BaseJson data) {
                // The dialog is dismissed first on both paths, so a reply of any kind closes it.
                DialogUtils.dismissLoadingDialog();
                if (data.getCode() == 0) {
                    setResult(1);
                    finish();
                } else {
                    UiUtils.showToast(SayHiActivity.this, data.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.showToast(SayHiActivity.this, msg);
            }
        });
    }
}
