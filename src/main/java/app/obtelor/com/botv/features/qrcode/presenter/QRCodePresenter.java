/*
 * Presenter for the QR scan screen that only keeps the ApiService it is given. It makes no
 * requests and no view calls of its own.
 */
package app.obtelor.com.botv.features.qrcode.presenter;

import app.obtelor.com.botv.features.qrcode.contract.QRCodeContract;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.network.ApiService;

public class QRCodePresenter extends BasePresenter<QRCodeContract> {

    private static final String TAG = QRCodeContract.class.getSimpleName();

    private ApiService apiService;


    public QRCodePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

}
