/*
 * Starts the app by building the dependency graph from three modules, giving AppModule the
 * Application itself as its context, and then installs a default Calligraphy font. Text views that
 * set no fontPath attribute of their own get that font.
 */
package app.obtelor.com.botv;

import android.app.Application;

import app.obtelor.com.botv.di.component.AppComponent;
import app.obtelor.com.botv.di.component.DaggerAppComponent;
import app.obtelor.com.botv.di.module.ApiServiceModule;
import app.obtelor.com.botv.di.module.AppModule;
import app.obtelor.com.botv.di.module.NetworkModule;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Builds the app-wide component once in onCreate. getAppComponent returns null until then.
 */
public class MyApplication extends Application {
    /**
     * Held statically so that any activity, fragment or service reaches the same graph, and so the
     * same cached ApiService and ViewState, through getAppComponent.
     */
    private static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppModule is the one module the builder insists on. NetworkModule and ApiServiceModule
        // would be created by default if left out, so passing them here gives the same result.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .apiServiceModule(new ApiServiceModule())
                .build();
        // Calligraphy loads the font path from the app's assets folder.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SEGOEUI.TTF")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

}
