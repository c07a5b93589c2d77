package app.obtelor.com.botv.features.home.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.R;
import app.obtelor.com.botv.features.history.fragment.HistoryFragment;
import app.obtelor.com.botv.features.home.adapter.HomePagerAdapter;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.features.profile.fragment.ProfileFragment;
import app.obtelor.com.botv.features.videoinfo.fragment.VideoInfoFragment;
import app.obtelor.com.botv.utils.AppConstants;
import app.obtelor.com.botv.utils.PreferenceHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestSupport {
    private HomeActivity home;

    private void openHome() throws Exception {
        home = startHome(serverLogin("alice", "alice123"));
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    /** Lets the main looper run after the click, as ButterKnife's click debouncing needs. */
    private void click(int id) {
        assertTrue(view(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TabLayout tabs() {
        return (TabLayout) view(R.id.tab_layout);
    }

    /** The tab a user taps: the tab's own view, holding the icon. */
    private View tab(int i) {
        return tabs().getTabAt(i).view;
    }

    /** Taps a tab and waits for the pages the pager builds beside it to load. */
    private void choose(int i) {
        assertTrue(tab(i).performClick());
        waitForLoads();
    }

    private String storedToken() {
        return PreferenceHelper.getInstance(home).getString("pref_access_token", null);
    }

    @Test
    public void homeShowsVideoInfoProfileAndHistoryUnderIconTabs() throws Exception {
        openHome();
        ViewPager pager = (ViewPager) view(R.id.view_pager);
        HomePagerAdapter pages = (HomePagerAdapter) pager.getAdapter();
        Class<?>[] kinds = {VideoInfoFragment.class, ProfileFragment.class, HistoryFragment.class};
        int[] icons = {R.drawable.tab_home_selector, R.drawable.tab_profile_selector, R.drawable.tab_history_selector};
        assertEquals(3, tabs().getTabCount());
        for (int i : new int[]{2, 1, 0}) {
            choose(i);
            assertEquals(i, pager.getCurrentItem());
            assertSame(kinds[i], pages.getItem(i).getClass());
            ImageView icon = tab(i).findViewById(R.id.imv_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            for (int j = 0; j < 3; j++) {
                assertEquals(i == j, tab(j).findViewById(R.id.imv_icon).isSelected());
            }
            assertSame(pager, pages.getItem(i).getView().getParent());
        }
    }

    @Test
    public void choosingATabOrTheShownOneAgainHidesTheFragmentContainer() throws Exception {
        openHome();
        View container = view(R.id.fragmentContainer);
        for (int i : new int[]{1, 1}) {
            container.setVisibility(VISIBLE);
            choose(i);
            assertEquals(GONE, container.getVisibility());
        }
    }

    @Test
    public void backClosesTheTopPanelFirstThenGoesToTheFirstTabThenLeaves() throws Exception {
        openHome();
        choose(2);
        click(R.id.btn_logout);
        click(R.id.imvQR);
        click(R.id.imvQRCode);
        view(R.id.fragmentContainer).setVisibility(VISIBLE);
        int[] panels = {R.id.rltFinishCopy, R.id.rltOut, R.id.layoutQR, R.id.fragmentContainer};
        for (int closed = 0; closed < panels.length; closed++) {
            home.onBackPressed();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(j <= closed ? GONE : VISIBLE, view(panels[j]).getVisibility());
            }
        }
        assertEquals(2, ((ViewPager) view(R.id.view_pager)).getCurrentItem());
        home.onBackPressed();
        assertEquals(0, ((ViewPager) view(R.id.view_pager)).getCurrentItem());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void qrPanelShowsTheUsersLinkAndOkCopiesIt() throws Exception {
        openHome();
        String link = String.format(AppConstants.QR_LINK_FORMAT, "QR-0001");
        click(R.id.imvQR);
        assertEquals(VISIBLE, view(R.id.layoutQR).getVisibility());
        Bitmap qr = ((BitmapDrawable) ((ImageView) view(R.id.imvQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        click(R.id.imvQRCode);
        assertEquals(VISIBLE, view(R.id.rltFinishCopy).getVisibility());
        assertEquals(link, ((TextView) view(R.id.tvLink)).getText().toString());
        click(R.id.tvOK);
        ClipboardManager clipboard = home.getSystemService(ClipboardManager.class);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(GONE, view(R.id.rltFinishCopy).getVisibility());
        assertEquals(GONE, view(R.id.layoutQR).getVisibility());
    }

    @Test
    public void saveToDeviceAsksForStorageThenSavesTheQrAsJpeg() throws Exception {
        openHome();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "botv");
        click(R.id.imvQR);
        click(R.id.tvSaveDevice);
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(WRITE_EXTERNAL_STORAGE));
        assertFalse(dir.exists());

        // The user grants it in the system prompt, which answers the request.
        shadowOf(home.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(112, asked, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("botv-\\d+\\.jpg"));
        byte[] head = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 2);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);

        int toasts = ShadowToast.shownToastCount();
        click(R.id.tvSaveDevice);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedHomeKeepsItsTabsAndButtons() throws Exception {
        ActivityController<HomeActivity> controller = homeController(serverLogin("alice", "alice123"));
        waitForLoads();
        home = controller.recreate().get();
        waitForLoads();
        assertEquals(3, tabs().getTabCount());
        ImageView icon = tab(1).findViewById(R.id.imv_icon);
        assertEquals(R.drawable.tab_profile_selector, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(R.id.imvQR);
        assertEquals(VISIBLE, view(R.id.layoutQR).getVisibility());
    }

    @Test
    public void logoutAsksFirstThenClearsTheTokensAndOpensLogin() throws Exception {
        openHome();
        click(R.id.btn_logout);
        assertEquals(VISIBLE, view(R.id.rltOut).getVisibility());
        click(R.id.cmdCancel);
        assertEquals(GONE, view(R.id.rltOut).getVisibility());
        assertNotNull(storedToken());
        assertFalse(home.isFinishing());

        click(R.id.btn_logout);
        click(R.id.cmdLogout);
        assertNull(storedToken());
        assertNull(PreferenceHelper.getInstance(home).getString("pref_secret_key", null));
        assertTrue(started(LoginActivity.class));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aCallTheServerRefusesLogsOut() throws Exception {
        String[] alice = serverLogin("alice", "alice123");
        post("/api/update_point", "secretkey=" + alice[1] + "&access_token=" + alice[0] + "&NewsID=101&PV=1&Time=10");
        home = startHome(alice);
        choose(2);
        HistoryFragment history = (HistoryFragment) ((HomePagerAdapter) ((ViewPager) view(R.id.view_pager)).getAdapter()).getItem(2);
        waitFor(() -> history.rcvPageIndexes.getChildCount() == 1);
        home.session.getUser().setAccessToken("forgotten");
        history.rcvPageIndexes.getChildAt(0).performClick();
        waitFor(() -> started(LoginActivity.class));
        assertNull(storedToken());
        assertTrue(home.isFinishing());
    }
}
