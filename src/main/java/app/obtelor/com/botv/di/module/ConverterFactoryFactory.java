/*
 * Builds the converter that Retrofit uses to read and write request and response bodies, from the
 * Gson that gsonProvider supplies. This is how the lenient parsing and date pattern set in
 * provideGson reach every ApiService response. Each get calls the module again; only the
 * component's DoubleCheck makes the result shared.
 */
package app.obtelor.com.botv.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

public final class ConverterFactoryFactory implements Factory<GsonConverterFactory> {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;

    public ConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonConverterFactory get() {
        return Preconditions.checkNotNull(
                module.provideRetrofitConverter(gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ConverterFactoryFactory create(
            NetworkModule module, Provider<Gson> gsonProvider) {
        return new ConverterFactoryFactory(module, gsonProvider);
    }
}
