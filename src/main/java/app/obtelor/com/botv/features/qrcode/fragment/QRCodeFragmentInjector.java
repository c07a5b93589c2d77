/*
 * Static setter that writes QRCodeFragment's injected apiService field from outside the class.
 */
package app.obtelor.com.botv.features.qrcode.fragment;

import app.obtelor.com.botv.network.ApiService;

public final class QRCodeFragmentInjector {
    public static void injectApiService(QRCodeFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
