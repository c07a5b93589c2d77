/*
 * Static setters that let the dependency injector fill LoginFragment's package-private apiService
 * and session fields.
 */
package app.obtelor.com.botv.features.login.view;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

public final class LoginFragmentInjector {
  public static void injectApiService(LoginFragment instance, ApiService object) {
    instance.apiService = object;
  }

  public static void injectSession(LoginFragment instance, ViewState object) {
    instance.session = object;
  }
}
