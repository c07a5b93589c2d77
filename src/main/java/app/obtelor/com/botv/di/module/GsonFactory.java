/*
 * Supplies the Gson from provideGson, which is lenient and expects dates in a fixed pattern ending
 * in a numeric zone offset. A null from the module throws NullPointerException.
 */
package app.obtelor.com.botv.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }
}
