/*
 * Shows the sign-in screen, sets up push notifications and sends the typed mobile number and
 * password to the server. onCreate subscribes to topics, creates two notification channels, fills
 * the fields from saved preferences and fetches the messaging token asynchronously. The login
 * button then calls userlogin with that token and a session id built from it. A successful reply
 * saves the credentials and session to preferences and opens the next screen. A refused reply
 * shows a popup which, for the "RegisterDevice" message, can lead through getAdmin to OTPActivity.
 */
package com.alvevik.play11;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alvevik.play11.api.files.UrlFile;
import com.alvevik.play11.api.response.Admin;
import com.alvevik.play11.api.response.UserLogin;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {

    EditText editTextMob, editTextPass;
    Button buttonLogin, buttonRegister;
    TextView textViewFP;
    ProgressDialog progress;
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    /**
     * Session values shared by onCreate, the token callback and the click handler. They start
     * empty, so a login sent before the token arrives passes empty strings rather than null.
     */
    String umob="", utkn="", usessid="", dev_id="", savedPass="", savedMob="";
    public static final String CHANNEL_DESC = "DESC";







    // Subscribes to the notices once the notification permission is granted
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Only a grant re-runs the check, which now finds the permission held and
                // subscribes to the topic. A denial ends here.
                if (isGranted) {
                    askNotificationPermission();
                }
            });

    /**
     * On API 33 and above, subscribes to the "noti" topic when posting is allowed. Otherwise it
     * launches the system request, unless a rationale should be shown, in which case nothing
     * happens. Below API 33 it does nothing, because notifications need no runtime grant there.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
           FirebaseMessaging.getInstance().subscribeToTopic("noti");
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Runs first so the permission prompt appears as the screen opens. The topic subscriptions
        // below run whatever its outcome.
        askNotificationPermission();

            // Ten numbered topics, "21" to "30", are subscribed on every launch regardless of the
            // notification permission.
            FirebaseMessaging.getInstance().subscribeToTopic("21");
            FirebaseMessaging.getInstance().subscribeToTopic("22");
            FirebaseMessaging.getInstance().subscribeToTopic("23");
            FirebaseMessaging.getInstance().subscribeToTopic("24");
            FirebaseMessaging.getInstance().subscribeToTopic("25");
            FirebaseMessaging.getInstance().subscribeToTopic("26");
            FirebaseMessaging.getInstance().subscribeToTopic("27");
            FirebaseMessaging.getInstance().subscribeToTopic("28");
            FirebaseMessaging.getInstance().subscribeToTopic("29");
            FirebaseMessaging.getInstance().subscribeToTopic("30");


        // Channels exist only from Android 8.0 on. Creating a channel id that already exists
        // leaves it in place, so running this on each launch does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("play11", "play11", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(CHANNEL_DESC);

            NotificationChannel channel2 = new NotificationChannel("play111", "play111", NotificationManager.IMPORTANCE_HIGH);
            channel2.setDescription(CHANNEL_DESC);

            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(channel);
            channels.add(channel2);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannels(channels);
        }

        // Not cancelable, so the user cannot close it. Each request path below has to dismiss it
        // itself.
        progress = new ProgressDialog(Login.this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);


        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = settings.edit();

        // The number and password saved by the last successful login, so a returning user finds
        // both fields filled. Both default to empty on first run.
        savedMob = settings.getString("umob", "");
        savedPass = settings.getString("strp", "");

        editTextMob = findViewById(R.id.mobile_num);
        editTextPass = findViewById(R.id.user_password);

        editTextMob.setText("" + savedMob);
        editTextPass.setText("" + savedPass);

        buttonRegister = findViewById(R.id.btn_sing_up);
        textViewFP = findViewById(R.id.forgot_password);

        umob = editTextMob.getText().toString();
        // The ANDROID_ID string identifies this device to the server and forms the first half of
        // the session id.
        dev_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Runs asynchronously. Until it completes, utkn and usessid stay empty, and they remain
        // empty if the task fails.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        utkn = task.getResult();
                        // The session id is the device id followed directly by the token; for
                        // example, "a1b2" and "tok" give "a1b2tok".
                        usessid = dev_id + utkn;

                        // commit writes synchronously before the callback returns.
                        editor.putString("token", utkn);
                        editor.commit();

                    }
                });

        buttonLogin = findViewById(R.id.btn_login);
        buttonLogin.setOnClickListener(view -> {

            // The checks run in order, so only the first empty field gets focus and an error.
            // Nothing is sent until both fields have text.
            if(editTextMob.getText().toString().isEmpty())
            {
                editTextMob.requestFocus();
                editTextMob.setError("Enter mobile number");
            }
            else if(editTextPass.getText().toString().isEmpty())
            {
                editTextPass.requestFocus();
                editTextPass.setError("Enter password");
            }
            else
            {
                progress.show();
                // Stays 0 if the package lookup fails, so the server receives "0". Otherwise a
                // versionCode of 14, for example, is sent as "14".
                int verCode = 0;
                try {
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0
                    );
                    verCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The fields are read at click time, not the saved copies, so any edits made after
                // the prefill are what get sent.
                userlogin(editTextMob.getText().toString(), editTextPass.getText().toString(), utkn, usessid, dev_id, String.valueOf(verCode));
            }


        });


        //Forgot Password
        textViewFP.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class)));

        //Sign Up
        buttonRegister.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), RegistrationActivity.class)));


    }


    //Log the user in
    private void userlogin(String umob, String upass, String utkn, String usessid, String dev_id, String verC) {
        // Sends the credentials with the token, session id, device id and version. enqueue runs
        // the request off the main thread and delivers the reply on it, so the callback can touch
        // views.
        Call<UserLogin> call = UrlFile.getInstance().getMyApi().usrLogin(umob, upass, utkn, usessid, dev_id, verC);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                // body() is null for a non-2xx reply or an empty body; that case is reported with
                // the HTTP code.
                UserLogin user = response.body();

                if(user == null)
                {
                    progress.dismiss();
                    Toast.makeText(Login.this, "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
                else if(user.getStatus().equals("true"))
                {

                    Intent intent;
                    // umob here is the method parameter, the number that was typed. Only this
                    // exact string opens MainDActivity; every other successful login opens
                    // DrawerActivity.
                    if(umob.equals("2222222222"))
                    {
                        intent = new Intent(getApplicationContext(), MainDActivity.class);
                    }
                    else{
                        intent = new Intent(getApplicationContext(), DrawerActivity.class);
                    }


                    // Saved before leaving so the next launch can prefill the number and password
                    // from "umob" and "strp".
                    editor.putString("wallet", user.getWallet());
                    editor.putString("umob", umob);
                    // The password is read from the field again rather than taken from the
                    // parameter. It is the same text unless the field changed while the request
                    // ran.
                    editor.putString("strp", editTextPass.getText().toString());
                    editor.putString("usessid", usessid);
                    editor.commit();

                    progress.dismiss();
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from the
                    // next screen does not return here.
                    finish();


                }
                else if(user.getStatus().equals("false"))
                {
                    // A refused login shows the server's message as the title of a popup built
                    // from first_popup.
                    progress.dismiss();
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(Login.this).inflate(R.layout.first_popup, viewGroup, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    // The transparent window background means only the view's own dome drawable
                    // shows behind the content.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // This overrides setCancelable(false) on the builder, so Back closes the
                    // popup.
                    alertDialog.setCancelable(true);
                    dialogView.setBackground(getResources().getDrawable(R.drawable.dome));
                    TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                    cardtextView_title.setTextSize(20);
                    TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                    TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);

                    // Only the "RegisterDevice" message offers the Request Key action. For any
                    // other message the view is hidden, so its listener below cannot be reached.
                    if(user.getMessage().equals("RegisterDevice")){
                        textView_otime.setText("Request Key");
                    }
                    else{
                        textView_otime.setVisibility(View.GONE);
                    }

                    // Starts the admin lookup that leads to OTPActivity and closes the popup at
                    // once, without waiting for the lookup.
                    textView_otime.setOnClickListener(v -> {
                        getAdmin();
                        alertDialog.dismiss();
                    });
                    // INVISIBLE hides the second action but keeps its space in the layout.
                    textView_ctime.setVisibility(View.INVISIBLE);

                    cardtextView_title.setText(user.getMessage());
                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                progress.dismiss();
                // The "" + turns a null message into the text "null".
                Toast.makeText(Login.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Method to open Browser
    public void goToWebPage(String yourUrl){
        // Hands the URL to whichever app handles ACTION_VIEW for it; startActivity throws if no
        // app does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(yourUrl));
        startActivity(intent);
    }

    /**
     * Asks the server for admin settings and uses the vdev field to decide how device verification
     * proceeds. Progress is shown here and dismissed when a reply or failure arrives.
     */
    private void getAdmin() {
        progress.show();
        Call<Admin> call = UrlFile.getInstance().getMyApi().getAdmin();
        call.enqueue(new Callback<Admin>() {
            @Override
            public void onResponse(Call<Admin> call, Response<Admin> response) {
                Admin admin = response.body();
                if(admin == null)
                {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
                else if(admin.getStatus().equals("false"))
                {
                    progress.dismiss();
                }
                else if(admin.getStatus().equals("true")) {
                    // When vdev is "0", opens OTPActivity with otype "0", where a key is typed,
                    // and also opens a chat link to the admin's number. When vdev is "1", opens
                    // OTPActivity with otype "2", which sends an OTP on start. Any other value
                    // opens nothing.
                    if(admin.getVdev().equals("0"))
                    {
                        Intent intent = new Intent(getApplicationContext(), OTPActivity.class);
                        intent.putExtra("rmob", "" + editTextMob.getText().toString());
                        intent.putExtra("otype", "0");
                        startActivity(intent);

                        // %20 stands for a space in the prefilled text, and the typed number is
                        // appended as is. The web page is started after OTPActivity, so it opens
                        // on top of it.
                        String url = "https://wa.me/"+admin.getWapp()+"?text=%20Hi%20Admin%20Verify%20Device%20" + editTextMob.getText().toString();
                        goToWebPage(url);
                    }else if(admin.getVdev().equals("1")){
                        Intent intent = new Intent(getApplicationContext(), OTPActivity.class);
                        intent.putExtra("rmob", "" + editTextMob.getText().toString());
                        intent.putExtra("otype", "2");
                        startActivity(intent);
                    }

                    progress.dismiss();

                }
            }

            @Override
            public void onFailure(Call<Admin> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
