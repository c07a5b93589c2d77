/*
 * Makes the ApiService implementation from Retrofit, with retrofit.create over the endpoint
 * interface.
 */
package app.obtelor.com.botv.di.module;

import app.obtelor.com.botv.network.ApiService;

import retrofit2.Retrofit;

public class ApiServiceModule {
    ApiService provideApiService(
            Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
