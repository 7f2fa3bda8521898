/*
 * Lists games fetched from the server in a vertical RecyclerView through the AdptDKgGames adapter,
 * flattening each record into a string array first. onCreate wires a logout icon back to Login,
 * clears the list and enqueues the fetch. The callback fills the list and only then attaches the
 * adapter.
 */
package com.alvevik.play11;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvevik.play11.adapters.AdptDKgGames;
import com.alvevik.play11.api.files.UrlFile;
import com.alvevik.play11.api.response.KgGames;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainDActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Scratch fields reused for each record during the loop. After the loop they hold the last
     * record's values.
     */
    private String id;
    private String gameName;
    private String openTime;
    private String closeTime;
    private String openPanna;
    private String openDigit;
    private String closePanna;
    private String closeDigit;

    /**
     * Rows passed to the adapter. Each array has fixed positions: 0 id, 1 name, 2 open time, 3
     * close time, 4 open panna, 5 open digit, 6 close panna, 7 close digit.
     */
    private final List<String[]> list = new ArrayList<>();

    ImageView imageViewLogout;
    List<KgGames> gameslist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dactivity);

        imageViewLogout = findViewById(R.id.actdlogout);

        // finishAffinity closes this activity and any below it in the task, so Back from Login
        // does not return here.
        imageViewLogout.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Login.class));
            finishAffinity();
        });

        list.clear();


        Call<List<KgGames>> call = UrlFile.getInstance().getMyApi().getKgGames();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                // Replaces the field with the parsed body. The body is null for an error reply, in
                // which case no list and no message are shown.
                gameslist = response.body();

                if (gameslist != null) {

                    // The order inside each array must match the positions the adapter reads. An
                    // empty list gives an adapter with no rows.
                    for (int i = 0; i < gameslist.size(); i++) {
                        id = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        openTime = gameslist.get(i).getGotym();
                        closeTime = gameslist.get(i).getGctym();
                        openPanna = gameslist.get(i).getOpan();
                        openDigit = gameslist.get(i).getOdigi();
                        closePanna = gameslist.get(i).getCpan();
                        closeDigit = gameslist.get(i).getCdigi();

                        list.add(new String[]{id, gameName, openTime, closeTime, openPanna, openDigit, closePanna, closeDigit});
                    }


                    // The RecyclerView is set up only once data has arrived, so before the reply
                    // or after a failure it has no adapter.
                    RecyclerView recyclerView = findViewById(R.id.demoRecycler);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                    if (getApplicationContext() != null) {
                        recyclerView.setAdapter(new AdptDKgGames(getApplicationContext(), list));
                    }

                }


            }

            @Override
            public void onFailure(Call<List<KgGames>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {


    }
}
