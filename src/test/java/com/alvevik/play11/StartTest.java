package com.alvevik.play11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void loginOpensWithSavedCredentialsChannelsAndPermissionRequest() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("umob", "9876543210").putString("strp", "secret").commit();

        Login login = launch();
        waitFor(() -> true);

        assertEquals("9876543210", ((EditText) login.findViewById(R.id.mobile_num)).getText().toString());
        assertEquals("secret", ((EditText) login.findViewById(R.id.user_password)).getText().toString());
        NotificationManager manager = login.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("play11"));
        assertNotNull(manager.getNotificationChannel("play111"));
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(login).getString("token", null));
    }

    @Test
    public void deniedNotificationPermissionIsNotAskedAgain() {
        Login login = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(request, shadowOf(login).getLastRequestedPermission());
    }
}
