/*
 * Collects the sign-up answers for gender, role and age, saves them, then moves on. The four
 * choice texts set gender or isSugar to "1" or "2" and recolour through showChoice. next checks
 * all three answers and passes them to saveAndOpen, a static helper that LocationActivity also
 * uses. That helper posts the answers as a JSON profile update and opens the next step only when
 * the server returns code 0.
 */
package com.lorrator.dating.sugar.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.login.location.LocationActivity;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.retrifit.BaseJson;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.retrifit.RequestBack;
import com.lorrator.dating.sugar.utils.DialogUtils;
import com.lorrator.dating.sugar.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Sign-up step 2: gender, role (isSugar) and age.
 */
public class SignUp2Activity extends BaseActivity implements View.OnClickListener {
    private TextView manTv;
    private TextView womanTv;
    private TextView role1Tv;
    private TextView role2Tv;
    private EditText ageEt;
    /**
     * Empty until a choice is tapped; next treats "" as no choice.
     */
    private String gender = "";
    private String isSugar = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_signup2;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        manTv = findViewById(R.id.signup2_man);
        womanTv = findViewById(R.id.signup2_woman);
        role1Tv = findViewById(R.id.signup2_role1);
        role2Tv = findViewById(R.id.signup2_role2);
        ageEt = findViewById(R.id.signup2_age);
        manTv.setOnClickListener(this);
        womanTv.setOnClickListener(this);
        role1Tv.setOnClickListener(this);
        role2Tv.setOnClickListener(this);
        findViewById(R.id.signup2_back).setOnClickListener(this);
        findViewById(R.id.signup2_next).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    private void showChoice() {
        // The chosen text of each pair takes the accent colour and the other grey; with nothing
        // chosen both stay grey.
        int on = getResources().getColor(R.color.color_F50C95);
        manTv.setTextColor("1".equals(gender) ? on : 0xff666666);
        womanTv.setTextColor("2".equals(gender) ? on : 0xff666666);
        role1Tv.setTextColor("1".equals(isSugar) ? on : 0xff666666);
        role2Tv.setTextColor("2".equals(isSugar) ? on : 0xff666666);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signup2_man:
                gender = "1";
                showChoice();
                break;
            case R.id.signup2_woman:
                gender = "2";
                showChoice();
                break;
            case R.id.signup2_role1:
                isSugar = "1";
                showChoice();
                break;
            case R.id.signup2_role2:
                isSugar = "2";
                showChoice();
                break;
            case R.id.signup2_back:
                onBackPressed();
                break;
            case R.id.signup2_next:
                next();
                break;
            default:
        }
    }

    private void next() {
        String ageText = ageEt.getText().toString().trim();
        // Empty text, or text longer than 3 characters, becomes 0 without parsing, and 0 then
        // fails the range check; "1234" gives 0 and "25" gives 25.
        int age = ageText.length() == 0 || ageText.length() > 3 ? 0 : Integer.parseInt(ageText);
        if (gender.length() == 0) {
            UiUtils.showToast(this, "Please choose your gender.");
            return;
        }
        if (isSugar.length() == 0) {
            UiUtils.showToast(this, "Please choose your role.");
            return;
        }
        // The range includes both ends: 18 and 99 pass, 17 and 100 fail.
        if (age < 18 || age > 99) {
            UiUtils.showToast(this, "Please enter an age from 18 to 99.");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("gender", gender);
        map.put("isSugar", isSugar);
        // Age is sent as text, like the other values, since the map holds only strings.
        map.put("age", String.valueOf(age));
        saveAndOpen(this, map, LocationActivity.class);
    }

    /**
     * Saves a sign-up step's answers to the profile, then opens the next step; a refusal or a
     * failure is shown and the step stays.
     */
    public static void saveAndOpen(final Activity step, Map<String, String> map, final Class<? extends Activity> next) {
        // Every step's request carries the app type and client number. The caller's map is changed
        // in place, so callers pass a map they do not reuse.
        map.put("appType", HttpUtils.appType);
        map.put("clientNum", HttpUtils.clientNum);
        DialogUtils.showLoadingDialog(step);
        // The map becomes the JSON body, e.g.
        // {"gender":"1","isSugar":"2","age":"25","appType":…,"clientNum":…}.
        HttpUtils.getupdateinfoData(RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString()), new RequestBack() {
            @Override
            public void success(BaseJson data) {
                DialogUtils.dismissLoadingDialog();
                if (data.getCode() == 0) {
                    // The current step is not finished, so back returns to it with its chosen
                    // values still in place.
                    step.startActivity(new Intent(step, next));
                    step.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else {
                    // A refusal keeps the user on this step with the server's message.
                    UiUtils.showToast(step, data.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                DialogUtils.dismissLoadingDialog();
                UiUtils.showToast(step, msg);
            }
        });
    }
}
