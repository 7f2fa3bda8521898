/*
 * Drives sign-up, new-device binding and password reset through real activities under Robolectric,
 * talking to the shared Backend from AppTest. Each step types into views, clicks, then waits for
 * the next started activity or toast, because replies reach the main looper only after the backend
 * answers. Each test uses its own mobile number, since resetSettings does not clear the backend's
 * accounts.
 */
package com.alvevik.play11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Returns the EditText's error text, or null when none is set.
     */
    static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Polls because toasts from reply callbacks appear only after the main looper runs; it
     * compares against the most recent toast only.
     */
    static void toastSays(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpThenLogIn() {
        // The launch intent opens Login, whose sign-up button starts RegistrationActivity.
        click(launch(), R.id.btn_sing_up);
        RegistrationActivity registration = next(RegistrationActivity.class);
        type(registration, R.id.reg_name, "Asha");
        type(registration, R.id.reg_mobile, "9100000001");
        type(registration, R.id.reg_password, "pw");
        click(registration, R.id.btn_register);

        OTPActivity otp = next(OTPActivity.class);
        assertEquals("1", otp.getIntent().getStringExtra("otype"));
        // The backend holds an OTP for the number only after the OTP screen's request reaches it,
        // so typing it earlier would race that request.
        waitFor(() -> BACKEND.otp("9100000001") != null);
        type(otp, R.id.otp_text, BACKEND.otp("9100000001"));
        click(otp, R.id.verify);

        // Verifying sends the user back to Login, where the new credentials must reach home.
        LoginTest.logIn(next(Login.class), "9100000001", "pw");
        next(DrawerActivity.class);
    }

    @Test
    public void signUpErrors() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Each click fixes one more field, which shows the checks run name, mobile, password and
        // stop at the first gap.
        click(registration, R.id.btn_register);
        assertEquals("Enter name", error(registration, R.id.reg_name));
        type(registration, R.id.reg_name, "Ravi");
        click(registration, R.id.btn_register);
        assertEquals("Enter mobile number", error(registration, R.id.reg_mobile));
        type(registration, R.id.reg_mobile, "9100000002");
        click(registration, R.id.btn_register);
        assertEquals("Enter password", error(registration, R.id.reg_password));
        type(registration, R.id.reg_password, "pw");
        click(registration, R.id.btn_register);

        OTPActivity otp = next(OTPActivity.class);
        waitFor(() -> BACKEND.otp("9100000002") != null);
        // An empty OTP is rejected on the field itself; a wrong one is reported only through a
        // toast.
        click(otp, R.id.verify);
        assertEquals("Enter OTP", error(otp, R.id.otp_text));
        type(otp, R.id.otp_text, "not-the-otp");
        click(otp, R.id.verify);
        toastSays("Invalid OTP");
    }

    /** Logs in from device-b to an account bound to device-a and asks for a key. */
    private void requestKey(String mobile) {
        // The first login runs as device-a, set by resetSettings, and must reach home.
        BACKEND.addAccount(mobile, "pw", "10");
        LoginTest.logIn(launch(), mobile, "pw");
        next(DrawerActivity.class);

        // Changing ANDROID_ID makes the second login come from another device, which Login answers
        // with the RegisterDevice popup instead of home.
        setDevice("device-b");
        LoginTest.logIn(launch(), mobile, "pw");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("RegisterDevice", ((TextView) popup.findViewById(R.id.card_title)).getText().toString());
        // The popup reuses card_otime as its Request Key button; LoginTest shows the same view
        // hidden on a refused login.
        TextView requestKey = popup.findViewById(R.id.card_otime);
        assertEquals("Request Key", requestKey.getText().toString());
        requestKey.performClick();
    }

    @Test
    public void newDeviceByAdminKey() {
        requestKey("9100000003");
        // started takes the link intent, which comes before the OTP screen's.
        Intent whatsApp = started();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertTrue(whatsApp.getDataString().startsWith("https://wa.me/919000000000?"));
        OTPActivity otp = next(OTPActivity.class);
        assertEquals("0", otp.getIntent().getStringExtra("otype"));

        // With otype "0", a wrong entry toasts "Invalid key", unlike sign-up's "Invalid OTP".
        type(otp, R.id.otp_text, "000000x");
        click(otp, R.id.verify);
        toastSays("Invalid key");
        type(otp, R.id.otp_text, BACKEND.key("9100000003"));
        click(otp, R.id.verify);

        LoginTest.logIn(next(Login.class), "9100000003", "pw");
        next(DrawerActivity.class);
    }

    @Test
    public void newDeviceByOtp() {
        // vdev "1" switches Request Key to the OTP route: no link opens, and OTPActivity gets
        // otype "2".
        BACKEND.vdev = "1";
        requestKey("9100000004");
        OTPActivity otp = next(OTPActivity.class);
        assertEquals("2", otp.getIntent().getStringExtra("otype"));
        waitFor(() -> BACKEND.otp("9100000004") != null);
        type(otp, R.id.otp_text, BACKEND.otp("9100000004"));
        click(otp, R.id.verify);

        LoginTest.logIn(next(Login.class), "9100000004", "pw");
        next(DrawerActivity.class);
    }

    @Test
    public void backFromOtpReturnsToLogin() {
        // Built directly with otype "0"; pressing back must start Login, not just close the
        // screen.
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class,
                new Intent().putExtra("rmob", "9100000005").putExtra("otype", "0")).setup().get();
        otp.getOnBackPressedDispatcher().onBackPressed();
        next(Login.class);
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() {
        BACKEND.addAccount("9100000006", "old", "5");
        click(launch(), R.id.forgot_password);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.fp_mobile, "9100000006");
        click(forgot, R.id.btn_fp_submit);

        ConfPasswordActivity conf = next(ConfPasswordActivity.class);
        // new_password starts hidden, before any key is entered.
        assertEquals(View.GONE, conf.findViewById(R.id.new_password).getVisibility());
        type(conf, R.id.et_skey, BACKEND.key("9100000006"));
        click(conf, R.id.btn_skey);
        // changePassword becomes visible only after the key reply arrives, so typing waits for it.
        waitFor(() -> conf.findViewById(R.id.changePassword).getVisibility() == View.VISIBLE);
        type(conf, R.id.new_password, "new");
        type(conf, R.id.confirm_password, "new");
        click(conf, R.id.changePassword);

        Login login = next(Login.class);
        // The old password must now be refused, which the AlertDialog shows; the same Login screen
        // then accepts the new one.
        LoginTest.logIn(login, "9100000006", "old");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        LoginTest.logIn(login, "9100000006", "new");
        next(DrawerActivity.class);
    }

    @Test
    public void forgotPasswordErrors() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        click(forgot, R.id.btn_fp_submit);
        assertEquals("Enter mobile number", error(forgot, R.id.fp_mobile));
        type(forgot, R.id.fp_mobile, "9199999999");
        click(forgot, R.id.btn_fp_submit);
        toastSays("Mobile number not registered");

        // Built with only rmob, as ForgotPasswordActivity starts it, to test its checks without a
        // key request.
        ConfPasswordActivity conf = Robolectric.buildActivity(ConfPasswordActivity.class,
                new Intent().putExtra("rmob", "9100000007")).setup().get();
        click(conf, R.id.btn_skey);
        assertEquals("Enter Key", error(conf, R.id.et_skey));
        type(conf, R.id.et_skey, "bad");
        click(conf, R.id.btn_skey);
        toastSays("Invalid key");

        // performClick runs the listener even while the button is hidden, so the password checks
        // are reached without a valid key.
        click(conf, R.id.changePassword);
        assertEquals("Enter Password", error(conf, R.id.new_password));
        type(conf, R.id.new_password, "a");
        click(conf, R.id.changePassword);
        assertEquals("Enter Password", error(conf, R.id.confirm_password));
        type(conf, R.id.confirm_password, "b");
        click(conf, R.id.changePassword);
        // Read directly without waitFor, because the mismatch toast is shown on the click itself,
        // with no server round trip.
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorsShowTheirCode() {
        // With getAdmin failing, the Request Key tap ends in "Error 500".
        BACKEND.failing.add("getAdmin");
        requestKey("9100000008");
        toastSays("Error 500");

        BACKEND.failing.addAll(Arrays.asList("tempOTP", "registerNewUser", "registerODiv", "dcreateKey", "changePassword", "createKey"));
        // Each otype sends a different pair of requests, so all three OTP routes are covered.
        for (String otype : new String[]{"1", "2", "0"}) {
            OTPActivity otp = Robolectric.buildActivity(OTPActivity.class,
                    new Intent().putExtra("rmob", "9100000008").putExtra("otype", otype)).setup().get();
            type(otp, R.id.otp_text, "123456");
            click(otp, R.id.verify);
        }
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.fp_mobile, "9100000008");
        click(forgot, R.id.btn_fp_submit);
        ConfPasswordActivity conf = Robolectric.buildActivity(ConfPasswordActivity.class,
                new Intent().putExtra("rmob", "9100000008")).setup().get();
        type(conf, R.id.et_skey, "123456");
        click(conf, R.id.btn_skey);
        type(conf, R.id.new_password, "new");
        type(conf, R.id.confirm_password, "new");
        click(conf, R.id.changePassword);

        // getAdmin, tempOTP and registerNewUser, tempOTP and registerODiv, dcreateKey, createKey, dcreateKey and changePassword
        waitFor(() -> ShadowToast.shownToastCount() == 9);
        assertEquals("Error 500", ShadowToast.getTextOfLatestToast());
    }
}
