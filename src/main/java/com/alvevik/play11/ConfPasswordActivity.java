/*
 * Resets a password in two steps for the phone number passed as the "rmob" extra. First the user
 * submits a key: verifyKey sends phone and key, and on status "true" hides the key field and its
 * button and reveals the password fields and change button. The change button then checks that
 * both fields are filled and equal before changePassword sends the phone and the new password. On
 * success it opens Login and clears the task. Server "false" messages and network errors appear as
 * toasts.
 */
package com.alvevik.play11;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alvevik.play11.api.files.UrlFile;
import com.alvevik.play11.api.response.AddMoney;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfPasswordActivity extends AppCompatActivity {

    Button buttonConf,buttonVerify;
    EditText editTextPass,editTextRepass,editTextSKey;
    /**
     * pass and repass are read fresh from the fields on each tap of the change button.
     */
    String pass,repass,phone;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_password);
        buttonConf = findViewById(R.id.changePassword);
        buttonVerify = findViewById(R.id.btn_skey);
        editTextPass = findViewById(R.id.new_password);
        editTextRepass = findViewById(R.id.confirm_password);
        editTextSKey = findViewById(R.id.et_skey);
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);

        // Used unchanged by both requests; it is null if the starting intent did not supply
        // "rmob".
        phone = getIntent().getStringExtra("rmob");

        buttonConf.setOnClickListener(v -> {
            pass = editTextPass.getText().toString();
            repass = editTextRepass.getText().toString();
            // Checks run in order (new password empty, confirmation empty, mismatch), so only the
            // first problem is reported on each tap.
            if(pass.isEmpty()){
                editTextPass.requestFocus();
                editTextPass.setError("Enter Password");
            }
            else if(repass.isEmpty()){
                editTextRepass.requestFocus();
                editTextRepass.setError("Enter Password");
            }
            else if(!pass.equals(repass)){
                Toast.makeText(this,"Password doesn't match",Toast.LENGTH_SHORT).show();
            }
            else{
               // repass equals pass at this point, so either value could be sent.
               changePassword(phone,repass);
            }
        });
        buttonVerify.setOnClickListener(v -> {
            if(editTextSKey.getText().toString().isEmpty()){
                editTextSKey.requestFocus();
                editTextSKey.setError("Enter Key");
            }
            else{
                verifyKey(phone,editTextSKey.getText().toString());
            }
        });
    }


    /**
     * Sends the phone and new password. Status "true" leads to Login; status "false" toasts the
     * server message.
     */
    private void changePassword(String phone,String pass) {
        progress.show();
        Call<AddMoney> call =
                UrlFile.getInstance().getMyApi().changePassword(
                        phone,pass
                );
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(@NonNull Call<AddMoney> call, @NonNull Response<AddMoney> response) {
                AddMoney user = response.body();

                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(),Login.class));
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // cannot return to the reset flow.
                    finishAffinity();

                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddMoney> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Checks the key for this phone through the dcreateKey endpoint; only status "true" unlocks
     * the password step.
     */
    private void verifyKey(String phone,String key) {
        progress.show();
        Call<AddMoney> call =
                UrlFile.getInstance().getMyApi().dcreateKey(
                        phone,key
                );
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(@NonNull Call<AddMoney> call, @NonNull Response<AddMoney> response) {
                AddMoney user = response.body();

                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    // Swapping visibility moves the screen from the key step to the password step
                    // without starting a new activity.
                    editTextSKey.setVisibility(View.GONE);
                    buttonVerify.setVisibility(View.GONE);
                    editTextPass.setVisibility(View.VISIBLE);
                    editTextRepass.setVisibility(View.VISIBLE);
                    buttonConf.setVisibility(View.VISIBLE);

                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    // Unlike the other toasts, this passes the message without a "" prefix.
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddMoney> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }

}
