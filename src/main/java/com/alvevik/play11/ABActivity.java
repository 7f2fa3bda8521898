/*
 * Shows a list of games of one of two kinds, chosen by the "gm" extra ("ab" or "ks"), together
 * with the wallet balance and a contact number. onCreate reads the extras and stored preferences
 * and starts the wallet request. For "ab" it loads game names and the star status, and for "ks" it
 * loads star games. getGames and getStar each clear the shared list, fire timeCheck alongside, and
 * in their callback fill the list with one String array per game before attaching a new AdptGames.
 * Tapping textViewName restarts this same activity with the other kind. All requests share one
 * progress dialog.
 */
package com.alvevik.play11;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.alvevik.play11.adapters.AdptGames;
import com.alvevik.play11.api.files.UrlFile;
import com.alvevik.play11.api.response.Games;
import com.alvevik.play11.api.response.KsStatus;
import com.alvevik.play11.api.response.Services;
import com.alvevik.play11.api.response.UserLogin;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing OnRefreshListener lets swipeRefreshLayout call onRefresh on this activity directly.
 */
public class ABActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
     TextView textViewName;
     TextView textViewWapp;
     TextView textViewHome;
     TextView textViewTitle;
     TextView textViewWallet;
    View parentLayout;
    ProgressDialog progress;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by each games response body, so it is null when the server returns no body.
     */
    List<Games> gameslist = new ArrayList<>();
    private Services user;
    /**
     * gameId through gameTymStatus are scratch values overwritten on every pass of the fill loop;
     * after a load they hold the last game's fields.
     */
    private String gameId;
    private String gameName;
    private String gameTime;
    private String gameOid;
    private String gameTymStatus;
    String mob;
    SharedPreferences settings;
    /**
     * Set only by getKsStatus when its status is "true". It stays null until then, and a null
     * value makes the "ab" title tap do nothing.
     */
    private String starstatus;
    /**
     * Rows handed to AdptGames, each six strings in the order id, name, time, oid, time status,
     * gtype. The same object is cleared and refilled on every load.
     */
    private final List<String[]> list = new ArrayList<>();
    private String gtype;
   /**
    * Contact number taken from the "wap" extra, else the stored "wapp" preference, else empty.
    */
   private String appnum = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abactivity);

        // Back always goes to DrawerActivity, and finish() keeps this screen off the back stack.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
                finish();
            }
        });
        parentLayout = findViewById(android.R.id.content);
        gtype = "";
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);
        swipeRefreshLayout = findViewById(R.id.swipeToRefreshab);
        swipeRefreshLayout.setOnRefreshListener(this);



        // Called before any view has focus, so hideKeyboard falls back to a throwaway View for the
        // window token.
        hideKeyboard(this);
        textViewTitle = findViewById(R.id.tvTitlemain);
        textViewName = findViewById(R.id.tvabjackpot);
        // Only "ab" and "ks" are handled below. Any other value leaves the titles unset and loads
        // no games.
        gtype = getIntent().getStringExtra("gm");
        appnum = getIntent().getStringExtra("wap");
        settings =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if(appnum==null) appnum = settings.getString("wapp", "");
        mob = settings.getString("umob", "");
        textViewWallet = findViewById(R.id.aball_wallet);
        textViewWapp = findViewById(R.id.tv_abwappnum);
        textViewHome = findViewById(R.id.tvabab);

        // Runs concurrently with the game requests started below; neither waits for the other.
        getWallet(mob);

        textViewHome.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(),DrawerActivity.class));
            finish();
        });
        textViewWapp.setText(""+appnum);
        textViewWapp.setOnClickListener(v -> {
            // Builds a chat link from appnum with a prefilled greeting and opens it through
            // goToWebPage.
            String url = "https://wa.me/"+appnum+"?text=%20Hi%20Mr%20Admin";
            goToWebPage(url);
        });

        // Only the "ab" mode fetches the star status, because only its switch to "ks" is
        // conditional. The switch back from "ks" is unconditional.
        if(gtype.equals("ab"))
        {
            textViewTitle.setText("Andar Bahar");
            textViewName.setText("Starline");
            getGames();
            getKsStatus();
        }
        else if (gtype.equals("ks"))
        {
            textViewTitle.setText("Starline");
            textViewName.setText("Andar Bahar");
            getStar();

        }
        textViewName.setOnClickListener(v -> {
            if(gtype.equals("ab"))
            {

                // Comparing from the literal side is null-safe, so an unset starstatus falls
                // through both branches silently.
                if("0".equals(starstatus))
                {
                    Snackbar.make(parentLayout,"Starline is closed for today",Snackbar.LENGTH_LONG).show();
                }
                else if ("1".equals(starstatus)) {

                    // The contact number is passed forward so the new instance skips the
                    // preference lookup. finish() replaces this instance instead of stacking a
                    // second one.
                    Intent intent = new Intent(getApplicationContext(), ABActivity.class);
                    intent.putExtra("gm","ks");
                    intent.putExtra("wap",appnum);
                    startActivity(intent);
                    finish();
                }

            }

            else if (gtype.equals("ks"))
            {

                Intent intent=new Intent(getApplicationContext(),ABActivity.class);
                intent.putExtra("gm","ab");
                intent.putExtra("wap",appnum);
                startActivity(intent);
                finish();

            }
        });
    }


    /**
     * Loads the star games into the list. A response with no body leaves the list empty and the
     * existing adapter in place.
     */
    private void getStar() {

        progress.show();
        // timeCheck is a separate request sent alongside; its result does not gate the game list.
        timeCheck();
        // Clearing before the request makes a refresh replace the rows rather than append to them.
        list.clear();
        Call<List<Games>> call;
        call = UrlFile.getInstance().getMyApi().getGamesStar();
        call.enqueue(new Callback<List<Games>>() {
            @Override
            public void onResponse(@NonNull Call<List<Games>> call, @NonNull Response<List<Games>> response) {
                gameslist = response.body();
                if (gameslist != null) {
                    for (int i = 0; i < gameslist.size(); i++) {
                        gameId = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        gameTime = gameslist.get(i).getGtym();
                        gameOid = gameslist.get(i).getOid();
                        gameTymStatus = gameslist.get(i).getTymstatus();
                        // gtype is appended to each row so the adapter can tell which kind of game
                        // it is showing.
                        list.add(new String[]{gameId, gameName, gameTime, gameOid, gameTymStatus,gtype});
                    }

                    // A new layout manager and adapter are attached on every successful load.
                    final RecyclerView recyclerView = findViewById(R.id.abgamesRecycler);
                    recyclerView.setNestedScrollingEnabled(false);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(layoutManager);
                    if (getApplicationContext() != null) {
                        RecyclerView.Adapter adapter = new AdptGames(ABActivity.this, list);
                        recyclerView.setAdapter(adapter);
                    }
                }
                progress.dismiss();

            }

            @Override
            public void onFailure(@NonNull Call<List<Games>> call, @NonNull Throwable t) {
                // The "" + prefix turns a null exception message into the text "null" instead of
                // passing null.
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            }
        });
    }
    /**
     * Parses the string as a Uri and lets the system pick an app that handles ACTION_VIEW for it.
     */
    public void goToWebPage(String yourUrl) {
      Intent i = new Intent(Intent.ACTION_VIEW);
      i.setData(Uri.parse(yourUrl));
        startActivity(i);
    }

    /**
     * Same flow as getStar, but it fetches game names from the getGamesNames endpoint.
     */
    private void getGames() {

            progress.show();
        timeCheck();
            list.clear();
            Call<List<Games>> call;
            call = UrlFile.getInstance().getMyApi().getGamesNames();
            call.enqueue(new Callback<List<Games>>() {
                @Override
                public void onResponse(@NonNull Call<List<Games>> call, @NonNull Response<List<Games>> response) {
                    gameslist = response.body();
                    if (gameslist != null) {
                        for (int i = 0; i < gameslist.size(); i++) {
                            gameId = gameslist.get(i).getId();
                            gameName = gameslist.get(i).getGmnm();
                            gameTime = gameslist.get(i).getGtym();
                            gameOid = gameslist.get(i).getOid();
                            gameTymStatus = gameslist.get(i).getTymstatus();
                            list.add(new String[]{gameId, gameName, gameTime, gameOid, gameTymStatus,gtype});
                        }

                        final RecyclerView recyclerView = findViewById(R.id.abgamesRecycler);
                        recyclerView.setNestedScrollingEnabled(false);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(layoutManager);
                        if (getApplicationContext() != null) {
                            RecyclerView.Adapter adapter = new AdptGames(ABActivity.this, list);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                    progress.dismiss();

                }

                @Override
                public void onFailure(@NonNull Call<List<Games>> call, @NonNull Throwable t) {
                    Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                }
            });
    }
    /**
     * Sends today's device date from CONSTANTS.tdate to the server. A status of "false" shows a
     * blocking alert with no buttons that cannot be cancelled.
     */
    public void timeCheck() {
        progress.show();
        Call<Services> call = UrlFile.getInstance().getMyApi().timeCheck(CONSTANTS.tdate());
        call.enqueue(new Callback<Services>() {
            @Override
            public void onResponse(@NonNull Call<Services> call, @NonNull Response<Services> response) {
                user = response.body();

                if (user == null) {
                    // Retrofit returns a null body for non-success HTTP codes, so the code is
                    // shown instead.
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();

                    new AlertDialog.Builder(ABActivity.this)
                            .setTitle("Time Error")
                            .setMessage("Please check mobile time")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setCancelable(false)
                            .show();

                }
                progress.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<Services> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Static so any Activity can use it. Passing flag 0 means no special hide options.
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
    /**
     * On status "true" the wallet text is set from the server value. On "false" the server message
     * is toasted.
     */
    public void getWallet(String mob) {

        progress.show();
        Call<UserLogin> call =
                UrlFile.getInstance().getMyApi().getWallet(
                        mob);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(@NonNull Call<UserLogin> call, @NonNull Response<UserLogin> response) {
                UserLogin user = response.body();

                if (user == null) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("true")) {
                    textViewWallet.setText(user.getWallet());
                    progress.dismiss();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserLogin> call, @NonNull Throwable t) {
                Log.e("error", "" + t.getMessage());
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }
    /**
     * Repeats the wallet and mode-specific game load but not getKsStatus, so starstatus keeps its
     * earlier value.
     */
    @Override
    public void onRefresh() {
        getWallet(mob);
        if(gtype.equals("ab"))
        {
            textViewTitle.setText("Andar Bahar");
            textViewName.setText("Starline");
            getGames();
        }
        else if (gtype.equals("ks"))
        {
            textViewTitle.setText("Starline");
            textViewName.setText("Andar Bahar");
            getStar();

        }

        // The swipe spinner stops right away, while the shared progress dialog shows loading until
        // the callbacks dismiss it.
        swipeRefreshLayout.setRefreshing(false);

    }
    /**
     * Stores the star status only when the response status is "true". Null bodies and failures are
     * just logged, leaving starstatus as it was.
     */
    private void getKsStatus() {
        progress.show();

        Call<KsStatus> call = UrlFile.getInstance().getMyApi().getKsStatus(
        );
        call.enqueue(new Callback<KsStatus>() {
            @Override
            public void onResponse(@NonNull Call<KsStatus> call, @NonNull Response<KsStatus> response) {
                KsStatus user = response.body();

                if (user == null) {
                    Log.e("error", "Error " + response.code());
                    progress.dismiss();
                } else if (user.getStatus().equals("true")) {
                   starstatus = user.getStarstatus();
                    progress.dismiss();

                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<KsStatus> call, @NonNull Throwable t) {
                Log.e("error", "" + t.getMessage());
                progress.dismiss();

            }
        });

    }
}
