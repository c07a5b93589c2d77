/*
 * Supplies the HTTP client from provideOkHttpClient. That client has a logging interceptor set to
 * log nothing, then an AppInterceptor, and 60-second read and connect timeouts. Every ApiService
 * call goes through this client.
 */
package app.obtelor.com.botv.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientFactory create(NetworkModule module) {
        return new OkHttpClientFactory(module);
    }
}
