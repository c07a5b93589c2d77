/*
 * Lets the injector assign a ViewState into HomeActivity's session field.
 */
package app.obtelor.com.botv.features.home.activity;

import app.obtelor.com.botv.model.ViewState;

public final class HomeActivityInjector {
  public static void injectSession(HomeActivity instance, ViewState object) {
    instance.session = object;
  }
}
