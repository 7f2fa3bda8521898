/*
 * Handles the code-entry step for flows chosen by the "otype" extra. Type "1" registers a new user
 * with an OTP, type "2" re-registers the device with an OTP, and other types check a typed key
 * through verifyKey before registering. onCreate sends an OTP for types "1" and "2", fetches the
 * messaging token to build the session id, and wires the verify button to the server call for the
 * current type. Successful registration returns to a fresh Login task, and so does Back.
 */
package com.alvevik.play11;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alvevik.play11.api.files.UrlFile;
import com.alvevik.play11.api.response.AddMoney;
import com.alvevik.play11.api.response.Register;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {

    /**
     * These are filled only by the token callback, so a verify tap before it completes sends null
     * for the device, token and session values.
     */
    String usessid, utkn, dev_id, phone;
    Button buttonVerify;
    EditText editTextOTP;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpactivity);
        // Back always restarts Login and clears the task, instead of returning to the previous
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext() , Login.class));
                finishAffinity();
            }
        });



        phone = getIntent().getStringExtra("rmob");

        // getStringExtra returns null when "otype" is missing, so callers have to supply it. Type
        // "0" sends nothing here; its code is checked by verifyKey instead.
        if(getIntent().getStringExtra("otype").equals("1") || getIntent().getStringExtra("otype").equals("2")){
            // The request is enqueued before progress is created below. Its callback runs on the
            // main thread after onCreate returns, by which time progress exists.
            sendOTP(phone);
        }

        progress = new ProgressDialog(OTPActivity.this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        utkn = task.getResult();
                        // The device id and session id are built the same way as in Login, device
                        // id followed by token.
                        dev_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                        usessid = dev_id + utkn;

                    }
                });




        editTextOTP = findViewById(R.id.otp_text);
        buttonVerify = findViewById(R.id.verify);
        buttonVerify.setOnClickListener(v -> {

            // Shown before validation, and dismissed again at once when the field is empty.
            progress.show();

            if(editTextOTP.getText().toString().isEmpty())
            {
                editTextOTP.requestFocus();
                editTextOTP.setError("Enter OTP");
                progress.dismiss();
            }else{
                // Type "1" submits the registration directly with the typed OTP. Type "2" sends
                // the OTP with the device data to registerOED. Any other type goes through
                // verifyKey first.
                if(getIntent().getStringExtra("otype").equals("1")) {
                    registerUser(getIntent().getStringExtra("nm"), phone, getIntent().getStringExtra("pass"), dev_id, "", utkn, usessid);
                }else if(getIntent().getStringExtra("otype").equals("2")) {

                    Call<Register> call = UrlFile.getInstance().getMyApi().registerOED(dev_id, usessid, utkn, phone, editTextOTP.getText().toString());
                    call.enqueue(new Callback<Register>() {
                        @Override
                        public void onResponse(Call<Register> call, Response<Register> response) {
                            Register user = response.body();

                            if(user == null)
                            {
                                progress.dismiss();
                                Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                            }
                            else if(user.getStatus().equals("true"))
                            {
                                progress.dismiss();
                                // On success, finishAffinity clears this screen and everything
                                // below it, so Login starts as the only screen.
                                startActivity(new Intent(getApplicationContext(), Login.class));
                                finishAffinity();
                            }
                            else if(user.getStatus().equals("false"))
                            {
                                progress.dismiss();
                                Toast.makeText(getApplicationContext(), "" +user.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Register> call, Throwable t) {
                            progress.dismiss();
                            Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    verifyKey(phone, editTextOTP.getText().toString());
                }
            }


        });



    }

    /**
     * Asks the server to send an OTP to the number and toasts its reply message. It never shows
     * progress itself, but dismisses it when a reply arrives.
     */
    private void sendOTP(String strMob) {
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().tempOTP(strMob);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();

                if(user == null)
                {
                    Toast.makeText(getApplicationContext(),"Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
                else if(user.getStatus().equals("false"))
                {
                    Toast.makeText(getApplicationContext(),"" +user.getMessage(), Toast.LENGTH_SHORT).show();
                }
                else if(user.getStatus().equals("true")) {
                    Toast.makeText(getApplicationContext(),"" +user.getMessage(), Toast.LENGTH_SHORT).show();
                }

                progress.dismiss();
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the typed key for this number. On success, types "0" and "2" register the device and
     * type "1" registers the user. On refusal, the server's message is shown.
     */
    private void verifyKey(String phone, String key) {
        progress.show();
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().dcreateKey(phone, key);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();

                if(user == null)
                {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
                else if(user.getStatus().equals("true"))
                {
                    progress.dismiss();
                    if(getIntent().getStringExtra("otype").equals("0") || getIntent().getStringExtra("otype").equals("2")){
                        // The device, session and token values come from the fields the token
                        // callback filled.
                        registerDevice(dev_id, usessid, utkn, phone);
                    }else if(getIntent().getStringExtra("otype").equals("1")){
                        registerUser(getIntent().getStringExtra("nm"), phone, getIntent().getStringExtra("pass"), dev_id, "", utkn, usessid);
                    }
                }
                else if(user.getStatus().equals("false"))
                {
                    progress.dismiss();

                    Toast.makeText(getApplicationContext(),user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                progress.dismiss();

                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers this device for the number without a code. Success returns to Login with the task
     * cleared.
     */
    private void registerDevice(String devId, String usessid, String utkn, String phone) {
        progress.show();
        Call<Register> call = UrlFile.getInstance().getMyApi().registerED(devId, usessid, utkn, phone);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register user = response.body();

                if(user == null)
                {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
                else if(user.getStatus().equals("true"))
                {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    finishAffinity();
                }
                else if(user.getStatus().equals("false"))
                {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "" +user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Creates the account from the name and password extras with an empty email, reading the OTP
     * from the field at call time. It does not show progress itself.
     */
    private void registerUser(String name, String phone, String pass, String dev_id, String email, String utkn, String usessid) {
        Call<Register> call = UrlFile.getInstance().getMyApi().registerNewUser(name, phone, pass, dev_id, email, utkn, usessid, editTextOTP.getText().toString());
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register user = response.body();

                // Logs the parsed body under the "register" tag, or "null" when there is no body.
                Log.d("register", String.valueOf(user));

                if(user == null)
                {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                }
                else if(user.getStatus().equals("true"))
                {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    finishAffinity();
                }
                else if(user.getStatus().equals("false"))
                {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
