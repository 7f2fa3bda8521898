/*
 * Checks that name, mobile and password are filled, in that order, and hands all three to
 * OTPActivity; no server call happens on this screen.
 */
package com.alvevik.play11;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class RegistrationActivity extends AppCompatActivity {

    EditText editTextName, editTextMob, editTextPass;
    Button buttonRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        editTextName = findViewById(R.id.reg_name);
        editTextMob = findViewById(R.id.reg_mobile);
        editTextPass = findViewById(R.id.reg_password);
        buttonRegister = findViewById(R.id.btn_register);

        buttonRegister.setOnClickListener(view -> {
            // Only the first empty field gets focus and an error. For example, with a name typed
            // and mobile empty, just "Enter mobile number" shows and the password isn't checked.
            if(editTextName.getText().toString().isEmpty())
            {
                editTextName.requestFocus();
                editTextName.setError("Enter name");
            }
            else if(editTextMob.getText().toString().isEmpty())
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
                // Values are passed exactly as typed, with no trimming.
                Intent intent = new Intent(getApplicationContext(), OTPActivity.class);
                intent.putExtra("nm", editTextName.getText().toString());
                intent.putExtra("rmob", editTextMob.getText().toString());
                intent.putExtra("pass", editTextPass.getText().toString());
                // "1" is the otype AccountTest expects for sign-up; the new-device paths from
                // Login use "0" and "2".
                intent.putExtra("otype", "1");
                startActivity(intent);
            }
        });
    }
}
