/*
 * Starts one Backend for the whole JVM before any test uses it, resets its switches and the device
 * id before each test, and supplies user steps plus polling helpers. Screens answer through
 * Retrofit replies posted to the main looper, so every wait runs that looper until a condition
 * holds or ten seconds pass.
 */
package com.alvevik.play11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stub.Backend;

/** What the screen tests share: one stand-in backend for the run, and steps a user takes. */
public abstract class AppTest {

    /**
     * Static, so every test class built on AppTest shares one server and its accounts.
     */
    static final Backend BACKEND = start();

    private static Backend start() {
        try {
            Backend backend = new Backend(0);
            // Set in the static initializer, before any test builds an activity.
            System.setProperty("play11.url", backend.url());
            return backend;
        } catch (IOException e) {
            // A static initializer cannot throw checked exceptions.
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void resetSettings() {
        BACKEND.vdev = "0";
        BACKEND.starstatus = "1";
        BACKEND.today = null;
        BACKEND.failing.clear();
        setDevice("device-a");
    }

    static void setDevice(String androidId) {
        // LoginTest expects the saved usessid to start with this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /** Runs the main looper, where Retrofit hands its replies, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs what is already queued before the condition is checked, so a reply handed
            // over just before still counts.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short sleep lets Retrofit's background thread post its reply.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for an activity to be started and takes the latest one's intent, passing over Login's permission requests. */
    static Intent started() {
        // A one-slot array lets the lambda keep the intent it polled.
        Intent[] intent = new Intent[1];
        // Each poll consumes one intent, so permission requests are dropped as they are passed
        // over.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent[0].getAction()));
        return intent[0];
    }

    /** Waits for the next activity started and opens it, as the system would. */
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built with the started intent, so its extras reach it as they would on a
        // device.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Login launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the permission request
        return login;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Whether a view under root shows exactly text. */
    static boolean shows(View root, String text) {
        // isShown also requires every ancestor to be visible, so text inside a hidden parent
        // doesn't count.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
