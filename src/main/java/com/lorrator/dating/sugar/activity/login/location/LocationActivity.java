/*
 * Collects where the user lives and saves it as the next sign-up step. Tapping the row starts
 * CountryActivity. A place comes back either as result 1000 (a country only) or through the sticky
 * "city" LiveDataBus message, and waitingPlace lets only a pick started here be taken. setPlace
 * stores the parts under the update request's keys and shows them. next sends a copy of that map
 * through SignUp2Activity.saveAndOpen, which then opens SignUp3Activity.
 */
package com.lorrator.dating.sugar.activity.login.location;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.activity.login.SignUp2Activity;
import com.lorrator.dating.sugar.activity.login.SignUp3Activity;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.utils.LiveDataBus;
import com.lorrator.dating.sugar.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up step 3: where the user lives, picked through CountryActivity (and State/City).
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Matched in onActivityResult to pick out the CountryActivity result.
     */
    private static final int REQUEST_COUNTRY = 1;
    private TextView placeTv;
    // The chosen place, keyed by the names the update request uses; null until chosen.
    private Map<String, String> place;
    // "city" is sticky: only a pick started here counts.
    private boolean waitingPlace;

    @Override
    public int intiLayout() {
        return R.layout.activity_location;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        placeTv = findViewById(R.id.location_place);
        findViewById(R.id.location_row).setOnClickListener(this);
        findViewById(R.id.location_back).setOnClickListener(this);
        findViewById(R.id.location_next).setOnClickListener(this);
        // With this activity as owner, LiveData delivers only while the activity is at least
        // started and drops the observer once it is destroyed.
        LiveDataBus.get().with("city", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(@Nullable Intent intent) {
                // A sticky value can arrive as soon as observing starts; without the flag, a place
                // picked from another screen would be filled in here.
                if (intent == null || !waitingPlace) {
                    return;
                }
                waitingPlace = false;
                setPlace(intent.getStringExtra("Country"), intent.getStringExtra("Countryid"),
                        intent.getStringExtra("State"), intent.getStringExtra("Stateid"),
                        intent.getStringExtra("City"), intent.getStringExtra("Cityid"),
                        intent.getStringExtra("tempStr5th"), intent.getStringExtra("tempStr6th"));
            }
        });
    }

    @Override
    public void initData() {
    }

    private void setPlace(String country, String countryId, String state, String stateId,
                          String city, String cityId, String tempStr5th, String tempStr6th) {
        // A new map each time, so a later country-only pick drops any earlier state and city.
        place = new HashMap<>();
        place.put("country", country == null ? "" : country);
        place.put("countryId", countryId == null ? "" : countryId);
        place.put("province", state == null ? "" : state);
        place.put("provinceId", stateId == null ? "" : stateId);
        place.put("city", city == null ? "" : city);
        place.put("cityId", cityId == null ? "" : cityId);
        place.put("tempStr5th", tempStr5th == null ? "" : tempStr5th);
        place.put("tempStr6th", tempStr6th == null ? "" : tempStr6th);
        StringBuilder text = new StringBuilder();
        // Shown smallest part first, skipping empty ones: "Austin", "Texas", "USA" reads "Austin,
        // Texas, USA", and a country alone reads just the country.
        for (String part : new String[]{place.get("city"), place.get("province"), place.get("country")}) {
            if (part.length() > 0) {
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        placeTv.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_row:
                // Set before the picker starts so the bus message sent after the pick is accepted.
                waitingPlace = true;
                startActivityForResult(new Intent(this, CountryActivity.class), REQUEST_COUNTRY);
                break;
            case R.id.location_back:
                onBackPressed();
                break;
            case R.id.location_next:
                next();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000: a country with nothing further to choose.
        if (requestCode == REQUEST_COUNTRY && resultCode == 1000 && data != null) {
            // Cleared so a later sticky "city" message cannot overwrite this country-only choice.
            waitingPlace = false;
            setPlace(data.getStringExtra("str"), data.getStringExtra("strid"), "", "", "", "", "", "");
        }
    }

    private void next() {
        if (place == null) {
            UiUtils.showToast(this, "Please choose where you live.");
            return;
        }
        // Passes a copy, since saveAndOpen adds appType and clientNum to the map it gets, and
        // place should keep only the place keys.
        SignUp2Activity.saveAndOpen(this, new HashMap<>(place), SignUp3Activity.class);
    }
}
