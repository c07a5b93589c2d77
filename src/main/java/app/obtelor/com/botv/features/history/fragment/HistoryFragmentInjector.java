/*
 * Static setters that write the ApiService and the session ViewState into a HistoryFragment's
 * public fields; both must run before its onViewCreated.
 */
package app.obtelor.com.botv.features.history.fragment;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

public final class HistoryFragmentInjector {

    public static void injectApiService(HistoryFragment fragment, ApiService apiService) {
        fragment.apiService = apiService;
    }

    public static void injectSession(HistoryFragment fragment, ViewState session) {
        fragment.session = session;
    }
}
