/*
 * Wraps ApiServiceModule as a Provider. Each get asks retrofitProvider for a Retrofit and returns
 * the ApiService made from it, throwing NullPointerException if the module returns null. It caches
 * nothing itself; the component's DoubleCheck keeps the result to one instance.
 */
package app.obtelor.com.botv.di.module;

import app.obtelor.com.botv.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final ApiServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // retrofitProvider.get runs first, so a failure while building Retrofit shows up here
        // before provideApiService is called.
        return Preconditions.checkNotNull(
                module.provideApiService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiServiceFactory create(
            ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }
}
