/*
 * Contract for the QR scan screen; it adds no methods.
 */
package app.obtelor.com.botv.features.qrcode.contract;

import app.obtelor.com.botv.mvp.BaseView;
import app.obtelor.com.botv.mvp.MvpView;

public interface QRCodeContract extends MvpView, BaseView {
}
