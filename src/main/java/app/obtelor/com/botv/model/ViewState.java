package app.obtelor.com.botv.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Plain mutable holder with no copying: setNews stores the caller's list and getNews returns that
 * same list, so edits on either side are shared.
 */
public final class ViewState {
    private User user;

    private String searchText = "";

    private float offsetX;

    private float offsetY;

    private int page;

    /**
     * Null until set, which is not the same as an empty list.
     */
    private List<NewsItem> news;

    /**
     * Starts true so the first load is attempted; page starts at 0.
     */
    private boolean hasMore = true;

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final void setSearchText(String searchText) {
        Intrinsics.checkParameterIsNotNull(searchText, "<set-?>");
        this.searchText = searchText;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final List<NewsItem> getNews() {
        return this.news;
    }

    public final void setNews(List<NewsItem> news) {
        this.news = news;
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
