/*
 * Shows one page of history items in a vertical list, with a horizontal row of page numbers for
 * moving between pages. onViewCreated builds a HistoryPresenter from the injected ApiService,
 * attaches this fragment as its view and asks for page 1 with the session user's access token and
 * secret key; tapping a page number marks it selected and asks for that page the same way. The
 * presenter answers through showHistory, which fills the list and rebuilds the page numbers from
 * the returned paging info.
 */
package app.obtelor.com.botv.features.history.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.fragment.BaseFragment;
import app.obtelor.com.botv.features.history.adapter.HistoryAdapter;
import app.obtelor.com.botv.features.history.adapter.PagingAdapter;
import app.obtelor.com.botv.features.history.presenter.HistoryPresenter;
import app.obtelor.com.botv.features.history.view.HistoryView;
import app.obtelor.com.botv.model.HistoryItem;
import app.obtelor.com.botv.model.PageInfo;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;

public final class HistoryFragment extends BaseFragment<HistoryPresenter> implements HistoryView {

    /**
     * Set through HistoryFragmentInjector. Both fields must be non-null before onViewCreated
     * requests the first page.
     */
    public ApiService apiService;
    public ViewState session;
    /**
     * Filled by ButterKnife.bind in onCreateView through HistoryFragment_ViewBinding, which throws
     * if the inflated layout lacks the id.
     */
    @BindView(R.id.rcv_histories)
    public RecyclerView rcvHistories;
    @BindView(R.id.rcv_pageIndexes)
    public RecyclerView rcvPageIndexes;

    /**
     * Created in setupViews, so both stay null until onCreateView has run; showHistory and
     * showPageIndexes need them.
     */
    private HistoryAdapter historyAdapter;
    private PagingAdapter pagingAdapter;

    /*
     * Set up views
     */
    private void setupViews() {
        this.historyAdapter = new HistoryAdapter();
        this.rcvHistories.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.rcvHistories.setAdapter(this.historyAdapter);
        this.pagingAdapter = new PagingAdapter();
        // The page indexes lay out in a row.
        this.rcvPageIndexes.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.rcvPageIndexes.setAdapter(this.pagingAdapter);
        PagingAdapter adapter = this.pagingAdapter;
        if (adapter != null) {
            adapter.setListener(new PagingAdapter.OnPageClickListener() {

                @Override
                public void onPageClick(int position) {

                    // The adapter and presenter are fetched through the static getters when the
                    // click happens, so the listener uses whichever presenter the latest
                    // onViewCreated attached.
                    PagingAdapter pageAdapter = HistoryFragment.getPagingAdapter(HistoryFragment.this);
                    if (pageAdapter != null) {
                        pageAdapter.setSelectedPosition(position);
                    }
                    pageAdapter = HistoryFragment.getPagingAdapter(HistoryFragment.this);
                    if (pageAdapter != null) {
                        pageAdapter.notifyItemChanged(position);
                    }

                    HistoryPresenter presenter = HistoryFragment.getPresenter(HistoryFragment.this);
                    // Credentials are read from the session at click time, so getSession() and its
                    // user must be non-null here.
                    String accessToken = HistoryFragment.this.getSession().getUser().getAccessToken();

                    String secretKey = HistoryFragment.this.getSession().getUser().getSecretKey();

                    // Positions are zero-based while requested pages start at 1: tapping the third
                    // number (position 2) asks for page "3".
                    String page = String.valueOf(position + 1);
                    presenter.loadHistories(accessToken, secretKey, page);
                }
            });
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, rootView);
        // Runs after ButterKnife.bind because setupViews reads the two bound RecyclerViews.
        setupViews();
        return rootView;
    }

    public final ViewState getSession() {
        return this.session;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills apiService and session, and onViewCreated uses both right away.
        getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is attached on each view creation and detached again in onDestroyView().
        this.viewModel = new HistoryPresenter(apiService);
        this.viewModel.attachView(this);
        this.checkViewModel();
        // The first load always asks for page "1"; getPresenter returns the presenter assigned two
        // lines above.
        getPresenter(this).loadHistories(session.getUser().getAccessToken(),
                session.getUser().getSecretKey(), String.valueOf(1));
    }

    /**
     * Returns the field as it is at call time, null before assignment.
     */
    public static final HistoryPresenter getPresenter(HistoryFragment fragment) {
        return fragment.viewModel;
    }

    public static final PagingAdapter getPagingAdapter(HistoryFragment fragment) {
        return fragment.pagingAdapter;
    }

    /**
     * The collection must be an ArrayList or the cast throws ClassCastException; showHistory
     * always passes one.
     */
    public void showPageIndexes(Collection<Integer> pageIndexes) {
        this.pagingAdapter.setItems((ArrayList) pageIndexes);
    }

    @Override
    public void showHistory(Collection<HistoryItem> histories, PageInfo paging) {
        // The server's page number is one-based and the adapter gets it zero-based: a pageCurrent
        // of 2 arrives as 1.
        this.historyAdapter.setItems((ArrayList) histories, paging.getPageCurrent() - 1);
        ArrayList<Integer> pageIndexes = new ArrayList<>();
        int pageCount = paging.getPageCount();

        // Builds the numbers 1 to pageCount, e.g. a count of 3 gives [1, 2, 3]; a count of 0 or
        // less gives an empty row.
        for (int index = 1; index <= pageCount; ++index) {
            pageIndexes.add(index);
        }

        this.showPageIndexes(pageIndexes);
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
    public void showContent() {
    }

    /**
     * Returns the host activity, which the layout managers and Toast receive; getActivity gives
     * null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return this.getActivity();
    }

    @Override
    public void showMessage(String message) {
        // Nothing is shown for a null or empty message, as from a failure whose Throwable has no
        // message.
        if (message == null || message.isEmpty()) {
            return;
        }

        Toast.makeText(this.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel.detachView();
    }

}
