/*
 * Contract for the history screen: the BaseView progress and message calls, plus showHistory,
 * which receives items together with their paging info.
 */
package app.obtelor.com.botv.features.history.view;

import app.obtelor.com.botv.model.HistoryItem;
import app.obtelor.com.botv.model.PageInfo;
import app.obtelor.com.botv.mvp.BaseView;
import app.obtelor.com.botv.mvp.MvpView;

import java.util.Collection;

public interface HistoryView extends MvpView, BaseView {

    void showHistory(Collection<HistoryItem> items, PageInfo info);
}
