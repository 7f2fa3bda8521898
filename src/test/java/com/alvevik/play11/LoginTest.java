/*
 * Checks Login's outcomes through the shared Backend: a normal account reaching home with its
 * preferences saved, the demo account reaching MainDActivity, field errors, a refused login's
 * popup, and a server error's toast. logIn is also the step AccountTest and GamesTest use to sign
 * in.
 */
package com.alvevik.play11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Only types and clicks; callers wait for the result themselves.
     */
    static void logIn(Login login, String mobile, String password) {
        type(login, R.id.mobile_num, mobile);
        type(login, R.id.user_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void accountLogsInToHomeAndSavesSession() {
        BACKEND.addAccount("9000000001", "pw1", "250");
        logIn(launch(), "9000000001", "pw1");

        next(DrawerActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("250", prefs.getString("wallet", null));
        assertEquals("9000000001", prefs.getString("umob", null));
        assertEquals("pw1", prefs.getString("strp", null));
        // usessid only has to start with the device id; whatever follows it is not fixed here.
        assertTrue(prefs.getString("usessid", "").startsWith("device-a"));
    }

    @Test
    public void demoAccountOpensDemoGames() {
        BACKEND.addAccount("2222222222", "demo", "1000");
        logIn(launch(), "2222222222", "demo");

        next(MainDActivity.class);
        assertEquals("1000", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("wallet", null));
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        Login login = launch();
        // With mobile empty and a password typed, only the mobile field is flagged; the second
        // call then reaches the password check.
        logIn(login, "", "pw");
        assertEquals("Enter mobile number", ((EditText) login.findViewById(R.id.mobile_num)).getError().toString());

        logIn(login, "9000000002", "");
        assertEquals("Enter password", ((EditText) login.findViewById(R.id.user_password)).getError().toString());
    }

    @Test
    public void refusedLoginShowsServerMessageInPopup() {
        BACKEND.addAccount("9000000003", "right", "0");
        // A wrong password gets the server's message as the popup title.
        logIn(launch(), "9000000003", "wrong");

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Invalid mobile number or password", ((TextView) popup.findViewById(R.id.card_title)).getText().toString());
        // Unlike the RegisterDevice popup, card_otime is hidden here; card_ctime is checked with
        // isShown, which also fails when a parent is hidden.
        assertEquals(View.GONE, popup.findViewById(R.id.card_otime).getVisibility());
        assertFalse(popup.findViewById(R.id.card_ctime).isShown());
    }

    @Test
    public void serverErrorShowsItsCode() {
        // deviceUserLogin answers 500, which Login shows as "Error 500".
        BACKEND.failing.add("deviceUserLogin");
        Login login = launch();
        logIn(login, "9000000004", "pw");
        AccountTest.toastSays("Error 500");
        // The progress field is package-visible, so the test can check the dialog was dismissed
        // after the failure.
        assertFalse(login.progress.isShowing());
    }
}
