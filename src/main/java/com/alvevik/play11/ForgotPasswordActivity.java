/*
 * Sends the typed mobile number to createKey and moves on only when the server agrees. A "true"
 * status opens ConfPasswordActivity with the number under rmob, a "false" status toasts the
 * server's message, and a missing body or a failed call toasts the error. The progress dialog
 * covers the screen from the request until a reply branch dismisses it.
 */
package com.alvevik.play11;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

public class ForgotPasswordActivity extends AppCompatActivity {

    EditText editTextMob;
    Button buttonSubmit;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        // Not cancelable, so the dialog stays over the screen while createKey is pending.
        progress.setCancelable(false);

        editTextMob = findViewById(R.id.fp_mobile);
        buttonSubmit = findViewById(R.id.btn_fp_submit);

        buttonSubmit.setOnClickListener(v -> {
            // Only an empty field is refused; any other text, spaces included, goes to the server.
            if(editTextMob.getText().toString().isEmpty()){
                editTextMob.requestFocus();
                editTextMob.setError("Enter mobile number");
            }
            else{
                createKey(editTextMob.getText().toString());
            }
        });
    }

    private void createKey(String phone) {
        progress.show();
        Call<AddMoney> call = UrlFile.getInstance().getMyApi().createKey(phone);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(@NonNull Call<AddMoney> call, @NonNull Response<AddMoney> response) {
                AddMoney user = response.body();

                // Retrofit gives a null body for non-2xx replies, so a server failure shows, for
                // example, "Error 500".
                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    Intent intent = new Intent(getApplicationContext(), ConfPasswordActivity.class);
                    // phone is the number the request was made with, not the field's current text,
                    // which may have changed while waiting.
                    intent.putExtra("rmob", phone);
                    startActivity(intent);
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
}
