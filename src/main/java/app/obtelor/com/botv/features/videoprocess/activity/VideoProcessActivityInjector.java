/*
 * Static setters that fill VideoProcessActivity's package-private apiService and playlistState
 * fields, reachable because both classes share a package. The activity reads both fields in
 * onCreate and in its player callbacks.
 */
package app.obtelor.com.botv.features.videoprocess.activity;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

public final class VideoProcessActivityInjector {

   public static void injectApiService(VideoProcessActivity instance, ApiService apiService) {
      instance.apiService = apiService;
   }

   public static void injectPlaylistState(VideoProcessActivity instance,
      ViewState playlistState) {
      instance.playlistState = playlistState;
   }

}
