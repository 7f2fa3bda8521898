/*
 * Fills a label with the wallet string kept in default shared preferences and starts ABActivity
 * with gm set to "ab" when the Andar Bahar label is tapped. Each time the screen is created, it
 * also fetches the admin record in the background and writes its wapp value into the same
 * preferences.
 */
package com.alvevik.play11;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alvevik.play11.api.files.UrlFile;
import com.alvevik.play11.api.response.Admin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home after login and after the games' back/home: the wallet saved at login and the way to
 * Andar Bahar.
 */
public class DrawerActivity extends AppCompatActivity {

    TextView textViewWallet, textViewAB;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        // settings must be set before getAdmin runs, because the reply callback writes through
        // this field.
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        textViewWallet = findViewById(R.id.drawer_wallet);
        // An empty string shows when nothing was saved under "wallet".
        textViewWallet.setText(settings.getString("wallet", ""));

        textViewAB = findViewById(R.id.drawer_ab);
        textViewAB.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), ABActivity.class);
            // ABActivity reads gm to pick its game; GamesTest also opens it with "ks" for
            // Starline.
            intent.putExtra("gm", "ab");
            startActivity(intent);
        });

        getAdmin();
    }

    private void getAdmin() {
        Call<Admin> call = UrlFile.getInstance().getMyApi().getAdmin();
        call.enqueue(new Callback<Admin>() {
            @Override
            public void onResponse(@NonNull Call<Admin> call, @NonNull Response<Admin> response) {
                Admin admin = response.body();
                // Retrofit hands a non-2xx reply here with a null body, so a server error stores
                // nothing and shows nothing; only a "true" status writes wapp.
                if (admin != null && admin.getStatus().equals("true")) {
                    // commit writes synchronously, so the value can be read as soon as this
                    // callback returns.
                    settings.edit().putString("wapp", admin.getWapp()).commit();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Admin> call, @NonNull Throwable t) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // failing.
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
