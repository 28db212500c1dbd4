/*
 * Drives sign-up end to end against AppTest's test server and then checks what the server stored.
 * The path runs through the first form (email, password, name, agreement), the about step (gender,
 * role, age), the location picker through country, state and city screens, and the photo step.
 * Each step reads the intent the previous screen started with nextStarted and starts the next
 * activity from it by hand. The remaining tests cover the form's refusals, the agreement links,
 * and the country picker's stateless and directly picked countries.
 */
package com.lorrator.dating.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrator.dating.sugar.activity.MyWebViewActivity;
import com.lorrator.dating.sugar.activity.login.SignUp1Activity;
import com.lorrator.dating.sugar.activity.login.SignUp2Activity;
import com.lorrator.dating.sugar.activity.login.SignUp3Activity;
import com.lorrator.dating.sugar.activity.login.location.CityActivity;
import com.lorrator.dating.sugar.activity.login.location.CountryActivity;
import com.lorrator.dating.sugar.activity.login.location.LocationActivity;
import com.lorrator.dating.sugar.activity.login.location.StateActivity;
import com.lorrator.dating.sugar.activity.start.MainActivity;
import com.lorrator.dating.sugar.server.Store;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

public class SignUpTest extends AppTest {
    /**
     * All three fields are set on every call, so no value from an earlier case lingers in the
     * form.
     */
    private static void fill(Activity activity, String email, String password, String name) {
        ((EditText) activity.findViewById(R.id.emailEt)).setText(email);
        ((EditText) activity.findViewById(R.id.passEt)).setText(password);
        ((EditText) activity.findViewById(R.id.nameEt)).setText(name);
    }

