/*
 * Declares the server endpoints that Retrofit turns into Call objects: a form-POST login, a form
 * POST that reports points for a news item, and reads of the profile, the dashboard points, a
 * paged video list and paged point history. Every read sends the access token and secret key as
 * query parameters. Responses are wrapped in ApiResponse and parsed by the Gson converter.
 */
package app.obtelor.com.botv.network;

import app.obtelor.com.botv.model.ApiResponse;
import app.obtelor.com.botv.model.HistoryItem;
import app.obtelor.com.botv.model.NewsItem;
import app.obtelor.com.botv.model.PointItem;
import app.obtelor.com.botv.model.User;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Query;

import java.util.List;

public interface ApiService {

    /**
     * encoded=true sends the field values as given, with no form encoding. Callers must therefore
     * pass values that are already form-encoded; a raw & or = in a password would split it into
     * extra fields.
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "/api/login", hasBody = true)
    Call<ApiResponse<User>> login(@Field(value = "username", encoded = true) String username, @Field(value = "password", encoded = true) String password);

    /**
     * page is sent as a string query value; a null page drops that parameter from the request.
     */
    @GET("/api/history_point")
    Call<ApiResponse<List<HistoryItem>>> getHistory(@Query(value = "access_token") String access_token, @Query(value = "secretkey") String secretKey, @Query(value = "page") String page);

    /**
     * Returns ApiResponse with no type argument, so any payload is not mapped to a model class.
     */
    @FormUrlEncoded
    @HTTP(method = "POST", path = "/api/update_point", hasBody = true)
    Call<ApiResponse> updatePoint(@Field(value = "secretkey", encoded = true) String secretKey, @Field(value = "access_token", encoded = true) String access_token, @Field(value = "NewsID", encoded = true) String newsId, @Field(value = "PV", encoded = true) String pv, @Field(value = "Time", encoded = true) String time);

    @GET("/api/show_profile")
    Call<ApiResponse<User>> getProfile(@Query(value = "access_token") String access_token, @Query(value = "secretkey") String secretKey);

    @GET("/api/lists_video")
    Call<ApiResponse<List<NewsItem>>> getVideoList(@Query(value = "access_token") String access_token, @Query(value = "secretkey") String secretKey, @Query(value = "page") String page);

    @GET("/api/dashboard")
    Call<ApiResponse<PointItem>> getDashboard(@Query(value = "access_token") String access_token, @Query(value = "secretkey") String secretKey);
}
