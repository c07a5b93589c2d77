/*
 * Screen that scans QR codes with the camera and opens the scanned code in a browser.
 * onViewCreated attaches a QRCodePresenter, wires the back and confirm buttons, and starts a
 * CaptureManager over the scanner view. Each decoded result sets the scanned flag and puts the
 * code text on the cmdQR button. Pressing that button builds a URL from its text, opens it, and
 * leaves the screen. The fragment's resume, pause and destroy calls are passed on to the
 * CaptureManager.
 */
package app.obtelor.com.botv.features.qrcode.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.fragment.BaseFragment;
import app.obtelor.com.botv.features.qrcode.contract.QRCodeContract;
import app.obtelor.com.botv.features.qrcode.presenter.QRCodePresenter;
import app.obtelor.com.botv.network.ApiService;
import app.obtelor.com.botv.utils.AppConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import javax.inject.Inject;

public class QRCodeFragment extends BaseFragment<QRCodePresenter> implements QRCodeContract {

    @BindView(R.id.scanner)
    DecoratedBarcodeView mBarcodeScannerView;

    @BindView(R.id.imv_go_back)
    ImageView imv_go_back;

    @BindView(R.id.imvQRCode)
    ImageView imageView;

    @BindView(R.id.cmdQR)
    Button cmdQR;

    @Inject
    ApiService apiService;

    /**
     * Created in initScanner from onViewCreated; the lifecycle overrides below call it without a
     * null check.
     */
    CaptureManager capture;
    /**
     * Set by the first non-null decode and never reset, so confirming only needs one successful
     * scan.
     */
    boolean scanned = false;

    private void onConfirmClicked(View view) {

        if (scanned) {
            // The button text, trimmed, fills AppConstants.URL_FORMAT, so a text of " abc " is
            // used as "abc".
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(AppConstants.URL_FORMAT,
                            cmdQR.getText().toString().trim())));
            getActivity().startActivity(browserIntent);

            // Leaves the scan screen after handing the URL to a browser activity.
            getActivity().onBackPressed();
        } else {
            Toast.makeText(getContext(), "Not scan result", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrscan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new QRCodePresenter(apiService);
        viewModel.attachView(this);

        checkViewModel();

        // Method references give each button a handler that ignores the clicked View argument.
        imv_go_back.setOnClickListener(this::onBackClicked);

        initScanner(savedInstanceState);

        cmdQR.setOnClickListener(this::onConfirmClicked);
    }

    //region BaseView

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showMessage(String message) {

    }
    //endregion

    void initScanner(Bundle savedInstanceState) {

        capture = new CaptureManager(getActivity(), mBarcodeScannerView);
        // Uses the hosting activity's intent and the saved state to set up the capture.
        capture.initializeFromIntent(getActivity().getIntent(), savedInstanceState);
        capture.decode();

        // Continuous decoding keeps firing, so every later scan overwrites the button text.
        mBarcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {

                if (result == null || result.getText() == null) {
                    return;
                }

                scanned = true;

                // Strip the known prefix so only the code itself is shown
                if (result.getText().toLowerCase().startsWith(AppConstants.QR_PREFIX)) {
                    // The whole text is lowercased before every occurrence of the prefix is
                    // removed, so a scan of QR_PREFIX followed by "AbC" shows as "abc". The
                    // startsWith test compares lowercased text, so it matches only if QR_PREFIX is
                    // lower case. Text without the prefix keeps its case.
                    cmdQR.setText(result.getText().toLowerCase().replace(AppConstants.QR_PREFIX, ""));
                } else {
                    cmdQR.setText(result.getText());
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }

    @Override
    public void onDestroy() {

        // Forward each lifecycle step to the CaptureManager so the camera scanning follows this
        // fragment.
        capture.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {

        capture.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {

        capture.onPause();
        super.onPause();
    }
}
