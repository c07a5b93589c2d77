/*
 * Static setters that store each given dependency directly on the fragment's package-visible
 * injected field, one setter per field.
 */
package app.obtelor.com.botv.features.splashscreen.fragment;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

public final class SplashFragmentInjector {

    public static void injectPlaybackState(SplashFragment target, ViewState playbackState) {
        target.playbackState = playbackState;
    }
    public static void injectApiService(SplashFragment target, ApiService apiService) {
        target.apiService = apiService;
    }

}
