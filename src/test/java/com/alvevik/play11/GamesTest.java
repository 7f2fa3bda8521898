/*
 * Covers the game screens: home, ABActivity in its "ab" and "ks" modes, and the demo list in
 * MainDActivity, each reached through real logins or built directly. Waits search the window's
 * views for exact texts, because lists and values fill in only after replies arrive.
 */
package com.alvevik.play11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each text gets its own ten-second wait, in order.
     */
    static void waitShows(Activity activity, String... texts) {
        View root = activity.getWindow().getDecorView();
        for (String text : texts) waitFor(() -> shows(root, text));
    }

    /** Logs in as a fresh account and opens Andar Bahar from home. */
    private ABActivity openAndarBahar(String mobile) {
        BACKEND.addAccount(mobile, "pw", "75");
        LoginTest.logIn(launch(), mobile, "pw");
        DrawerActivity home = next(DrawerActivity.class);
        waitShows(home, "75");
        // The wapp wait lets home's getAdmin reply land before ABActivity opens.
        waitFor(() -> "919000000000".equals(PreferenceManager.getDefaultSharedPreferences(home).getString("wapp", null)));
        click(home, R.id.drawer_ab);
        ABActivity ab = next(ABActivity.class);
        assertEquals("ab", ab.getIntent().getStringExtra("gm"));
        return ab;
    }

    @Test
    public void andarBaharShowsWalletGamesAndAdmin() {
        ABActivity ab = openAndarBahar("9200000001");
        assertEquals("Andar Bahar", text(ab, R.id.tvTitlemain));
        waitShows(ab, "75", "Kalyan Bazar", "11:00 AM", "919000000000");
        // The backend's list has three Andar Bahar games.
        assertEquals(3, ((RecyclerView) ab.findViewById(R.id.abgamesRecycler)).getAdapter().getItemCount());

        click(ab, R.id.tv_abwappnum);
        assertTrue(started().getDataString().startsWith("https://wa.me/919000000000?"));

        // Re-adding the account with wallet "80" changes the balance the next refresh fetches.
        BACKEND.addAccount("9200000001", "pw", "80");
        ab.onRefresh();
        waitShows(ab, "80");

        // tvabab and the back button both return to DrawerActivity.
        click(ab, R.id.tvabab);
        next(DrawerActivity.class);
        ab.getOnBackPressedDispatcher().onBackPressed();
        next(DrawerActivity.class);
    }

    @Test
    public void starlineOpensWhenOpenAndGoesBack() {
        ABActivity ab = openAndarBahar("9200000002");
        View starline = ab.findViewById(R.id.tvabjackpot);
        // The tap is repeated until it starts an activity, so the test doesn't rely on when the
        // Starline status reply lands.
        waitFor(() -> {
            starline.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        ABActivity ks = next(ABActivity.class);
        assertEquals("ks", ks.getIntent().getStringExtra("gm"));
        assertEquals("Starline", text(ks, R.id.tvTitlemain));
        waitShows(ks, "Star 10", "10:00 AM", "Star 12");

        // In "ks" mode the same view leads back to "ab".
        click(ks, R.id.tvabjackpot);
        assertEquals("ab", next(ABActivity.class).getIntent().getStringExtra("gm"));
    }

    @Test
    public void starlineClosedShowsSnackbar() {
        // starstatus "0" keeps Starline closed, so the tap shows the closed message instead.
        BACKEND.starstatus = "0";
        ABActivity ab = openAndarBahar("9200000003");
        View root = ab.getWindow().getDecorView();
        waitFor(() -> {
            click(ab, R.id.tvabjackpot);
            return shows(root, "Starline is closed for today");
        });
    }

    @Test
    public void refusedDateShowsTimeError() {
        // A today value the app refuses makes ABActivity show a dialog containing "Time Error".
        BACKEND.today = "01-01-2000";
        openAndarBahar("9200000004");
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Time Error"));
    }

    @Test
    public void serverErrorsLeaveTheGamesShown() {
        BACKEND.failing.addAll(Arrays.asList("userBal", "timeCheck", "getKsStaus"));
        // Built directly with gm "ab"; the games list comes from a call not in the failing list,
        // so it still fills.
        ABActivity ab = Robolectric.buildActivity(ABActivity.class, new Intent().putExtra("gm", "ab")).setup().get();
        waitShows(ab, "Kalyan Bazar");
        // Three calls fail, but the test expects two toasts plus a line logged under the "error"
        // tag.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && !ShadowLog.getLogsForTag("error").isEmpty());
        assertEquals("Error 500", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void demoGamesListAndLogout() {
        // The demo credentials route login to MainDActivity instead of home.
        BACKEND.addAccount("2222222222", "demo", "1000");
        LoginTest.logIn(launch(), "2222222222", "demo");
        MainDActivity demo = next(MainDActivity.class);
        // "128-10-370" is AdptDKgGames's joined result text for the first game.
        waitShows(demo, "KG Morning", "10:00 AM - 11:00 AM", "128-10-370", "KG Evening");

        click(demo, R.id.actdlogout);
        next(Login.class);
    }
}