    /**
     * Reads the "tv" text inside the latest PopupWindow shown; if no popup has been shown yet,
     * getLatestPopupWindow gives null and this throws.
     */
    private static String popupText() {
        return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signUpRunsFromTheFormToTheMainScreen() throws Exception {
        waitForLocations();
        // nanoTime makes the email unique, so the server's already-registered check cannot trip on
        // an address left over in the same store.
        String email = "new" + System.nanoTime() + "@example.com";
        SignUp1Activity form = start(SignUp1Activity.class);
        fill(form, email, "secret7", "newcomer");
        click(form, R.id.isagreeimg);
        // The agreement icon is checked by pixels: the centre pixel of the drawable's source
        // bitmap must equal the centre pixel of the decoded selecte mipmap.
        Bitmap agreed = ((RoundedDrawable) ((ImageView) form.findViewById(R.id.isagreeimg)).getDrawable()).getSourceBitmap();
        Bitmap checked = BitmapFactory.decodeResource(form.getResources(), R.mipmap.selecte);
        assertEquals(checked.getPixel(checked.getWidth() / 2, checked.getHeight() / 2), agreed.getPixel(agreed.getWidth() / 2, agreed.getHeight() / 2));
        // The form is accepted here only because the agreement was ticked; the refusal test shows
        // the "Please indicate" popup when it is not.
        click(form, R.id.loginBtn);
        Intent step2 = nextStarted();
        assertEquals(SignUp2Activity.class.getName(), step2.getComponent().getClassName());

        SignUp2Activity about = start(step2, SignUp2Activity.class);
        click(about, R.id.signup2_woman);
        click(about, R.id.signup2_role1);
        ((EditText) about.findViewById(R.id.signup2_age)).setText("31");
        click(about, R.id.signup2_next);
        Intent step3 = nextStarted();
        assertEquals(LocationActivity.class.getName(), step3.getComponent().getClassName());

        final LocationActivity location = start(step3, LocationActivity.class);
        // Each picker level starts the next: United States opens StateActivity, and California
        // opens CityActivity.
        click(location, R.id.location_row);
        Intent countries = nextStarted();
        pick(start(countries, CountryActivity.class), "United States");
        Intent states = nextStarted();
        assertEquals(StateActivity.class.getName(), states.getComponent().getClassName());
        pick(start(states, StateActivity.class), "California");
        Intent cities = nextStarted();
        pick(start(cities, CityActivity.class), "Los Angeles");
        // The place label updates asynchronously, so the test waits for the full "city, state,
        // country" text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) location.findViewById(R.id.location_place)).getText().toString()
                        .equals("Los Angeles, California, United States");
            }
        });
        click(location, R.id.location_next);
        Intent step4 = nextStarted();
        assertEquals(SignUp3Activity.class.getName(), step4.getComponent().getClassName());

        SignUp3Activity photo = start(step4, SignUp3Activity.class);
        // Camera and storage permissions are granted before the photo is clicked, and the next
        // started intent must be the ACTION_GET_CONTENT picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(photo, R.id.userimg);
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // Only four bytes are written; the test later needs just a file stored on the server under
        // the user's imgUrl.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // receiveResult hands the file Uri to the activity as if the picker had returned
        // RESULT_OK.
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(photo, R.id.loginBtn);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("newcomer", main.getStringExtra("nickName"));

        Store.User user = server.store().findUserByEmail(email);
        // The stored fields trace the choices made above: woman gives gender 2, role1 gives
        // isSugar 1, the typed "31" gives age 31, and Los Angeles gives city id "1011" with
        // province "California".
        assertEquals(2, user.gender);
        assertEquals(1, user.isSugar);
        assertEquals(31, user.age);
        assertEquals("1011", user.cityId);
        assertEquals("California", user.province);
        assertNotNull(server.store().files().get(user.imgUrl));
        assertEquals(user.imgUrl, main.getStringExtra("imgpath"));
        // welcomed becomes true if any IM message targets the new user's id, and |= keeps it true
        // once one is found.
        boolean welcomed = false;
        for (Map<String, String> message : server.store().imMessages()) {
            welcomed |= String.valueOf(user.userId).equals(message.get("targetId"));
        }
        assertTrue(welcomed);
        // Finally the new account must sign in with the password chosen in the form.
        assertEquals("newcomer", signIn(email, "secret7").getStringExtra("nickName"));
    }

    @Test
    public void theFormRefusesWhatItMustAndShowsTheServersMessage() throws Exception {
        SignUp1Activity form = start(SignUp1Activity.class);
        TextView email = form.findViewById(R.id.emailshowtv);
        TextView password = form.findViewById(R.id.passshowtv);
        TextView name = form.findViewById(R.id.nameshowtv);
        // Each row holds an email, a password, a name, the hint TextView that should show the
        // message, and the message itself. Exactly one field is bad in each row, so the message
        // shows which check fired. "short" has 5 characters, one below the 6-character minimum.
        Object[][] cases = {
                {"", "secret7", "newcomer", email, "Email is required."},
                {"a@b.c", "", "newcomer", password, "Password is required."},
                {"a@b.c", "secret7", "", name, "Username is required."},
                {"ab.c", "secret7", "newcomer", email, "Your email address is invalid"},
                {"a@b.c", "short", "newcomer", password, "Password cannot be less than 6 characters."},
                {"a@b.c", "secret7", "short", name, "Username  cannot be less than 6 characters."},
        };
        for (Object[] c : cases) {
            fill(form, (String) c[0], (String) c[1], (String) c[2]);
            click(form, R.id.loginBtn);
            assertEquals(c[4], ((TextView) c[3]).getText().toString());
        }
        // This name passes the length checks but contains contact details, so the refusal comes as
        // a toast, with the same text that CommonUtil.isOk shows in UtilsTest.
        fill(form, "a@b.c", "secret7", "mail me at gmail");
        click(form, R.id.loginBtn);
        assertEquals("Cannot enter contact information", ShadowToast.getTextOfLatestToast());
        // A valid form whose agreement is not ticked is refused with a popup starting "Please
        // indicate".
        fill(form, "a@b.c", "secret7", "newcomer");
        click(form, R.id.loginBtn);
        assertTrue(popupText().startsWith("Please indicate"));

        // An email that newUser has already registered passes every local check, so the server
        // refuses it asynchronously through the popup, and no activity is started.
        Store.User taken = newUser(1, 1, 40);
        fill(form, taken.email, "secret7", "newcomer");
        click(form, R.id.isagreeimg);
        click(form, R.id.loginBtn);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popupText().equals("This email has been registered");
            }
        });
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theAgreementLinksOpenTheServersPages() throws Exception {
        final SignUp1Activity form = start(SignUp1Activity.class);
        final TextView agree = form.findViewById(R.id.showagree);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // links[1] is the second clickable span in the agreement text; it must open
        // MyWebViewActivity titled "Privacy Policy" on a page under the server's base URL.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class);
        links[1].onClick(agree);
        Intent page = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Privacy Policy", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl()));
    }

    @Test
    public void thePickerGivesBackAStatelessCountryAndTheDirectOne() throws Exception {
        waitForLocations();
        final LocationActivity location = start(LocationActivity.class);
        click(location, R.id.location_row);
        // Brazil is the stateless case: picking it must bring the location screen back with
        // "Brazil" alone.
        pick(start(nextStarted(), CountryActivity.class), "Brazil");
        final TextView place = location.findViewById(R.id.location_place);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return place.getText().toString().equals("Brazil");
            }
        });
        click(location, R.id.location_row);
        Intent countries = nextStarted();
        CountryActivity picker = start(countries, CountryActivity.class);
        // leftrecycler holds the country list and rightrecycler the letter index.
        RecyclerView list = picker.findViewById(R.id.leftrecycler), index = picker.findViewById(R.id.rightrecycler);
        // Index position 13 must show "N", which the assertion below confirms.
        int n = 13;
        index.scrollToPosition(n);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView letter = (TextView) index.findViewHolderForAdapterPosition(n).itemView;
        assertEquals("N", letter.getText().toString());
        // The letter's first line must have a positive width that fits inside the view's width
        // less its padding, so the letter is drawn in full.
        float shown = letter.getLayout().getLineWidth(0);
        assertTrue(shown > 0 && shown <= letter.getWidth() - letter.getTotalPaddingLeft() - letter.getTotalPaddingRight());
        // The list has no holder at position n + 1 before "N" is clicked and has one after, so the
        // click must scroll the list.
        assertNull(list.findViewHolderForAdapterPosition(n + 1));
        letter.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(list.findViewHolderForAdapterPosition(n + 1));
        pick(picker, "Netherlands");
        // The picker sets result code 1000 itself, and the test passes that result to
        // LocationActivity with receiveResult, after which the label shows "Netherlands" with no
        // waiting.
        assertEquals(1000, shadowOf(picker).getResultCode());
        shadowOf(location).receiveResult(countries, 1000, shadowOf(picker).getResultIntent());
        assertEquals("Netherlands", place.getText().toString());
    }
}
