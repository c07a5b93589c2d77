package app.obtelor.com.botv.features.videoprocess.presenter;

import android.widget.Toast;

import app.obtelor.com.botv.features.videoprocess.contract.VideoProcessContract;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.model.ApiResponse;
import app.obtelor.com.botv.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoProcessPresenter extends BasePresenter<VideoProcessContract> {
    private ApiService apiService;
    private static final String TAG = VideoProcessPresenter.class.getSimpleName();

    public VideoProcessPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Shows a toast, then calls updatePoint, which takes secretKey before token. Progress is hidden
     * on both callback paths, and a failure shows its message. Exceptions thrown while setting up
     * the call are printed and dropped.
     */
    public void addPoints(String token, String secretKey, String newsID, String second) {
        try {
            Toast.makeText(view.getContext(), "Call add ..." + second + " point", Toast.LENGTH_SHORT).show();
            Call<ApiResponse> call;
            call = apiService.updatePoint(secretKey, token, newsID, "1", second);
            view.showProgress();
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // A view detached while the request ran (player closed) is not called.
                    if (view == null) return;
                    // The confirmation toast appears only when response.code() returns 200.
                    if (response.code() == 200) {
                        Toast.makeText(view.getContext(), "Point added", Toast.LENGTH_SHORT).show();
                    }
                    view.hideProgress();
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if (view == null) return;
                    view.showMessage("" + t.getMessage());
                    view.hideProgress();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
