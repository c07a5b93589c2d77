/*
 * Builds Retrofit from the client and converter providers. provideRetrofit reads the api.base.url
 * system property at the moment get runs, so under the component's DoubleCheck, changing the
 * property only has an effect before the first ApiService is requested. Once Retrofit exists, the
 * base URL is fixed for the life of the component.
 */
package app.obtelor.com.botv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<GsonConverterFactory> converterFactoryProvider;

    public RetrofitFactory(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<GsonConverterFactory> converterFactoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // The arguments are evaluated left to right, so the OkHttpClient is built before the
        // converter and its Gson. Both are cached, so later gets reuse them.
        return Preconditions.checkNotNull(
                module.provideRetrofit(okHttpClientProvider.get(), converterFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RetrofitFactory create(
            NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<GsonConverterFactory> converterFactoryProvider) {
        return new RetrofitFactory(module, okHttpClientProvider, converterFactoryProvider);
    }
}
