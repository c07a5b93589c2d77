/*
 * Tests LoginActivity under Robolectric: the register panel and its Go button, every way the panel
 * opens the QR scanner, the back key on the login form and on the scanner, and the default font.
 * open() builds a fresh resumed activity for each test. register() opens the Register tab, types
 * an ID and presses Go. Assertions read the started intent and the shown fragment through helpers
 * inherited from AppTestSupport.
 */
package app.obtelor.com.botv.features.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.R;
import app.obtelor.com.botv.features.login.view.LoginFragment;
import app.obtelor.com.botv.features.qrcode.fragment.QRCodeFragment;
import app.obtelor.com.botv.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {
    private LoginActivity activity;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume; idle() then runs posted
        // main-thread work before any view is looked up.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Register tab, then the ID typed in the panel and Go. */
    private void register(String id) {
        view(R.id.tvRegister).performClick();
        // Failing here shows that the tab click never revealed the panel, so a later failure can
        // be put on Go rather than on the tab.
        assertEquals(View.VISIBLE, view(R.id.rltRegister).getVisibility());
        ((EditText) view(R.id.edtID)).setText(id);
        view(R.id.cmdGo).performClick();
    }

    private void pressBack() {
        // Activity acts on back at the up event that follows a tracked down, so both events are
        // sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void goOpensTheRegisterPageForTheTrimmedId() {
        // The padded " 42 " must yield the URL formatted with "42", so Go trims the ID before
        // building the register link.
        register(" 42 ");
        Intent browser = nextActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(String.format(AppConstants.REGISTER_URL, "42"), browser.getDataString());
        assertEquals(View.GONE, view(R.id.rltRegister).getVisibility());
    }

    @Test
    public void blankIdOpensNothing() {
        // Whitespace only counts as blank once trimmed: nothing is started and the panel stays
        // open.
        register("  ");
        assertNull(nextActivity());
        assertEquals(View.VISIBLE, view(R.id.rltRegister).getVisibility());
    }

    @Test
    public void everyQrTargetOfThePanelOpensTheScanner() {
        for (int target : new int[]{R.id.icQr, R.id.cmdRight, R.id.lnTextQr, R.id.rltRegis}) {
            // The activity is rebuilt on each pass, since the previous click left the scanner
            // showing and the panel hidden.
            open();
            view(R.id.tvRegister).performClick();
            view(target).performClick();
            idle();
            assertTrue(shownFragment(activity) instanceof QRCodeFragment);
            assertEquals(View.GONE, view(R.id.rltRegister).getVisibility());
        }
    }

    @Test
    public void backFromTheLoginFormClosesTheApp() {
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromTheScannerShowsTheLoginForm() {
        // Calls showQrFragment() directly to reach the scanner without going through the panel.
        activity.showQrFragment();
        idle();
        pressBack();
        assertTrue(shownFragment(activity) instanceof LoginFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void textUsesTheAppDefaultFont() {
        TextView version = (TextView) view(R.id.tvVersion);
        assertNotNull(version.getTypeface());
        // assertSame holds because Calligraphy's TypefaceUtils caches one Typeface per asset path,
        // so the applied font is the very instance loaded here.
        assertSame(TypefaceUtils.load(activity.getAssets(), "fonts/SEGOEUI.TTF"), version.getTypeface());
    }
}
