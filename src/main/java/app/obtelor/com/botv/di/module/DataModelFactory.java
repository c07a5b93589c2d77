/*
 * Supplies the ViewState through provideDataModel, which builds a new object on every call. Used
 * alone, this factory would give each caller separate state; the component wraps it in DoubleCheck
 * so that one instance is shared. A null result throws NullPointerException.
 */
package app.obtelor.com.botv.di.module;

import app.obtelor.com.botv.model.ViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModelFactory implements Factory<ViewState> {
    private final AppModule module;

    public DataModelFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ViewState get() {
        return Preconditions.checkNotNull(
                module.provideDataModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DataModelFactory create(AppModule module) {
        return new DataModelFactory(module);
    }
}
