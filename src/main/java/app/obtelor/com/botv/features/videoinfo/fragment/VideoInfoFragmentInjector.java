/*
 * Static setters that assign the given service and shared state to the matching package-visible
 * fields of the target fragment.
 */
package app.obtelor.com.botv.features.videoinfo.fragment;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

public final class VideoInfoFragmentInjector {

    public static void injectPlaybackState(VideoInfoFragment target, ViewState playbackState) {
        target.playbackState = playbackState;
    }

    public static void injectApiService(VideoInfoFragment target, ApiService apiService) {
        target.apiService = apiService;
    }
}
