package app.obtelor.com.botv.features.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.R;
import app.obtelor.com.botv.features.history.fragment.HistoryFragment;
import app.obtelor.com.botv.features.home.adapter.HomePagerAdapter;
import app.obtelor.com.botv.features.splashscreen.activity.SplashActivity;
import app.obtelor.com.botv.ui.dialog.ProgressDialog;
import app.obtelor.com.botv.utils.PreferenceHelper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The three home pages, each loaded from the server when home opens. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest extends AppTestSupport {
    private static final int GREEN = Color.parseColor("#30F900");
    private HomeActivity home;

    private Fragment page(int i) {
        return ((HomePagerAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter()).getItem(i);
    }

    /** The shown row at an adapter position, as the list last laid it out. */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    private static String textOf(View root, int id) {
        return text(root, id).getText().toString();
    }

    /** The test's own watch report: the user earned points for a video. */
    private static void earn(String[] tokens, int videoId, int points) throws Exception {
        post("/api/update_point", "secretkey=" + tokens[1] + "&access_token=" + tokens[0]
                + "&NewsID=" + videoId + "&PV=" + points + "&Time=30");
    }

    @Test
    public void videoInfoShowsTheFirstVideoAndTheBalanceWithProgressMeanwhile() throws Exception {
        String[] alice = serverLogin("alice", "alice123");
        earn(alice, 103, 7);
        home = startHome(alice);
        View info = page(0).getView();
        waitFor(() -> textOf(info, R.id.tvValue).equals("7.00"));
        assertEquals("Morning in the Mountains", textOf(info, R.id.tvNameVideo));
        assertEquals("2016 - English - 04:12", textOf(info, R.id.tvFilmInfo));
        assertEquals(5, home.session.getNews().size());
        // The splash's progress dialog and one for each page the pager built (video info and the
        // profile beside it), all gone once the pages are loaded.
        assertEquals(3, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count());
        waitForLoads();
    }

    @Test
    public void homeClosedWhileItsPagesLoadIsLeftAlone() throws Exception {
        Intent intent = homeIntent(serverLogin("alice", "alice123"));
        holdAnswers();
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        idle();
        closed.pause().stop().destroy();
        settle();
    }

    @Test
    public void profileShowsTheUsersDetails() throws Exception {
        home = startHome(serverLogin("alice", "alice123"));
        View profile = page(1).getView();
        waitFor(() -> textOf(profile, R.id.tvAccount).equals("alice"));
        assertEquals("Alice Tran", textOf(profile, R.id.tvName));
        assertEquals("12 Example Street, Springfield", textOf(profile, R.id.tvLocation));
        assertEquals("Id: QR-0001", textOf(profile, R.id.tvQrId));
        assertEquals("alice@example.com", textOf(profile, R.id.tvEmail));
        assertEquals("0900000001", textOf(profile, R.id.tvphone));
    }

    @Test
    public void historyShowsTenNumberedRowsAPageAndAPageNumberLoadsItsPage() throws Exception {
        String[] bob = serverLogin("bob", "bob456");
        for (int i = 1; i <= 11; i++) {
            earn(bob, 101 + i % 7, i);
        }
        home = startHome(bob);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        HistoryFragment history = (HistoryFragment) page(2);
        waitFor(() -> history.rcvHistories.getAdapter().getItemCount() == 10);
        View newest = row(history.rcvHistories, 0);
        assertEquals("1", textOf(newest, R.id.tv_no));
        assertEquals("11", textOf(newest, R.id.tv_amount));
        assertEquals("127.0.0.1", textOf(newest, R.id.tv_hash));
        assertEquals("Coastline from Above", textOf(newest, R.id.tv_status));
        assertTrue(textOf(newest, R.id.tv_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(2, history.rcvPageIndexes.getAdapter().getItemCount());
        assertEquals("2", textOf(row(history.rcvPageIndexes, 1), R.id.tv_number));
        assertEquals(GREEN, text(row(history.rcvPageIndexes, 0), R.id.tv_number).getCurrentTextColor());

        row(history.rcvPageIndexes, 1).performClick();
        waitFor(() -> history.rcvHistories.getAdapter().getItemCount() == 1);
        assertEquals(GREEN, text(row(history.rcvPageIndexes, 1), R.id.tv_number).getCurrentTextColor());
        View oldest = row(history.rcvHistories, 0);
        assertEquals("11", textOf(oldest, R.id.tv_no));
        assertEquals("1", textOf(oldest, R.id.tv_amount));
        assertEquals("River Market Tour", textOf(oldest, R.id.tv_status));
        assertEquals(Color.WHITE, text(row(history.rcvPageIndexes, 0), R.id.tv_number).getCurrentTextColor());
    }
}
