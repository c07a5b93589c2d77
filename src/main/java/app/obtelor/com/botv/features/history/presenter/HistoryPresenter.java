/*
 * Fetches one page of history from the ApiService and reports it to whichever HistoryView is
 * attached. loadHistories shows progress and enqueues the request; a 200 reply with non-null data
 * goes to showHistory with the body's paging info, another status shows the response message, and
 * a network failure shows the exception's message. Each callback reads the view field anew and
 * skips UI calls when it is null, and progress is hidden in every outcome.
 */
package app.obtelor.com.botv.features.history.presenter;

import app.obtelor.com.botv.features.history.view.HistoryView;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.model.ApiResponse;
import app.obtelor.com.botv.model.HistoryItem;
import app.obtelor.com.botv.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collection;
import java.util.List;

public final class HistoryPresenter extends BasePresenter<HistoryView> {

    private final ApiService api;

    public HistoryPresenter(ApiService api) {
        super();
        this.api = api;
    }

    /**
     * page is the one-based page number as text, e.g. "1" for the first page.
     */
    public final void loadHistories(String accessToken, String secretKey, String page) {
        final Call<ApiResponse<List<HistoryItem>>> call = this.api.getHistory(accessToken, secretKey, page);
        HistoryView historyView = this.view;
        if (historyView != null) {
            historyView.showProgress();
        }

        call.enqueue(new Callback<ApiResponse<List<HistoryItem>>>() {

            @Override
            public void onResponse(Call<ApiResponse<List<HistoryItem>>> call, Response<ApiResponse<List<HistoryItem>>> response) {
                HistoryView historyView;
                // Only exactly 200 counts as success; a 201 or 204 reply takes the message path.
                if (response.code() != 200) {
                    historyView = HistoryPresenter.this.view;
                    if (historyView != null) {
                        historyView.showMessage(response.message());
                    }
                } else {
                    Collection<HistoryItem> history = response.body().getData();
                    // A 200 reply whose data is null updates nothing beyond hiding the progress.
                    if (history != null) {
                        historyView = HistoryPresenter.this.view;
                        if (historyView != null) {
                            historyView.showHistory(history, response.body().getPaging());
                        }
                    }
                }

                HistoryView progressView = HistoryPresenter.this.view;
                if (progressView != null) {
                    progressView.hideProgress();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<List<HistoryItem>>> call, Throwable t) {
                HistoryView historyView = HistoryPresenter.this.view;
                if (historyView != null) {
                    historyView.showMessage(t.getMessage());
                }

                historyView = HistoryPresenter.this.view;
                if (historyView != null) {
                    historyView.hideProgress();
                }

            }
        });
    }
}
