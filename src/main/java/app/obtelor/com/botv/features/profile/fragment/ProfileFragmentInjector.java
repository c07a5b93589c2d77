/*
 * Static setters that write ProfileFragment's injected apiService and session fields from outside
 * the class.
 */
package app.obtelor.com.botv.features.profile.fragment;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

public final class ProfileFragmentInjector {
    public static void injectApiService(ProfileFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectSession(ProfileFragment instance, ViewState session) {
        instance.session = session;
    }
}
