/*
 * Tests the QR scanner that LoginActivity shows from its register panel. Setup grants the camera
 * permission, opens the scanner and keeps the confirm button, which both shows the scanned value
 * and acts on it. scan() skips the camera by handing text straight to the decode callback the
 * fragment registered on BarcodeView. Tests cover stripping and lowercasing of the prefix, the
 * page opened on confirm, confirm with nothing scanned, and the back arrow.
 */
package app.obtelor.com.botv.features.qrcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.R;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.features.login.view.LoginFragment;
import app.obtelor.com.botv.utils.AppConstants;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class QRCodeTest extends AppTestSupport {
    private LoginActivity activity;
    private TextView confirm;

    /** Register tab, then the panel's QR icon, with the camera permission granted. */
    @Before
    public void openScanner() {
        // The permission is granted before the activity is built, so it is already in place when
        // the scanner starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.tvRegister).performClick();
        activity.findViewById(R.id.icQr).performClick();
        idle();
        assertTrue(shownFragment(activity) instanceof QRCodeFragment);
        confirm = activity.findViewById(R.id.cmdQR);
    }

    /** Hands the text to the callback the fragment registered on the scanner, as a decode does. */
    private void scan(String text) throws Exception {
        BarcodeView scanner = ((DecoratedBarcodeView) activity.findViewById(R.id.scanner)).getBarcodeView();
        // "callback" is BarcodeView's private field holding the registered BarcodeCallback;
        // reflection reaches it, so renaming that field in the library breaks every test here.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void confirmingAScannedCodeOpensItsPageAndGoesBack() throws Exception {
        scan(AppConstants.QR_PREFIX + "AB12");
        // "AB12" after the prefix shows as "ab12": the prefix is removed and the rest lowercased.
        assertEquals("ab12", confirm.getText().toString());
        confirm.performClick();
        Intent browser = nextActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(String.format(AppConstants.URL_FORMAT, "ab12"), browser.getDataString());
        // idle() lets the switch back to the login form run after the browser is launched.
        idle();
        assertTrue(shownFragment(activity) instanceof LoginFragment);
    }

    @Test
    public void prefixIsFoundInAnyCaseAndOtherTextIsKept() throws Exception {
        // An uppercase prefix is still found, "Cd34" becoming "cd34", while text without the
        // prefix, "Plain-Text", is kept exactly, case included.
        scan(AppConstants.QR_PREFIX.toUpperCase() + "Cd34");
        assertEquals("cd34", confirm.getText().toString());
        scan("Plain-Text");
        assertEquals("Plain-Text", confirm.getText().toString());
    }

    @Test
    public void confirmBeforeAnyScanOnlyToasts() throws Exception {
        // A null text leaves the confirm button with no value, so confirming only shows the toast.
        scan(null);
        confirm.performClick();
        assertEquals("Not scan result", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());
        idle();
        // The scanner stays in place when there is nothing to confirm.
        assertTrue(shownFragment(activity) instanceof QRCodeFragment);
    }

    @Test
    public void backArrowShowsTheLoginForm() {
        activity.findViewById(R.id.imv_go_back).performClick();
        idle();
        assertTrue(shownFragment(activity) instanceof LoginFragment);
    }
}
