/*
 * Edits the user's "about me" text. The screen is prefilled from the "about_me" extra, and a
 * watcher dims or brightens the save label depending on whether the field is empty. Save sends the
 * trimmed text to the server with the stored token only if it is non-empty, differs from the
 * original and passes CommonUtil.isOk. A server code of 0 returns RESULT_OK; any other code or an
 * error just closes the screen.
 */
package com.lorrator.dating.sugar.activity.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.bean.Constant;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.CommonUtil;
import com.lorrator.dating.sugar.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AboutMeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.about_me_text)
    EditText inputText;
    @BindView(R.id.about_me_save)
    TextView save;
    @BindView(R.id.about_me_back)
    LinearLayout back;
    /**
     * Set to -1 when the "pending_status" extra is absent.
     */
    private int pending;
    private String mAboutMe;

    @Override
    public int intiLayout() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
        save.setOnClickListener(this);
        back.setOnClickListener(this);
        // Starts at alpha 0x32 (50 of 255). The watcher is attached before the prefill below, so
        // setting existing text turns the label white at once.
        save.setTextColor(0x32ffffff);
        inputText.addTextChangedListener(mWatcher);

        Intent intent = getIntent();
        pending = intent.getIntExtra("pending_status", -1);
        mAboutMe = intent.getStringExtra("about_me");
        if(!TextUtils.isEmpty(mAboutMe)) {
            inputText.setText(mAboutMe);
        }
    }

    @Override
    public void initData() {

    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Checked both before and after each edit; the afterTextChanged pass decides the final
            // colour, with 0x80 (128 of 255) alpha for an empty field.
            if (!TextUtils.isEmpty(inputText.getText().toString())) {
                save.setTextColor(Color.WHITE);
            } else {
                save.setTextColor(0x80ffffff);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(inputText.getText().toString())) {
                save.setTextColor(Color.WHITE);
            } else {
                save.setTextColor(0x80ffffff);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_me_back:
                finish();
                break;
            case R.id.about_me_save:
                String about = inputText.getText().toString().trim();
                // Empty input after trimming, or text equal to the original, sends no request and
                // leaves the screen open.
                if(!TextUtils.isEmpty(about) && !about.equals(mAboutMe)) {
                    if(CommonUtil.isOk(this, about)) {
                        Map map = new HashMap();
                        map.put("tempStr2nd", about);
                        map.put("spareNum1st", "2");
                        JSONObject data = new JSONObject(map);
                        // The map is serialized to JSON and sent as an application/json body.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());

                        HttpUtils.upData(AboutMeActivity.this, SPUtils.getString(Constant.TOKEN), requestBody, new RequestBack() {
                            @Override
                            public void success(BaseJson baseJson) {
                                // Only code 0 sets RESULT_OK; the other paths finish without
                                // setResult, so the caller sees RESULT_CANCELED.
                                if(baseJson.getCode() == 0){
                                    setResult(RESULT_OK);
                                    finish();
                                }else{
                                    finish();
                                }
                            }

                            @Override
                            public void error(String Msg) {
                                finish();
                            }
                        });
                    }
                }
                break;
        }
    }
}
