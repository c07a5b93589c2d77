package app.obtelor.com.botv.utils;

import app.obtelor.com.botv.event.Error401Event;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an Error401Event on the default EventBus when a response is 401 Unauthorized. Every
 * response is passed on unchanged.
 */
public class AppInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            EventBus.getDefault().post(new Error401Event());
        }
        return response;
    }
}
