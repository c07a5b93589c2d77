package app.obtelor.com.botv.di.module;

import app.obtelor.com.botv.utils.AppInterceptor;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkModule {

    /**
     * The Z in the pattern expects a numeric offset such as +0700. A trailing letter Z fails to
     * parse.
     */
    Gson provideGson() {
        return new GsonBuilder().setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    /**
     * Paths in ApiService start with "/", so only the scheme and host of this base URL are used.
     * The system property api.base.url points the app at another server, such as the stand-in.
     */
    Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://mobile-api.example"))
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    GsonConverterFactory provideRetrofitConverter(Gson gson) {
        return GsonConverterFactory.create(gson);
    }


    /**
     * Builds a new client on every call. The component keeps a single one, so all requests share
     * its connections and interceptors.
     */
    OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Request bodies and URLs carry the password, access token and secret key
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new AppInterceptor())
                .readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .build();
    }
}
