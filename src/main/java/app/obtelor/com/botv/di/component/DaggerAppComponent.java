/*
 * Builds the app's object graph by chaining factories. The constructor wraps each factory in
 * DoubleCheck, so each object is made lazily on its first get and then reused. Each inject call
 * pulls the cached ApiService and/or ViewState into its target through that type's Injector
 * helper. Network objects flow from OkHttpClient and Gson, through the converter and Retrofit, to
 * ApiService; Context and ViewState come straight from AppModule. Every screen injected from one
 * component therefore shares one ApiService and one ViewState.
 */
package app.obtelor.com.botv.di.component;

import android.content.Context;

import app.obtelor.com.botv.di.module.ApiServiceFactory;
import app.obtelor.com.botv.di.module.ApiServiceModule;
import app.obtelor.com.botv.di.module.AppModule;
import app.obtelor.com.botv.di.module.ContextFactory;
import app.obtelor.com.botv.di.module.ConverterFactoryFactory;
import app.obtelor.com.botv.di.module.DataModelFactory;
import app.obtelor.com.botv.di.module.GsonFactory;
import app.obtelor.com.botv.di.module.NetworkModule;
import app.obtelor.com.botv.di.module.OkHttpClientFactory;
import app.obtelor.com.botv.di.module.RetrofitFactory;
import app.obtelor.com.botv.features.history.fragment.HistoryFragment;
import app.obtelor.com.botv.features.history.fragment.HistoryFragmentInjector;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.home.activity.HomeActivityInjector;
import app.obtelor.com.botv.features.login.view.LoginFragment;
import app.obtelor.com.botv.features.login.view.LoginFragmentInjector;
import app.obtelor.com.botv.features.profile.fragment.ProfileFragment;
import app.obtelor.com.botv.features.profile.fragment.ProfileFragmentInjector;
import app.obtelor.com.botv.features.qrcode.fragment.QRCodeFragment;
import app.obtelor.com.botv.features.qrcode.fragment.QRCodeFragmentInjector;
import app.obtelor.com.botv.features.splashscreen.fragment.SplashFragment;
import app.obtelor.com.botv.features.splashscreen.fragment.SplashFragmentInjector;
import app.obtelor.com.botv.features.videoinfo.fragment.VideoInfoFragment;
import app.obtelor.com.botv.features.videoinfo.fragment.VideoInfoFragmentInjector;
import app.obtelor.com.botv.features.videoprocess.activity.VideoProcessActivity;
import app.obtelor.com.botv.features.videoprocess.activity.VideoProcessActivityInjector;
import app.obtelor.com.botv.features.videoprocess.service.FloatingWindow;
import app.obtelor.com.botv.features.videoprocess.service.FloatingWindowInjector;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Gson> gsonProvider;
    private Provider<GsonConverterFactory> converterFactoryProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<ViewState> viewStateProvider;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No provider runs here; all of them are lazy, so no HTTP client or Retrofit is made until the
     * first screen that needs an ApiService is injected.
     */
    private void initialize(final Builder builder) {

        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));

        this.okHttpClientProvider =
                DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule));

        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));

        // This takes the gsonProvider field as it stands now, so it must be assigned after
        // gsonProvider; reordering would capture null and fail on the first get.
        this.converterFactoryProvider =
                DoubleCheck.provider(
                        ConverterFactoryFactory.create(builder.networkModule, gsonProvider));

        // Needs both okHttpClientProvider and converterFactoryProvider, so it must follow both
        // assignments for the same reason.
        this.retrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                builder.networkModule, okHttpClientProvider, converterFactoryProvider));

        this.apiServiceProvider =
                DoubleCheck.provider(
                        ApiServiceFactory.create(builder.apiServiceModule, retrofitProvider));

        // provideDataModel makes a new ViewState on every call. The DoubleCheck wrapper is the
        // only thing that turns it into one shared instance, so removing it would give each screen
        // its own separate state.
        this.viewStateProvider = DoubleCheck.provider(DataModelFactory.create(builder.appModule));
    }

    /**
     * On the first call in the app, apiServiceProvider.get builds the whole chain in this order:
     * OkHttpClient, Gson, converter, Retrofit, then ApiService. Later calls return the cached
     * ApiService.
     */
    private HistoryFragment injectMembers(HistoryFragment instance) {
        HistoryFragmentInjector.injectApiService(instance, apiServiceProvider.get());
        // The same ViewState goes into each screen under different setter names: injectSession,
        // injectPlaybackState or injectPlaylistState. All of them read viewStateProvider.
        HistoryFragmentInjector.injectSession(instance, viewStateProvider.get());
        return instance;
    }

    /**
     * Gets only the ViewState, so injecting HomeActivity alone does not build the network chain.
     */
    private HomeActivity injectMembers(HomeActivity instance) {
        HomeActivityInjector.injectSession(instance, viewStateProvider.get());
        return instance;
    }

    private LoginFragment injectMembers(LoginFragment instance) {
        LoginFragmentInjector.injectApiService(instance, apiServiceProvider.get());
        LoginFragmentInjector.injectSession(instance, viewStateProvider.get());
        return instance;
    }

    private ProfileFragment injectMembers(ProfileFragment instance) {
        ProfileFragmentInjector.injectApiService(instance, apiServiceProvider.get());
        ProfileFragmentInjector.injectSession(instance, viewStateProvider.get());
        return instance;
    }

    /**
     * Gets only the ApiService; this screen gets no ViewState.
     */
    private QRCodeFragment injectMembers(QRCodeFragment instance) {
        QRCodeFragmentInjector.injectApiService(instance, apiServiceProvider.get());
        return instance;
    }

    private SplashFragment injectMembers(SplashFragment instance) {
        SplashFragmentInjector.injectApiService(instance, apiServiceProvider.get());
        SplashFragmentInjector.injectPlaybackState(instance, viewStateProvider.get());
        return instance;
    }

    private VideoInfoFragment injectMembers(VideoInfoFragment instance) {
        VideoInfoFragmentInjector.injectApiService(instance, apiServiceProvider.get());
        VideoInfoFragmentInjector.injectPlaybackState(instance, viewStateProvider.get());
        return instance;
    }

    private VideoProcessActivity injectMembers(VideoProcessActivity instance) {
        VideoProcessActivityInjector.injectApiService(instance, apiServiceProvider.get());
        VideoProcessActivityInjector.injectPlaylistState(instance, viewStateProvider.get());
        return instance;
    }

    /**
     * Both values are cached, so the order of the two gets here does not change what is injected.
     */
    private FloatingWindow injectMembers(FloatingWindow instance) {
        FloatingWindowInjector.injectPlaylistState(instance, viewStateProvider.get());
        FloatingWindowInjector.injectApiService(instance, apiServiceProvider.get());
        return instance;
    }

    /**
     * Each inject call discards injectMembers' return value; the target is filled in place.
     */
    @Override
    public void inject(HistoryFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(HomeActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(LoginFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(ProfileFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(QRCodeFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(SplashFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(VideoInfoFragment target) {
        injectMembers(target);
    }

    @Override
    public void inject(VideoProcessActivity target) {
        injectMembers(target);
    }

    @Override
    public void inject(FloatingWindow target) {
        injectMembers(target);
    }

    /**
     * Holds the modules until build. Each setter rejects null through Preconditions, so a module
     * can be left unset but never set to null.
     */
    public static final class Builder {
        private AppModule appModule;
        private NetworkModule networkModule;
        private ApiServiceModule apiServiceModule;

        private Builder() {
        }

        /**
         * AppModule has no default because it needs the Application. The other two modules have
         * no-arg constructors and are created here when unset. Calling build twice gives two
         * components with separate caches, and so two different ViewStates.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (apiServiceModule == null) {
                this.apiServiceModule = new ApiServiceModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
            // Preconditions.checkNotNull throws NullPointerException at once, so a null module
            // fails here rather than later inside a factory.
            this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
