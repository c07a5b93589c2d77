package app.obtelor.com.botv.di.module;

import android.app.Application;
import android.content.Context;

import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.model.User;

public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Context provideContext() {
        return application;
    }

    /**
     * Starting state is an empty User, no news and index 0. The component shares one instance, so
     * changes are visible to every injected screen.
     */
    ViewState provideDataModel() {
        ViewState viewState = new ViewState();
        viewState.setUser(new User());
        viewState.setNews(null);
        viewState.setIndex(0);
        return viewState;
    }
}
