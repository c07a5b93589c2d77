/*
 * Binds QRCodeFragment's scanner, back icon, QR image and confirm button fields to views in the
 * inflated layout, and nulls them again in a single allowed unbind.
 */
package app.obtelor.com.botv.features.qrcode.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.obtelor.com.botv.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QRCodeFragment_ViewBinding implements Unbinder {
    private QRCodeFragment target;

    /**
     * Each lookup fails at once if the id is missing or the view has another type; the quoted
     * field name identifies the field in that error.
     */
    public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
        this.target = target;
        target.mBarcodeScannerView = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'mBarcodeScannerView'", DecoratedBarcodeView.class);
        target.imv_go_back = Utils.findRequiredViewAsType(source, R.id.imv_go_back, "field 'imv_go_back'", ImageView.class);
        // The imvQRCode view is stored in the field named imageView.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imvQRCode, "field 'imageView'", ImageView.class);
        target.cmdQR = Utils.findRequiredViewAsType(source, R.id.cmdQR, "field 'cmdQR'", Button.class);
    }

    /**
     * target is cleared on the first call, so a second call throws IllegalStateException. The view
     * fields are cleared so the fragment no longer holds the old layout.
     */
    @Override
    public void unbind() {
        QRCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarcodeScannerView = null;
        target.imv_go_back = null;
        target.imageView = null;
        target.cmdQR = null;
    }
}
