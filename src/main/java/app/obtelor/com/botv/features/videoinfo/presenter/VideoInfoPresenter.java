/*
 * Presenter for the video info screen that pages through a shared video list and loads the user's
 * balance. loadPage requests page 1 when the shared list is null or empty, shows the entry at the
 * shared index when hasMore is set, and otherwise requests the next page. A successful list
 * response replaces the shared list through updateVideoList and is followed by a balance request,
 * whose result ends the progress that loadPage showed. playVideo opens the player only for a
 * non-empty list with hasMore set.
 */
package app.obtelor.com.botv.features.videoinfo.presenter;

import android.content.Context;
import android.content.Intent;

import app.obtelor.com.botv.features.videoinfo.contract.VideoInfoContract;
import app.obtelor.com.botv.features.videoprocess.activity.VideoProcessActivity;
import app.obtelor.com.botv.model.ApiResponse;
import app.obtelor.com.botv.model.NewsItem;
import app.obtelor.com.botv.model.PointItem;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class VideoInfoPresenter extends BasePresenter<VideoInfoContract> {
    /**
     * Shared with other screens; it holds the list, current index and hasMore flag that decide
     * what loadPage does.
     */
    private ViewState playbackState;
    private ApiService apiService;
    /**
     * Page number of the last list request; the next page is one more. It is reset to 1 whenever
     * the shared list is empty.
     */
    private int page = 1;
    public VideoInfoPresenter (ApiService apiService, ViewState playbackState){
        this.apiService= apiService;
        this.playbackState= playbackState;
    }

    /**
     * pageNumber is sent as text, as loadPage builds it.
     */
    private void loadVideos(final String pref_AccessToken, final String pref_SecretKey,String pageNumber){
        apiService.getVideoList(pref_AccessToken,pref_SecretKey,pageNumber).enqueue(new Callback<ApiResponse<List<NewsItem>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<NewsItem>>> call, Response<ApiResponse<List<NewsItem>>> response) {
                // A view detached on pause is not called; a list that arrives meanwhile is still
                // stored, so onResume shows it.
                if (response.code() != 200) {
                    if (view != null) view.hideProgress();
                    return;
                }else{
                    // A missing body gives a null list, which updateVideoList stores as it is.
                    List<NewsItem> result = null;
                    if (response.body()!=null){
                        result=response.body().getData();
                    }
                    updateVideoList(result);
                    // Chaining the balance request here keeps the progress shown by loadPage
                    // visible until the balance call ends.
                    loadBalance(pref_AccessToken, pref_SecretKey);
                }
            }
            @Override
            public void onFailure(Call<ApiResponse<List<NewsItem>>> call, Throwable t) {
                if (view == null) return;
                view.hideProgress();
                // The throwable's message goes to the view; VideoInfoFragment.showMessage ignores
                // null or empty text.
                view.showMessage(t.getMessage());
            }
        });
    }

    private void loadBalance(String pref_AccessToken,String pref_SecretKey){
        apiService.getDashboard(pref_AccessToken,pref_SecretKey).enqueue(new Callback<ApiResponse<PointItem>>() {
            @Override
            public void onResponse(Call<ApiResponse<PointItem>> call, Response<ApiResponse<PointItem>> response) {
                if (view == null) return;
                if (response.code() != 200) {
                    view.hideProgress();
                    view.showMessage(response.message()+"");
                    return;
                }else{
                    PointItem result= null;
                    if (response.body()!=null){
                        result =response.body().getData();
                    }
                    // A response without data leaves the balance that was shown before.
                    if (result !=null){
                        view.showBalance(result);
                    }
                    view.hideProgress();
                    return;
                }
            }
            @Override
            public void onFailure(Call<ApiResponse<PointItem>> call, Throwable t) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(t.getMessage());


            }
        });
    }
    public void playVideo() {
        // Nothing opens while the list is null or empty, or while hasMore is false, meaning a new
        // page is still needed.
        if (playbackState.getNews() == null || playbackState.getNews().isEmpty() ){
            return;
        }
        boolean hasMore = playbackState.isHasMore();
        if (!hasMore) {
            return;
        }
        Intent intent = VideoProcessActivity.createIntent(view.getViewContext());
        Context context = view.getViewContext();
        context.startActivity(intent);

    }   public void loadPage(final String pref_AccessToken, final String pref_SecretKey) {

        // Every request path below ends by hiding progress when a view is attached, which balances
        // the showProgress call here.
        view.showContent();
        view.showProgress();
        if (playbackState.getNews()==null||playbackState.getNews().isEmpty()){
            // A missing or empty list restarts paging at page 1.
            page=1;
            loadVideos(pref_AccessToken,pref_SecretKey,page+"");
        }else {
            if (playbackState.isHasMore()){
                // The stored index must be below the list size.
                int activeIndex = playbackState.getIndex();
                NewsItem news= playbackState.getNews().get(activeIndex);
                view.showVideo(news);
                loadBalance(pref_AccessToken, pref_SecretKey);
            }else {
                // The value is incremented before it is sent. With page at 2, page becomes 3 and
                // "3" is requested.
                loadVideos(pref_AccessToken,pref_SecretKey,(++page)+"");
            }

        }




    }
    public void updateVideoList(List<NewsItem> result){
        // The shared list is replaced even by null or an empty list, so after an empty page the
        // next loadPage starts again from page 1; hasMore and the index keep their earlier values
        // in that case.
        playbackState.setNews(result);
        if (result==null || result.isEmpty()){
            return;
        }else {
            // A non-empty page resets the cursor to hasMore on and index 0, so its first entry is
            // shown.
            playbackState.setHasMore(true);
            playbackState.setIndex(0);
            if (view != null) view.showVideo(result.get(playbackState.getIndex()));
        }
    }

}
