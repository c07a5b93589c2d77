/*
 * Screen that shows the current video entry and the point balance and starts playback. It builds a
 * VideoInfoPresenter from the injected service and shared ViewState and asks it to load a page
 * using the credentials held in that state. The watch button calls playVideo. The presenter is
 * attached in onResume and detached in onPause. On resume the screen shows the entry from the
 * shared list again, or asks for the next page once the list has no more entries.
 */
package app.obtelor.com.botv.features.videoinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.fragment.BaseFragment;
import app.obtelor.com.botv.features.videoinfo.contract.VideoInfoContract;
import app.obtelor.com.botv.features.videoinfo.presenter.VideoInfoPresenter;
import app.obtelor.com.botv.model.NewsItem;
import app.obtelor.com.botv.model.PointItem;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class VideoInfoFragment extends BaseFragment<VideoInfoPresenter> implements VideoInfoContract {
    @BindView(R.id.cmdWatch)
    Button cmdWatch;
    @BindView(R.id.tvNameVideo)
    TextView tvNameVideo;
    @BindView(R.id.tvFilmInfo)
    TextView tvFilmInfo;
    @BindView(R.id.imvThumb)
    ImageView imvThumb;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @Inject
    ViewState playbackState;
    @Inject
    ApiService apiService;

    /**
     * The credentials come from the shared user that the splash login filled.
     */
    private void requestPage() {
        viewModel.loadPage(playbackState.getUser().getAccessToken(),playbackState.getUser().getSecretKey());
    }

    private void onWatchClicked(View view) {
        viewModel.playVideo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_videoinfo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is attached here as well, because requestPage below calls into the view
        // before the first onResume.
        viewModel = new VideoInfoPresenter(apiService, playbackState);
        viewModel.attachView(this);

        checkViewModel();
        requestPage();
        cmdWatch.setOnClickListener((view1) -> {
            onWatchClicked(view1);
        });

    }

    @Override
    public void showBalance(PointItem point) {
        // A null point is shown as 0 and a fixed ".00" suffix is added, so a point of 15 is shown
        // as "15.00".
        String value =(point.getPoint()==null)?"0":point.getPoint()+"";
        tvValue.setText(value+".00");


    }

    @Override
    public void showVideo(NewsItem news) {
        if (news!=null){
            tvNameVideo.setText(news.getTitle());
            // Year, language and time are joined into one line with spaced dashes.
            tvFilmInfo.setText(news.getYear()+" - "+news.getLanguage()+" - "+news.getTime());
        }else {
            // A null entry clears both texts; onResume does this while the next page is loading.
            tvNameVideo.setText(null);
            tvFilmInfo.setText(null);
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }
    @Override
    public void showMessage(String message) {
        if (message == null || message.isEmpty()) return;
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        // Re-attaches the presenter that onPause detached, so its callbacks reach this view again.
        viewModel.attachView(this);
        // hasMore false means the current list is used up, so the shown entry is cleared and
        // loadPage fetches the following page.
        if (!playbackState.isHasMore()){
            showVideo(null);
           requestPage();
        }else{
            if (!(playbackState.getNews()== null || playbackState.getNews().isEmpty())){
                // On returning from another screen, the entry at the shared index is shown again
                // without a network call.
                showVideo(playbackState.getNews().get(playbackState.getIndex()));
            }
        }
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with the attach in onResume.
        viewModel.detachView();
    }
}
