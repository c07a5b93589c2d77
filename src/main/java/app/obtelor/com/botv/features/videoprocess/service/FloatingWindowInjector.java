/*
 * Static setters that fill FloatingWindow's package-private apiService and playlistState fields
 * from within the same package. onStartCommand hands apiService to the presenter, and the player
 * callbacks read playlistState.
 */
package app.obtelor.com.botv.features.videoprocess.service;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

public final class FloatingWindowInjector {

   public static void injectApiService(FloatingWindow instance, ApiService apiService) {
      instance.apiService = apiService;
   }

   public static void injectPlaylistState(FloatingWindow instance, ViewState playlistState) {
      instance.playlistState = playlistState;
   }

}
