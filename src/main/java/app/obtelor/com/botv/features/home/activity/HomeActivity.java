/*
 * Hosts three pages (video info, profile and history) in a ViewPager with icon-only tabs, plus
 * overlay panels for the user's QR code, a copy confirmation and a logout confirmation. onCreate
 * injects, inflates, binds the views, builds the pages and tabs, then wires the clicks; wiring
 * also encodes the session user's QR link into a 300 by 300 bitmap kept in qrBitmap, which the
 * save button writes to the shared Pictures folder once storage permission is held. Back closes
 * one visible overlay per press before it moves to the first page or leaves. Logout clears the
 * stored token and key and opens LoginActivity.
 */
package app.obtelor.com.botv.features.home.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.activity.BaseActivity;
import app.obtelor.com.botv.features.history.fragment.HistoryFragment;
import app.obtelor.com.botv.features.home.adapter.HomePagerAdapter;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.features.profile.fragment.ProfileFragment;
import app.obtelor.com.botv.features.videoinfo.fragment.VideoInfoFragment;
import app.obtelor.com.botv.base.fragment.BaseFragment;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.utils.AppConstants;
import app.obtelor.com.botv.utils.PreferenceHelper;
import app.obtelor.com.botv.utils.wigets.WrapContentTabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeActivity extends BaseActivity {

	/**
	 * Bound by ButterKnife.bind in onCreate; every method below that touches these views needs
	 * that to have run.
	 */
	@BindView(R.id.imv_go_back) ImageView imv_go_back;
	@BindView(R.id.rltOut) RelativeLayout rltOut;
	@BindView(R.id.cmdCancel) Button cmdCancel;
	@BindView(R.id.cmdLogout) Button cmdLogout;
	@BindView(R.id.rltFinishCopy) RelativeLayout rltFinishCopy;
	@BindView(R.id.layoutQR) ConstraintLayout layoutQR;
	@BindView(R.id.tvLink) TextView tvLink;
	@BindView(R.id.tvSaveDevice) TextView tvSaveDevice;
	@BindView(R.id.imvQR) ImageView imvQR;
	@BindView(R.id.imvQRCode) ImageView imvQRCode;

	@BindView(R.id.tvOK) TextView tvOK;
	@BindView(R.id.fragmentContainer) FrameLayout fragmentContainer;
	@BindView(R.id.tab_layout) WrapContentTabLayout tab_layout;
	@BindView(R.id.view_pager) ViewPager view_pager;

	// Properties
	private HomePagerAdapter pagerAdapter;
	/**
	 * The list order is the page order, and it matches the icon order in setupTabs.
	 */
	private List<BaseFragment> fragments;
	/**
	 * Must hold a user by the time bindClickListeners reads its QR id.
	 */
	ViewState session;
	// QR code
	Bitmap qrBitmap = null;

	/*
	 * Create intent to start HomeActivity
	 */
	public static Intent createIntent (Context context) {
		return new Intent(context, HomeActivity.class);
	}

	/*
	 * Encode QR Code - generate bitmap from text
	 */
	private Bitmap encodeQrCode (String text, int width, int height) throws WriterException {
		BitMatrix matrix;
		// An IllegalArgumentException from the writer yields null, while a WriterException
		// propagates to the caller.
		try {
			MultiFormatWriter writer = new MultiFormatWriter();
			matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, null);
		} catch (IllegalArgumentException e) {
			return null;
		}

		int wMatrix = matrix.getWidth();
		int hMatrix = matrix.getHeight();
		int[] pixels = new int[wMatrix * hMatrix];
		int offset;
		// Fills the pixels row by row, so module (x, y) lands at y * width + x: in a 300-wide
		// matrix, (5, 2) is index 605; set modules are black, others white.
		for (int y = 0; y < hMatrix; y++) {
			offset = y * wMatrix;
			for (int x = 0; x < wMatrix; x++) {
				pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		// ARGB_4444 stores each pixel in 16 bits, enough for pure black and white.
		Bitmap bitmap = Bitmap.createBitmap(wMatrix, hMatrix, Bitmap.Config.ARGB_4444);
		bitmap.setPixels(pixels, 0, width, 0, 0, wMatrix, hMatrix);
		return bitmap;
	}

	/*
	 * Copy text to clipboard
	 */
	void copyToClipboard(String content) {
		 // Replaces the primary clip with a plain-text clip labelled "label".
		 ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	        ClipData clip = ClipData.newPlainText("label", content);
	        clipboard.setPrimaryClip(clip);
	}

	/*
	 * Create TAB VIEW
	 */
	private View createTabView (Context context, int iconID, String text) {
		// Inflate from layout .xml file.
		View view = LayoutInflater.from(context).inflate(R.layout.tab_home, null, false);
		ImageView imageView = view.findViewById(R.id.imv_icon);
		imageView.setImageResource(iconID);
		// With null text the caption view keeps whatever the layout gives it; setupTabs passes no
		// captions, so the tabs show icons only.
		if (text != null) {
			TextView textView = view.findViewById(R.id.tv_text);
			textView.setText(text);
		}
		return view;
	}

	/*
	 * Save QR code to galery
	 */
	private void saveBitmapToGallery(Bitmap finalBitmap) {

		String root = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).toString();
		// Saves under Pictures/botv as botv-N.jpg with N random in 0 to 9999, so a later save may
		// pick a taken name and replace that file.
		File myDir = new File(root + "/botv");
		myDir.mkdirs();
		Random generator = new Random();
		int n = 10000;
		n = generator.nextInt(n);
		String fname = "botv-"+ n +".jpg";
		File file = new File (myDir, fname);
		if (file.exists ()) file.delete ();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90; a null bitmap or an exception while writing ends in the catch
			// and a "Can't save" toast.
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Can't save", Toast.LENGTH_SHORT).show();
		}

		// Tell the media scanner about the new file so that it is immediately available
		// to the user.
		MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
			new MediaScannerConnection.OnScanCompletedListener() {
				// Only logs the scanned path and the resulting content URI; the scan is requested
				// even after a failed write.
				public void onScanCompleted(String path, Uri uri) {
					Log.i("ExternalStorage", "Scanned " + path + ":");
					Log.i("ExternalStorage", "-> uri=" + uri);
				}
			});
	}

	/*
	 * On save device clicked
	 */
	private void onSaveDeviceClicked (View view) {
		// Entry point for tvSaveDevice; the save itself may wait on the permission dialog.
		requestStoragePermissionAndSave();
	}

	/*
	 * Copy and hide QR panel
	 */
	private void copyAndHideQrPanel (String qrId, View view) {
		copyToClipboard(String.format(AppConstants.QR_LINK_FORMAT, qrId));
		layoutQR.setVisibility(View.GONE);
		rltFinishCopy.setVisibility(View.GONE);
	}

	/*
	 * Create tabs
	 */
	private void createTabs (int[] iconIDs, String[] captions) {
		for (int i = 0; i < iconIDs.length; i++) {
			// Tab i gets icon i and, when captions are given, caption i; getTabAt returns null if
			// the pager has fewer pages, and the resulting exception is caught in setupTabs.
			tab_layout.getTabAt(i).setCustomView(createTabView(this, iconIDs[i], captions != null ? captions[i] : null));
		}
	}

	/*
	 * Hide Qr panel
	 */
	private void hideQrPanel (View view) {
		layoutQR.setVisibility(View.GONE);
		rltFinishCopy.setVisibility(View.GONE);
	}

	/*
	 * Copy link and update it
	 */
	private void updateLinkAndCopy (String qrId, View view) {
		copyToClipboard(tvLink.getText().toString());
		tvLink.setText(String.format(AppConstants.QR_LINK_FORMAT, qrId));
	}

	/*
	 * Show Qr panel
	 */
	private void showQrPanel (View view) {
		layoutQR.setVisibility(View.VISIBLE);
	}

	/*
	 * Show copy button and update URL Qr code
	 */
	private void showFinishCopy (String qrId, View view) {
		rltFinishCopy.setVisibility(View.VISIBLE);
		tvLink.setText(String.format(AppConstants.QR_LINK_FORMAT, qrId));
	}

	/*
	 * Show Qr panel again
	 */
	private void showQrPanelAgain (View view) {
		layoutQR.setVisibility(View.VISIBLE);
	 }

	/*
	 * Logout from click
	 */
	private void logoutFromClick (View view) {
		logout();
	}

	/*
	 * Hide out panel
	 */
	private void hideOutPanel (View view) {
		rltOut.setVisibility(View.GONE);
	}

	/*
	 * On logout clicked
	 */
	@OnClick(R.id.btn_logout)
	public void onLogoutClicked () {
		// Only shows the confirmation panel; logging out waits for cmdLogout.
		rltOut.setVisibility(View.VISIBLE);
	}

	/*
	 * Setup fragments
	 */
	private void setupFragments () {
		// The order here sets page order: 0 video info, 1 profile, 2 history; back returns to page
		// 0.
		fragments = new ArrayList<>();
		fragments.add(new VideoInfoFragment());
		fragments.add(new ProfileFragment());
		fragments.add(new HistoryFragment());
		pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
	}

	/*
	 * Setup tabs and listeners of ViewPager
	 */
	private void setupTabs () {
		setupFragments();
		view_pager.setAdapter(pagerAdapter);
		view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Hide fragment
				if (fragmentContainer.getVisibility() != View.GONE) {
					// Any page change, by swipe or tab tap, closes the fragmentContainer overlay.
					fragmentContainer.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Creates one tab per adapter page, so it must precede createTabs, which fetches those
		// tabs by index.
		tab_layout.setupWithViewPager(view_pager);
		TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				// Hide fragment on TabLayout Reselected
				if (fragmentContainer.getVisibility() == View.VISIBLE) {
					fragmentContainer.setVisibility(View.GONE);
				}
			}
		};
		// Assign listener
		tab_layout.setOnTabSelectedListener(onTabSelectedListener);
		// Add custom view to tabs
		try {
			int[] tabIconIds = new int[]{R.drawable.tab_home_selector, R.drawable.tab_profile_selector, R.drawable.tab_history_selector};
			String[] tabTexts = null;
			createTabs(tabIconIds, tabTexts);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*
	 * Request storage permission and save
	 */
	private void requestStoragePermissionAndSave () {
		// Without write permission nothing is saved here; if the user denies, the result handler
		// finds no permission and the QR stays unsaved without a message.
		if (!hasStoragePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ActivityCompat.requestPermissions(this,
				new String[] {
				"android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.WRITE_EXTERNAL_STORAGE",
					},
				112);
		}
		else {
			saveBitmapToGallery(qrBitmap);
		}
	}

	/*
	 * Check storage permission
	 */
	private boolean hasStoragePermission () {
		// Only the write permission is checked, though both read and write are requested.
		return ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/*
	 * handle unauthorized
	 */
	@Override
	public void handleUnauthorized () {
		// A rejected session leads straight to logout, without the confirmation panel.
		logout();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The save that asked with code 112 runs once write permission is granted.
		if (requestCode == 112 && hasStoragePermission()) {
			saveBitmapToGallery(qrBitmap);
		}
	}

	/*
	 * Logout
	 */
	public void logout () {
		// Writes null over the stored access token and secret key, then finishes so this screen is
		// not left behind LoginActivity.
		PreferenceHelper.getInstance(getApplicationContext()).putString("pref_access_token", null);
		PreferenceHelper.getInstance(getApplicationContext()).putString("pref_secret_key", null);
		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		finish();
	}

	/*
	 * Bind click listeners
	 */
	void bindClickListeners() {
		/*
		 * Outs
		 */
		cmdCancel.setOnClickListener(this::hideOutPanel);
		// The confirm button logs out at once; cancel only hides the panel.
		cmdLogout.setOnClickListener(this::logoutFromClick);

		/*
		 * Qr
		 */
		imvQR.setOnClickListener(this::showQrPanelAgain );
		imvQR.setOnClickListener(this::showQrPanel );
		// Generate QR bitmap and assign to imvQRCode
		String qrId = session.getUser().getQrId();
		try {
			// If encoding fails or throws, imvQRCode shows no QR image and qrBitmap stays null,
			// but the listeners below are still attached.
			qrBitmap = encodeQrCode(String.format(AppConstants.QR_LINK_FORMAT, qrId), 300, 300);
			imvQRCode.setImageBitmap(qrBitmap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Tapping the QR image shows the copy confirmation with the full link in tvLink.
		imvQRCode.setOnClickListener(view -> showFinishCopy(qrId, view));
		tvOK.setOnClickListener  (view -> updateLinkAndCopy     (qrId, view));
		tvOK.setOnClickListener  (view -> copyAndHideQrPanel    (qrId, view));
		imv_go_back .setOnClickListener  (view -> hideQrPanel          (view));
		tvSaveDevice.setOnClickListener  (view -> onSaveDeviceClicked  (view));
	}

	@Override
	public void onBackPressed() {
		// Each press closes only the first visible overlay in this order, e.g. with the copy
		// confirmation and QR panel both open, two presses close them.
		if (rltFinishCopy.getVisibility() == View.VISIBLE) {
			rltFinishCopy.setVisibility(View.GONE);
		} else if (rltOut.getVisibility() == View.VISIBLE) {
			rltOut.setVisibility(View.GONE);
		} else if (layoutQR.getVisibility() == View.VISIBLE) {
			layoutQR.setVisibility(View.GONE);
		} else if (fragmentContainer.getVisibility() == View.VISIBLE) {
			fragmentContainer.setVisibility(View.GONE);
		} else if (!BaseFragment.hasBackHandlingFragment(getSupportFragmentManager())) {
			if (view_pager.getCurrentItem() == 0) {
				super.onBackPressed();
			} else {
				view_pager.setCurrentItem(0, false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getAppComponent().inject(this);
		this.setContentView(R.layout.activity_home);
		// Binding must precede setupTabs and bindClickListeners, which use the bound views.
		ButterKnife.bind(this);
		// Freshly inflated views need the tabs and click listeners on every creation; after a
		// restore the pager adapter finds the fragments that the fragment manager kept.
		this.setupTabs();
		this.bindClickListeners();
	}
}
